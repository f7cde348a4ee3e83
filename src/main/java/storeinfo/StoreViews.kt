package storeinfo

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.model.remote.item.StoreInformation
import model.StoreDetails

/** A store's information: its name and branch, shown once both [store] and its [details] are known. */
class StoreInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var store: StoreInformation? = null
    var details: StoreDetails? = null
    private val name = TextView(context).also { addView(it) }

    fun render() {
        name.text = store?.storeNameAndBranch
    }
}

/** The list of a store's items on the store screen. */
class StoreItemsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
