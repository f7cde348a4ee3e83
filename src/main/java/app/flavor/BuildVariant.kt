package app.flavor

/** The base of the app's build variants, which DefaultVariant extends; it holds nothing. */
open class BuildVariant
