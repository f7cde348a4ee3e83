package animation

/** A frame range of an animation, as compiled: a count and the [start] and [end] frames. */
data class FrameRange(val count: Int, val start: Int, val end: Int)

/** A named segment of an animation of kind [type] over [range]. */
data class Marker(val name: String, val type: badgeui.MarkerType, val range: FrameRange)
