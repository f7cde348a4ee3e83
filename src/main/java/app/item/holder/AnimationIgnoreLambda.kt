/*
 * A function object of type (Animation) -> Unit that ignores its argument.
 */
package app.item.holder

import android.view.animation.Animation

public object AnimationIgnoreLambda : (Animation) -> Unit {
    override fun invoke(it: Animation) {}
}
