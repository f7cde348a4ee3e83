/*
 * Exercises the payment dialog's biometric path against the fixture's backend. A saved card comes
 * from the repository, and its secret is encrypted with that card's device key and written to the
 * biometric table. The dialog is then added to the main activity with an order id set. The tests
 * call BiometricAuthCallback directly. On success, a payment carrying the card secret must be
 * sent, and the order counts as paid only after the backend authorizes it. On an error, the card
 * stays selected and no payment is sent.
 */
package app.checkout

import android.util.Base64
import androidx.biometric.BiometricPrompt
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.payment.CheckoutFixture
import app.ui.items.CardDecryptor
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import javax.crypto.Cipher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.device.DeviceKeyStore

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class PaymentDialogTest {
    private val fixture = CheckoutFixture()
    private val backend = fixture.backend

    @Before
    fun mainDispatcher() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun close() {
        Dispatchers.resetMain()
        fixture.close()
    }

    /** The dialog on the app's main activity, its view models from the graph; the saved card's secret stored encrypted. */
    private suspend fun dialogFor(card: PaymentMethods, orderId: String): PaymentDialogFragment {
        // The plaintext card-token is encrypted under the public key for the card identifier,
        // using CardDecryptor's transformation, then Base64-encoded without line breaks before
        // being stored under that identifier as userId.
        val encrypted = Cipher.getInstance(CardDecryptor.TRANSFORMATION).run {
            init(Cipher.ENCRYPT_MODE, DeviceKeyStore.getKeyPair(card.cardIdentifier!!).public)
            Base64.encodeToString(doFinal("card-token".toByteArray()), Base64.NO_WRAP)
        }
        fixture.db.openHelper.writableDatabase.execSQL("INSERT INTO biometric (userId, secret) VALUES (?, ?)", arrayOf(card.cardIdentifier, encrypted))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return PaymentDialogFragment().also { dialog ->
            dialog.arguments = bundleOf("item" to fixture.item("2001"), "itemId" to "2001", "returnUrl" to "app://return")
            // With showsDialog off, the fragment is added without opening a dialog window.
            dialog.showsDialog = false
            activity.supportFragmentManager.beginTransaction().add(dialog, "PAYMENT").commitNow()
            // The order id is set after commitNow, once the fragment is attached and can reach its
            // view model.
            dialog.orderViewModel().orderId = orderId
        }
    }

    private suspend fun savedCard(): PaymentMethods =
        fixture.repository.getPaymentOptions("2001", PaymentMethodsRequest()).getOrThrow().paymentMethods!!.first()

    /**
     * AuthenticationResult has no public constructor, so it is built by reflection with a null
     * crypto object and the biometric result type.
     */
    private fun promptResult(): BiometricPrompt.AuthenticationResult =
        BiometricPrompt.AuthenticationResult::class.java
            .getDeclaredConstructor(BiometricPrompt.CryptoObject::class.java, Int::class.javaPrimitiveType)
            .apply { isAccessible = true }
            .newInstance(null, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)

    @Test
    fun aSucceededPromptPaysWithTheCardSecretAndTheOrderCompletesOnceAuthorized() = runBlocking {
        val card = savedCard()
        val orderId = fixture.repository.createOrder("2001", 1).getOrThrow().order!!.orderId
        val dialog = dialogFor(card, orderId)

        BiometricAuthCallback(dialog, card).onAuthenticationSucceeded(promptResult())
        // The payment reaches the backend asynchronously, so this polls every 20 ms until a
        // payment id appears for the order.
        while (backend.paymentIds(orderId).isEmpty()) delay(20)
        val paymentId = backend.paymentIds(orderId).single()
        assertTrue(backend.paymentAuthorization(paymentId).contains("\"paymentMethod\":\"card-token\""))
        // No paid order id is published before the backend authorizes the payment.
        assertNull(dialog.paymentViewModel().paidOrderId.value)

        backend.authorizePayment(paymentId)
        // Waits up to 10 seconds for the first non-null paid order id after authorization.
        assertEquals(orderId, withTimeout(10_000) { dialog.paymentViewModel().paidOrderId.filterNotNull().first() })
        // Cancelling the view model's scope stops its coroutines so they do not outlive the test.
        dialog.paymentViewModel().viewModelScope.cancel()
    }

    @Test
    fun aCancelledPromptReselectsTheCardAndLeavesTheOrderUnpaid() = runBlocking {
        val card = savedCard()
        val orderId = fixture.repository.createOrder("2001", 1).getOrThrow().order!!.orderId
        val dialog = dialogFor(card, orderId)

        // After the prompt reports an error, the card must stay selected and nothing may reach the
        // backend.
        BiometricAuthCallback(dialog, card).onAuthenticationError(13, "Cancelled")
        assertEquals(card, dialog.paymentViewModel().selectedPaymentMethod.value)
        assertTrue(backend.paymentIds(orderId).isEmpty())
        assertNull(dialog.paymentViewModel().paidOrderId.value)
    }
}
