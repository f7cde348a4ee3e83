package app.database

import android.content.SharedPreferences
import app.biometric.PaymentCallbacks
import com.adyen.checkout.components.core.action.Action
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.SatispayPayload

/** The app's stored payment data: the payment provider's settings, and the screen a payment step goes to. */
object PaymentPrefs {
    /**
     * This lives in a process-wide object. A screen that sets itself here stays referenced until
     * setCallback(null) is called.
     */
    private var paymentCallbacks: PaymentCallbacks? = null

    /** The screen that takes the payment provider's next step; null when no screen waits for one. */
    fun getCallback(): PaymentCallbacks? = paymentCallbacks

    /**
     * Replaces any earlier callback, so only one screen waits at a time.
     */
    fun setCallback(callback: PaymentCallbacks?) {
        paymentCallbacks = callback
    }

    /** The payment provider's settings, as kept in the "settings" preferences. */
    fun getSettings(): PaymentSettings = PreferenceFiles.settings.let {
        // With nothing stored, every string is "" and isTest is false, so environment reads
        // "live".
        PaymentSettings(
            clientKey = it.getString("payment_client_key", "").orEmpty(),
            merchantAccount = it.getString("payment_merchant_account", "").orEmpty(),
            shopperLocale = it.getString("payment_shopper_locale", "").orEmpty(),
            countryCode = it.getString("payment_country_code", "").orEmpty(),
            isTest = it.getBoolean("payment_is_test", false),
        )
    }

    /** A payment waiting for its provider's answer; all empty when none is pending. */
    class PendingPayment(
        val provider: PaymentProvider? = null,
        val payload: SatispayPayload? = null,
        val action: Action? = null,
        val orderId: String? = null,
        val pending: Boolean = false,
    )

    /** The payment left pending when a payment was handed over to another app; the item screen resumes it. */
    var pending: PendingPayment = PendingPayment()

    /** The signed-in user's id, which prefixes per-user preference keys; empty while signed out. */
    var userId: String = ""

    /**
     * Returns the same instance as pending, not a copy. Assign PendingPayment() to pending to
     * clear it.
     */
    fun pendingPayment(): PendingPayment = pending

    /** The preference file per-user flags are kept in. */
    fun prefs(): SharedPreferences = PreferenceFiles.settings

    /**
     * Same value as userId. While signed out it is "", so keys built from it carry no user prefix.
     */
    fun userKey(): String = userId

    /** The user's impact totals last fetched from the server, shown before a new fetch ends. */
    @JvmStatic
    val preference = ImpactTotals()

    /**
     * One instance for the whole process. Its counts are changed in place and the instance is
     * never replaced.
     */
    private val userState = UserState()

    /** The user's counts last fetched from the server. */
    @JvmStatic
    fun getUserState(): UserState = userState

    /** Stores the delivered manufacturer orders the user can still rate (the delivery tab's rating row). */
    @JvmStatic
    fun saveRateableOrders(orders: com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrderList) {
        // Stored as Gson JSON. apply() writes to disk in the background, but a read right after
        // already sees the new value.
        PreferenceFiles.settings.edit().putString("rateable_orders", com.google.gson.Gson().toJson(orders)).apply()
    }

    /** The rateable manufacturer orders last stored; none when nothing was stored. */
    @JvmStatic
    fun getRateableOrders(): com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrderList =
        PreferenceFiles.settings.getString("rateable_orders", null)
            ?.let { com.google.gson.Gson().fromJson(it, com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrderList::class.java) }
            ?: com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrderList()
}

/** The payment provider's settings the embedded payment is set up with. */
data class PaymentSettings(
    val clientKey: String,
    val merchantAccount: String,
    val shopperLocale: String,
    val countryCode: String,
    val isTest: Boolean,
) {
    /** The provider's environment: "test" or "live". */
    val environment: String get() = if (isTest) "test" else "live"

    /** The currency of the shopper's country, e.g. "EUR"; "" when the country is unknown. */
    val currency: String
        get() = runCatching { java.util.Currency.getInstance(java.util.Locale("", countryCode)).currencyCode }.getOrDefault("")

    /**
     * Same as shopperLocale, so it is "" when nothing was stored.
     */
    val locale: String get() = shopperLocale

    /**
     * Same as isTest.
     */
    val isTestMode: Boolean get() = isTest
}

/** The user's impact totals: CO2e saved in kilograms and the money saved. */
class ImpactTotals {
    /**
     * In kilograms; 0.0 until a fetch fills it.
     */
    var co2eSaved: Double = 0.0
    /**
     * A default Price until a fetch fills it.
     */
    var moneySaved: Price = Price()
}

/** The user's counts: the magic bags saved in all. */
class UserState {
    /**
     * 0 until a fetch fills it.
     */
    var magicBagCount: Int = 0
}
