package imageviews

/** Remote images under a second compiled name. */
typealias ImageViews = images.Images
