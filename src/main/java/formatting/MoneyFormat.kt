package formatting

import com.app.tgtg.model.remote.payment.Price
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency

/**
 * [price] as an amount in its currency for the default locale, with at most [maxFractionDigits]
 * decimals (trailing zeros dropped). A currency code the JVM does not know is written after the
 * number.
 */
fun formatMoney(price: Price, maxFractionDigits: Int): String {
    // Minor units are scaled by decimals: 1250 with 2 decimals is 12.50.
    val amount = BigDecimal.valueOf(price.minorUnits.toLong(), price.decimals)
    // A code the JVM does not know, or an empty one, gives null instead of throwing.
    val currency = runCatching { Currency.getInstance(price.currency) }.getOrNull()
    val format = if (currency != null) {
        NumberFormat.getCurrencyInstance().apply { this.currency = currency }
    } else {
        NumberFormat.getNumberInstance()
    }
    // With no minimum, 1200 with 2 decimals shows as 12 and 1250 as 12.5.
    format.minimumFractionDigits = 0
    format.maximumFractionDigits = maxFractionDigits
    val text = format.format(amount)
    // An empty code gets no suffix.
    return if (currency == null && price.currency.isNotEmpty()) "$text ${price.currency}" else text
}
