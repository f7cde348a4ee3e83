package policies

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/** The scope a content slide is built in (an AnimatedContent transition scope). */
interface LayoutCondition

/** A transition scope that tells the slide directions apart: primary is towards the left, secondary to the right. */
interface LayoutStateHolder : LayoutCondition {
    /**
     * Direction 0 matches primary, 1 matches secondary, and any other value matches neither.
     */
    fun matchesPrimary(direction: Int): Boolean = direction == 0

    fun matchesSecondary(direction: Int): Boolean = direction == 1
}

/** Whether a slide offset is for content coming in (FIRST) or going out (SECOND). */
enum class PolicyKind { FIRST, SECOND }

/**
 * The offset of a slide along one axis from the full [size] on that axis: [index] 0–3 enter towards left, right, up,
 * down (from the opposite side), 4–7 leave towards them.
 */
class PolicyLambda(@JvmField val kind: PolicyKind, @JvmField val state: LayoutStateHolder, @JvmField val index: Int) : (Int) -> Int {
    /**
     * Takes the same arguments in another order and fills the same fields.
     */
    constructor(state: LayoutStateHolder, kind: PolicyKind, index: Int) : this(kind, state, index)

    override fun invoke(size: Int): Int = when (index) {
        // With size 300, index 0 gives 300: entering content starts one width to the right and
        // slides left. Index 4 gives -300: leaving content moves one width to the left.
        0, 2, 5, 7 -> size
        else -> -size
    }
}

/** A slide offset from the content size: [axis] 2 and 4 horizontal (in, out), 3 and 5 vertical. */
class LambdaWrapper(@JvmField val axis: Int, @JvmField val inner: PolicyLambda) : (IntSize) -> IntOffset {
    override fun invoke(size: IntSize): IntOffset =
        if (axis == 2 || axis == 4) IntOffset(inner(size.width), 0) else IntOffset(0, inner(size.height))
}

/** A slide: its animation spec and its offset function. */
class PolicyBlock(@JvmField val spec: spec.ScopeHolder, @JvmField val offset: LambdaWrapper)

/** A transition's parts; only the slide is set by the slide builders. */
class PolicyModifier(
    @JvmField val fade: Any?,
    @JvmField val slide: PolicyBlock?,
    @JvmField val changeSize: Any?,
    @JvmField val scale: Any?,
    @JvmField val hold: Boolean,
    @JvmField val effects: Any?,
    @Suppress("UNUSED_PARAMETER") defaults: Int,
)

/** An enter transition built from its parts (the real EnterTransition is [transition]). */
class IntrinsicPolicyA(@JvmField val data: PolicyModifier?) {
    val transition: EnterTransition
        get() = data?.slide?.let { slideIn(it.spec.spec, it.offset) } ?: EnterTransition.None

    companion object {
        @JvmField
        val EMPTY = IntrinsicPolicyA(null)
    }
}

/** An exit transition built from its parts (the real ExitTransition is [transition]). */
class IntrinsicPolicyB(@JvmField val data: PolicyModifier?) {
    val transition: ExitTransition
        get() = data?.slide?.let { slideOut(it.spec.spec, it.offset) } ?: ExitTransition.None

    companion object {
        @JvmField
        val EMPTY = IntrinsicPolicyB(null)
    }
}
