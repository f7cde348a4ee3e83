/*
 * Holds a slide offset function and a finite animation spec, compared by both fields.
 */
package app.lambdas

import animationcore.FiniteAnimationSpec

/** How content slides: the offset function and the animation that drives it. */
class SlideData(animationSpec: FiniteAnimationSpec, slideOffset: SlideOffsetFunction) {
    val slideOffset: Function1<*, *> = slideOffset
    val animationSpec: FiniteAnimationSpec = animationSpec

    /**
     * Equal only when both the offset function and the spec are equal by their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SlideData) {
            return false
        }
        if (slideOffset != other.slideOffset) {
            return false
        }
        if (animationSpec != other.animationSpec) {
            return false
        }
        return true
    }

    /**
     * Uses the same two fields as equals, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        return animationSpec.hashCode() + slideOffset.hashCode() * 31
    }

    override fun toString(): String {
        return "Slide(slideOffset=" + slideOffset + ", animationSpec=" + animationSpec + ")"
    }
}
