package loading

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.app.tgtg.R

/**
 * Shows a blocking loading indicator over a screen: in a dialog of its own, or, once [attach]ed to a
 * screen's root view, as an overlay inside it.
 */
class LoadingController(private val context: Context) {
    /**
     * show() uses the overlay whenever one is attached and falls back to the dialog only when none
     * is.
     */
    private var dialog: Dialog? = null
    private var overlay: View? = null

    /** True while the indicator is on screen. */
    val isDialogShowing: Boolean
        get() = dialog?.isShowing == true || overlay?.visibility == View.VISIBLE

    /** Puts a hidden overlay into [root] (a view group, or a list's parent), which [show] and [dismiss] then use. */
    fun attach(root: View) {
        // A list (or its pull-to-refresh frame) can't hold other views: the overlay then goes over it, into its parent.
        var target = root
        // Climbs past nested lists and refresh frames. If one has no view parent, nothing is
        // attached.
        while (target is androidx.recyclerview.widget.RecyclerView || target is androidx.swiperefreshlayout.widget.SwipeRefreshLayout) target = target.parent as? View ?: return
        val group = target as? ViewGroup ?: return
        // The earlier overlay is removed first, so attaching again never leaves two in the tree.
        overlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
        overlay = FrameLayout(context).apply {
            id = R.id.loading_overlay
            visibility = View.GONE
            // Clickable, so taps on the shown overlay do not reach the views beneath it.
            isClickable = true
            addView(ProgressBar(context), FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }.also { group.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)) }
    }

    fun show() {
        overlay?.let {
            it.visibility = View.VISIBLE
            return
        }
        // The dialog is built on the first show and reused after that.
        val shown = dialog ?: Dialog(context).apply {
            // Not cancelable: back presses and outside taps cannot close it, only dismiss().
            setCancelable(false)
            setContentView(ProgressBar(context))
            // A transparent window background leaves only the spinner visible.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }.also { dialog = it }
        if (!shown.isShowing) shown.show()
    }

    fun dismiss() {
        overlay?.visibility = View.GONE
        // The isShowing check makes dismissing an unshown dialog a no-op.
        dialog?.takeIf { it.isShowing }?.dismiss()
    }

    /** Shows the indicator as an overlay inside [root]. */
    fun show(root: View) {
        // Attaches anew when root is not the overlay's parent. For a list root the parent is an
        // ancestor, so every call attaches again.
        if (overlay?.parent !== root) attach(root)
        show()
    }

    /** Takes the indicator off screen. */
    fun hide() = dismiss()
}
