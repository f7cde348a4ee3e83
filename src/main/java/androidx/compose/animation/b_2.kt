package androidx.compose.animation

/** The animation library's default slide spring under its compiled name. */
object b_2 {
    /** The default slide spring (spring with IntOffset's visibility threshold). */
    @JvmField
    val a: spec.AnimationSpec = spec.AnimationSpec(
        androidx.compose.animation.core.spring(visibilityThreshold = androidx.compose.ui.unit.IntOffset(1, 1))
    )
}
