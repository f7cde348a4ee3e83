package app.invitation

import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.Order

/** What the need-to-know sheet tells of an order: how it is collected and whether to bring a bag. */
data class NeedToKnowState(
    val collectionInfo: String? = null,
    val bringPackaging: Boolean = false,
) {
    companion object {
        /**
         * A null order gives no collection info and bringPackaging false, the defaults.
         */
        fun of(order: Order?) = NeedToKnowState(order?.itemCollectionInfo, order?.packagingOption == PackagingOptions.MUST_BRING_PACKAGING)
    }
}
