package G6

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.FrameLayout

/** A manufacturer's allergens section; its link opens in the [host] activity's web view. */
class AllergensView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Walks the ContextWrapper chain to the first Activity. Throws NoSuchElementException when
     * there is none.
     */
    val host: Activity
        get() = generateSequence(context) { (it as? ContextWrapper)?.baseContext }.first { it is Activity } as Activity
}
