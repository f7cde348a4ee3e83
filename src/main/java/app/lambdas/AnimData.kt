package app.lambdas

import animationcore.Animatable
import unit.IntSize

/** The running size animation and the size it started from. */
data class AnimData(val anim: Animatable, var startSize: IntSize)
