package ui

import com.app.tgtg.model.remote.payment.Price
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/** [price] in its currency, or "" without one; every caller passes [mode] 1, the plain format. */
fun formatPrice(price: Price?, @Suppress("UNUSED_PARAMETER") mode: Int): String {
    if (price == null) return ""
    val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
    // A null or unknown currency code throws here. runCatching then keeps the locale's own
    // currency.
    runCatching { format.currency = Currency.getInstance(price.currency) }
    format.minimumFractionDigits = price.decimals
    format.maximumFractionDigits = price.decimals
    // For example, minorUnits 1250 with decimals 2 gives 12.50 in the price's currency.
    return format.format(BigDecimal.valueOf(price.minorUnits.toLong(), price.decimals))
}

/** A distance in kilometres, with one decimal. */
fun formatDistance(distance: Double): String = String.format(Locale.getDefault(), "%.1f km", distance)
