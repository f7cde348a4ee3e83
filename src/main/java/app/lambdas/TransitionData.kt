/*
 * Groups the optional fade, slide, size-change and scale settings with a hold flag and an effects
 * map, each defaulting to empty.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.lambdas

data class TransitionData(
    val fade: Fade? = null,
    val slide: SlideData? = null,
    val changeSize: ChangeSize? = null,
    val scale: Scale? = null,
    val hold: Boolean = false,
    val effectsMap: Map<Any?, Any?> = emptyMap()
)
