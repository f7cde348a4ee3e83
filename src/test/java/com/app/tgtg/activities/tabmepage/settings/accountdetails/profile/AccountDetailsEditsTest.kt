/*
 * Checks that edits made in EditDataActivity reach the BackendStub user and that account details
 * shows them after a stop and restart. The edit helper clicks a row, checks that the DATA extra
 * names the expected AccountDetailType, and builds the edit screen from that intent. The save
 * helper taps save and waits until the edit screen finishes. Name and country are typed as text,
 * while gender and diet are picked from radio buttons by their option text.
 */
package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity
import editdata.AccountDetailType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendStub
import testing.signIn
import testing.waitUntil
import testing.viewTexts

/** Account details over the backend stand-in: name and country edits saved and shown back; gender and diet rows worded. */
@RunWith(RobolectricTestRunner::class)
class AccountDetailsEditsTest {
    private val backend = BackendStub()

    init {
        signIn(backend, loadUser = true)
    }

    @After
    fun close() = backend.close()

    /** Opens the edit screen from [row] of account details. */
    private fun edit(details: ActivityController<AccountDetailsActivity>, row: View, type: AccountDetailType): EditDataActivity {
        row.performClick()
        // nextStartedActivity removes the intent from the queue, so repeated calls on one details
        // controller each get the latest row's start.
        val intent = shadowOf(details.get()).nextStartedActivity
        assertEquals(type, intent.getSerializableExtra("DATA"))
        return Robolectric.buildActivity(EditDataActivity::class.java, intent).setup().get()
    }

    private fun save(edit: EditDataActivity) {
        edit.binding.saveRow.button.performClick()
        // The helper returns only once the edit screen is finishing, and the tests read the stub's
        // user right after.
        waitUntil { edit.isFinishing }
    }

    @Test
    fun editedNameAndCountryAreSavedAndShownInAccountDetails() {
        val details = Robolectric.buildActivity(AccountDetailsActivity::class.java).setup()
        val name = edit(details, details.get().binding.miName, AccountDetailType.NAME)
        // The field opens prefilled with the loaded name, and the save button stays hidden until
        // the text is changed.
        assertEquals("Ada Baker", name.binding.dataInput.text.toString())
        assertEquals(View.GONE, name.binding.saveRow.button.visibility)
        name.binding.dataInput.setText("Ada Lovelace")
        assertEquals(View.VISIBLE, name.binding.saveRow.button.visibility)
        save(name)
        assertEquals("Ada Lovelace", backend.user["name"].asString)

        val country = edit(details, details.get().binding.miCountry, AccountDetailType.COUNTRY)
        country.binding.dataInput.setText("DK")
        save(country)
        // The typed ISO code is stored as is under countryIso.
        assertEquals("DK", backend.user["countryIso"].asString)

        details.pause().stop().restart().start().resume()
        assertTrue(viewTexts(details.get().binding.miName).contains("Ada Lovelace"))
        assertTrue(viewTexts(details.get().binding.miCountry).contains("DK"))
    }

    @Test
    fun genderAndDietRowsShowTheChosenLabels() {
        val details = Robolectric.buildActivity(AccountDetailsActivity::class.java).setup()
        for ((row, type, option) in listOf(
            Triple(details.get().binding.miGender, AccountDetailType.GENDER, "FEMALE"),
            Triple(details.get().binding.miDietary, AccountDetailType.DIETARY, "VEGAN"),
        )) {
            // One details controller serves both rows, and each row opens a new edit screen.
            val edit = edit(details, row, type)
            (0 until edit.binding.optionGroup.childCount).map { edit.binding.optionGroup.getChildAt(it) as RadioButton }
                .first { it.text == option }.performClick()
            save(edit)
        }
        // The restart lets both rows refresh from the saved user.
        details.pause().stop().restart().start().resume()
        assertTrue(viewTexts(details.get().binding.miGender).contains("Female"))
        assertTrue(viewTexts(details.get().binding.miDietary).contains("Vegan"))
    }
}
