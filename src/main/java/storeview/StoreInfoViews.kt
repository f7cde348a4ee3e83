package storeview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.ui.handlers.ViewActionHandler
import com.app.tgtg.model.remote.item.StoreInformation

/** The store's address row; a tap opens it in a maps app. */
class StoreAddressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    fun bind(store: StoreInformation) {
        text = store.storeLocation.address.streetAddress
        setOnClickListener { ViewActionHandler(7, this, store).invoke(it) }
    }
}

/** The store's map; a tap opens the store in a maps app. */
class StoreMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    fun bind(store: StoreInformation) {
        setOnClickListener { ViewActionHandler(9, this, store).invoke(it) }
    }
}

/** The store's website row; a tap opens the site. */
class StoreWebsiteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    fun bind(store: StoreInformation) {
        text = store.website
        setOnClickListener { ViewActionHandler(8, this, store).invoke(it) }
    }
}
