package app.invitation

import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

// Indexes 0..28 run the action and return Unit; any other index returns the action's result.
class SwitchingFunction0(private val index: Int, private val action: (() -> Any?)?) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        if (index in 0..28) {
            invokeAction()
            return Unit
        }
        return action!!.invoke() as ViewModelStore
    }

    fun invokeAction() {
        when (index) {
            // These indexes accept a null action; every other index requires a non-null action.
            1, 3, 7, 8, 9, 19, 24 -> action?.invoke()
            else -> action!!.invoke()
        }
    }
}
