package stores

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.app.tgtg.model.remote.item.StoreInformation

/** A store row of a list; a tap reports the store to [listener]. */
class StoreItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** Told when a store row is tapped. */
    fun interface StoreClickListener {
        fun onStoreClicked(store: StoreInformation?)
    }

    lateinit var listener: StoreClickListener

    var store: StoreInformation? = null
}
