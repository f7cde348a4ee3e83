package formatting

import com.app.tgtg.model.remote.payment.Price

/** Price text for the modular feed's rows, as `ui.formatPrice` writes it. */
object PriceFormatter {
    /**
     * Passed on unchanged; null and mode are handled by ui.formatPrice.
     */
    fun formatPrice(price: Price?, mode: Int): String = ui.formatPrice(price, mode)
}
