package gestures

import androidx.compose.foundation.gestures.detectTapGestures

/** Follows taps on a view: when the last one was let go and whether a tap is waiting to be acted on. */
class TapTracker {
    var lastTapTime = 0L
    var isTapPending = false

    /** Forgets the last tap. */
    fun reset() {
        // 0 means no tap has been recorded.
        lastTapTime = 0L
        isTapPending = false
    }
}

/** A pointer input block whose taps do what [ClickCallback][callbacks.ClickCallback] does; [progress] is captured unread. */
class TapHandler(
    @JvmField val tag: Int, @JvmField val onClick: Function0<*>, @JvmField val progress: runtime.MutableFloatState,
    @JvmField val selected: runtime.MutableState,
) : suspend (androidx.compose.ui.input.pointer.PointerInputScope) -> Unit {
    override suspend fun invoke(scope: androidx.compose.ui.input.pointer.PointerInputScope) =
        scope.detectTapGestures(onTap = { callbacks.ClickCallback(tag, onClick, selected).invoke() })
}
