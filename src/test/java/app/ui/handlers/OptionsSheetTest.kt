/*
 * Shows OptionsSheet with two options, clicks the second row's checkbox twice, and checks
 * selectedValues after each click, with values compared as strings.
 */
package app.ui.handlers

import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import options.OptionsSheet
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The handler's options row action (1): no screen shows the sheet yet, so it is followed from its start. */
@RunWith(RobolectricTestRunner::class)
class OptionsSheetTest {
    @Test
    fun checkingARowKeepsItsLabelAndUncheckingLeavesIt() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = OptionsSheet().apply { arguments = bundleOf("options" to arrayListOf("Vegan", "Bakery")) }
        sheet.show(activity.supportFragmentManager, "options")
        ShadowLooper.idleMainLooper()
        // The sheet's root is a LinearLayout holding one checkbox per option, in the order given.
        val rows = sheet.requireView() as LinearLayout
        val bakery = rows.getChildAt(1) as CheckBox

        bakery.performClick()
        // After the first click the only value held is "Bakery".
        assertEquals(listOf("Bakery"), sheet.selectedValues.values.map { it.toString() })
        bakery.performClick()
        // After the second click the map still holds one entry, the checkbox's id mapped to
        // "Bakery".
        assertEquals(mapOf(bakery.id to "Bakery"), sheet.selectedValues.mapValues { it.value.toString() })
    }
}
