/*
 * Fills the layout with one TextView per tag.
 */
package ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.model.remote.item.ItemTagInfo

/** A row of an item's tags, one label each. */
class ItemTagsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun setTags(tags: List<ItemTagInfo>) {
        // Clearing first means setTags replaces any tags shown before.
        removeAllViews()
        // A tag without long text shows its id.
        tags.forEach { tag -> addView(TextView(context).apply { text = tag.longText ?: tag.id }) }
    }
}
