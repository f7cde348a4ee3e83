package itemmodules

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.BasicItem

/** Base of the item screen's sections: a vertical group showing one part of an item. */
abstract class ItemModuleView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /** The item the section was last bound to. */
    var boundItem: BasicItem? = null
        /**
         * Only setItem changes it, so subclasses update it through setItem or bind.
         */
        private set

    init {
        // Set once here, so sections stack their children top to bottom.
        orientation = VERTICAL
    }

    fun setItem(item: BasicItem) {
        boundItem = item
    }

    /** Binds the section to [item] on the item screen [activity]. */
    open fun bind(item: BasicItem, activity: ItemViewActivity) {
        // Overrides should call super so that boundItem stays current.
        setItem(item)
    }
}
