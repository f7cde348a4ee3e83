package dialogs

import android.view.View
import com.app.tgtg.activities.itemview.modules.DescriptionModuleView

/** Clicks of an item's description; [kind] 2 opens a collapsed description in full and collapses it again to 5 lines. */
class DescriptionClickListener(private val kind: Int, private val module: DescriptionModuleView) : View.OnClickListener {
    override fun onClick(v: View?) {
        val text = module.binding.descriptionText
        // A limit of exactly 5 lines means collapsed, so the tap lifts it and hides the label. Any
        // other limit collapses back to 5.
        if (text.maxLines == 5) {
            text.maxLines = Int.MAX_VALUE
            module.binding.expandLabel.visibility = View.INVISIBLE
        } else {
            text.maxLines = 5
            module.binding.expandLabel.visibility = View.VISIBLE
        }
    }
}
