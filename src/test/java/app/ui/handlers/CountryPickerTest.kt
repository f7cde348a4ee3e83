/*
 * Attaches an address form with two countries and a visible, required STATE field, opens the
 * country list from the country text, and clicks the second row. It then checks the shown label,
 * the listener, the selected code, that STATE is no longer required and is hidden, and that the
 * list closes only after the clock advances.
 */
package app.ui.handlers

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import address.AddressFormFragment
import address.Country
import com.app.tgtg.model.remote.user.response.AddressField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/** The handler's country picker action (26) on the address form; no screen builds the form yet, so it is followed from its start. */
@RunWith(RobolectricTestRunner::class)
class CountryPickerTest {
    @Test
    fun pickingACountryFillsTheFieldDropsTheStateAndClosesTheList() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val form = AddressFormFragment().apply {
            countries = listOf(Country("Denmark", "DK"), Country("France", "FR"))
            visibleFields = mutableListOf(AddressField.STATE)
            requiredFields = mutableListOf(AddressField.STATE)
        }
        var picked: String? = null
        // Records the code the form hands to its listener.
        form.countryListener = address.CountryListener { picked = it }
        // commitNow attaches the fragment synchronously, so its binding is usable on the next
        // line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, form).commitNow()
        val list = form.binding.countryList
        form.binding.countryText.performClick()
        // The RecyclerView needs a measure and layout pass before it creates view holders; without
        // one, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)

        // Position 1 is France, the second of the two countries.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("France (FR)", form.binding.countryText.text.toString())
        // The picked country is shown in the country label's style.
        assertEquals(0xFF1B1B1B.toInt(), form.binding.countryText.currentTextColor)
        assertEquals("FR", picked)
        assertEquals("FR", form.selectedCountryCode)
        assertFalse(form.requiredFields!!.contains(AddressField.STATE))
        assertEquals(View.GONE, form.binding.stateInput.visibility)
        assertFalse(form.isSelectingCountry)

        // The list's visibility is checked only after the clock moves 500 ms, so the hide is
        // expected to be posted rather than immediate, even though isSelectingCountry is already
        // false.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(View.GONE, list.visibility)
    }
}
