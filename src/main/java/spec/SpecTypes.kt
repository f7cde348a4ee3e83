package spec

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.unit.IntOffset

/** An offset animation spec as compiled code reads it (the default slide spring). */
class AnimationSpec(@JvmField val spec: FiniteAnimationSpec<IntOffset>)

/** The offset animation spec a slide into or out of a container is given. */
class ScopeHolder(@JvmField val spec: FiniteAnimationSpec<IntOffset>)
