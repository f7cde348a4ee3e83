/*
 * Exercises ActionHandler by building it with an integer that selects a behaviour and the object
 * that behaviour acts on, then calling invoke directly with the argument that behaviour expects.
 * The UI cases build HiddenStoresActivity as the settings screen does, after the init block has
 * signed in with the user loaded. Each then checks one visible effect: a dialog, a backend change,
 * a started intent, a toast or a listener call. The serialization case compares descriptors filled
 * through ActionHandler with the ones kotlinx.serialization builds for its own serializers.
 */
package f6

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.webview.WebViewActivity
import e7.GenericError
import e7.NetworkError
import G6.AllergensView
import G6.FakePaymentMethodPopup
import java.io.IOException
import java.net.UnknownHostException
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.elementDescriptors
import kotlinx.serialization.descriptors.elementNames
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import qc.SerializerGroup
import stubs.backend.BackendStub
import testing.waitUntil
import w6.RequestError
import w6.RequestViewModel
import testing.signIn

/** ActionHandler's handlers, each started as its screen starts it, over the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ActionHandlerTest {
    /**
     * Must exist before the init block below runs, since signIn reads its URL and token.
     */
    private val backend = BackendStub()

    /**
     * Runs for every test instance before the test body, so every activity starts signed in with
     * the user loaded.
     */
    init {
        signIn(backend, loadUser = true)
    }

    @After
    fun close() = backend.close()

    // Started as the settings screen starts it.
    private fun hiddenStores() = Robolectric.buildActivity(
        HiddenStoresActivity::class.java, Intent(RuntimeEnvironment.getApplication(), HiddenStoresActivity::class.java),
    ).setup().get()

    @Test
    fun hiddenStoresAsksFirstAndClearsThemWhenTheDialogCloses() {
        val activity = hiddenStores()

        // Kind 1 with true only asks at first: the stub still holds its two hidden stores until
        // the dialog's positive button is clicked.
        ActionHandler(1, activity).invoke(true)

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        // The expected message is fetched by resource id through the activity, so the check
        // follows whatever text the app resolves.
        assertEquals(activity.getString(2132018038), shadowOf(dialog).message.toString())
        assertEquals(2, backend.hiddenStoreIds().size)
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        // The clearing request completes after the click, so the test waits for the stub's list to
        // empty and prints that list on failure.
        waitUntil({ backend.hiddenStoreIds() }) { backend.hiddenStoreIds().isEmpty() }
    }

    @Test
    fun aFailedRequestReportsANetworkOrAGenericError() {
        // isRequesting is set first so the test can see kind 2 reset it.
        val viewModel = RequestViewModel().apply { isRequesting = true }

        // Kind 2 maps the exception: an UnknownHostException gives NetworkError, while the plain
        // IOException below gives a GenericError carrying RequestError.GENERAL.
        ActionHandler(2, viewModel).invoke(UnknownHostException("offline"))
        // Idling the main looper lets posted LiveData values arrive before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(viewModel.isRequesting)
        assertEquals(false, viewModel.loading.value)
        assertEquals(NetworkError, viewModel.errorEvent.value!!.getContentIfNotHandled())

        ActionHandler(2, viewModel).invoke(IOException("closed"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(RequestError.GENERAL, (viewModel.errorEvent.value!!.getContentIfNotHandled() as GenericError).error)
    }

    /** The popup's host: a parent fragment taking its tap. */
    class PopupHost : Fragment(), FakePaymentMethodPopup.ApeListener {
        /**
         * Counts calls to onApeClicked, so the test can see that the popup's tap reached its
         * parent fragment.
         */
        var taps = 0
        override fun onApeClicked() {
            taps++
        }
    }

    @Test
    fun theFakePaymentPopupTellsItsParent() {
        val activity = hiddenStores()
        val host = PopupHost()
        // commitNow attaches the host at once, so its childFragmentManager can show the popup in
        // the next step.
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        val popup = FakePaymentMethodPopup()
        // showNow adds the popup through the host's child manager, which makes the host its parent
        // fragment.
        popup.showNow(host.childFragmentManager, "popup")

        // Kind 3 takes any view; the single counted tap shows it forwards once to the parent's
        // listener.
        ActionHandler(3, popup).invoke(View(activity))

        assertEquals(1, host.taps)
    }

    @Test
    fun theAllergensLinkOpensInTheWebViewOnlyWhenOnline() {
        val activity = hiddenStores()
        val view = AllergensView(activity)

        // With a network active, kind 4 starts WebViewActivity with the allergens destination and
        // the URL as extras.
        ActionHandler(4, view).invoke("https://allergens.example/list")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        assertEquals("allergensManufacturer", intent.getStringExtra("DESTINATION"))
        assertEquals("https://allergens.example/list", intent.getStringExtra("URL"))

        // Clearing the active network info makes the device appear offline; kind 4 then starts
        // nothing and shows a toast instead.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        ActionHandler(4, view).invoke("https://allergens.example/list")
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertEquals(activity.getString(2132017910), ShadowToast.getTextOfLatestToast())
    }

    @OptIn(InternalSerializationApi::class)
    @Test
    fun theSerializationHelpersBuildTheLibrarysDescriptors() {
        val polymorphic = PolymorphicSerializer(Any::class)
        // Kind 10 fills the builder's elements from the polymorphic serializer; only the elements
        // are compared, as the existing note explains.
        val built = buildSerialDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN) { ActionHandler(10, polymorphic).invoke(this) }
        // The library wraps its descriptor with the base class as context (its name gains "<Any>"); the elements are the ones built here.
        assertEquals(polymorphic.descriptor.elementNames.toList(), built.elementNames.toList())
        assertEquals(polymorphic.descriptor.elementDescriptors.toList(), built.elementDescriptors.toList())

        val triple = TripleSerializer(String.serializer(), Int.serializer(), Boolean.serializer())
        val group = SerializerGroup(String.serializer(), Int.serializer(), Boolean.serializer())
        // Kind 14 adds one element per serializer in the group, so the result is checked against
        // TripleSerializer's descriptor element by element.
        val tripleBuilt = buildClassSerialDescriptor("kotlin.Triple") { ActionHandler(14, group).invoke(this) }
        assertEquals(triple.descriptor.elementNames.toList(), tripleBuilt.elementNames.toList())
        assertEquals(triple.descriptor.elementDescriptors.toList(), tripleBuilt.elementDescriptors.toList())

        val pair = PairSerializer(String.serializer(), Int.serializer()).descriptor
        // Kinds 13 and 11 render one element by index as "name: serial name": index 1 of a Pair is
        // second, and index 2 of the built Triple is third.
        assertEquals("second: kotlin.Int", ActionHandler(13, pair).invoke(1))
        assertEquals("third: kotlin.Boolean", ActionHandler(11, tripleBuilt).invoke(2))
    }
}
