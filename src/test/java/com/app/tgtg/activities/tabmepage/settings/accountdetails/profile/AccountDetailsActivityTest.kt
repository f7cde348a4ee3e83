package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity
import editdata.AccountDetailType
import java.time.Duration
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/** Account details over the backend stand-in: a field edited in the edit screen is saved and shown back. */
@RunWith(RobolectricTestRunner::class)
class AccountDetailsActivityTest {
    private val backend = BackendStub()

    init {
        RuntimeEnvironment.getApplication().apply {
            getSharedPreferences(ApiClient.ENVIRONMENT_PREFS, Context.MODE_PRIVATE).edit().putString(ApiClient.BASE_URL, backend.baseUrl).commit()
            getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("sessionToken", backend.token).commit()
        }
    }

    @After
    fun close() = backend.close()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theEditedPhoneNumberIsSavedAndShownInAccountDetails() {
        val details = Robolectric.buildActivity(AccountDetailsActivity::class.java).setup()
        details.get().binding.miPhoneNumber.performClick()
        val intent = shadowOf(details.get()).nextStartedActivity
        assertEquals(AccountDetailType.PHONE, intent.getSerializableExtra("DATA"))

        val edit = Robolectric.buildActivity(EditDataActivity::class.java, intent).setup().get()
        edit.binding.countryCodeInput.setText("+45")
        edit.binding.dataInput.setText("12345678")
        edit.binding.saveRow.button.performClick()
        repeat(100) {
            if (edit.isFinishing) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertEquals(1004, shadowOf(edit).resultCode)
        assertEquals("12345678", backend.user["phoneNumber"].asString)

        details.pause().stop().restart().start().resume()
        assertTrue(texts(details.get().binding.miPhoneNumber).contains("+45 12345678"))
    }
}
