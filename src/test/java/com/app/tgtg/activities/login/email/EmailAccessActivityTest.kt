/*
 * Tests e-mail sign-in through EmailAccessActivity under Robolectric, signed out, against a
 * BackendStub. On construction the app's prefs are edited: the ApiClient environment prefs point
 * the base URL at the stub, and the session token is removed, so every test starts signed out.
 * Success is judged by the result code and by the sessionToken in the user prefs matching the
 * stub's token. LoginActivity then moves on to MainActivity once it is handed that result. One
 * test calls UserRepository directly with a polling id the stub never issued.
 */
package com.app.tgtg.activities.login.email

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import app.data.UserRepository
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.main.MainActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import network.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import testing.waitUntil

/** E-mail sign-in from the sign-in screen over the backend stand-in, signed out: a valid address ends signed in, a wrong one shows the error. */
@RunWith(RobolectricTestRunner::class)
class EmailAccessActivityTest {
    private val backend = BackendStub()
    /**
     * commit writes synchronously, so both changes are in place before any activity reads them.
     */
    private val app = RuntimeEnvironment.getApplication().apply {
        getSharedPreferences(ApiClient.ENVIRONMENT_PREFS, Context.MODE_PRIVATE).edit().putString(ApiClient.BASE_URL, backend.baseUrl).commit()
        getSharedPreferences("user", Context.MODE_PRIVATE).edit().remove("sessionToken").commit()
    }

    @After
    fun close() = backend.close()

    /**
     * Reads the token where the app stores it; null means signed out.
     */
    private fun session() = app.getSharedPreferences("user", Context.MODE_PRIVATE).getString("sessionToken", null)

    /**
     * The default intent opens the screen directly; the first test passes the intent that
     * LoginActivity started instead.
     */
    private fun open(intent: Intent = Intent(app, EmailAccessActivity::class.java)): Activity = Robolectric.buildActivity(EmailAccessActivity::class.java, intent).setup().get().also {
        // past the sign-up button's debounce
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aValidAddressFromTheSignInScreenEndsSignedInOnTheMainScreen() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<Button>(R.id.btnEmailSignIn).performClick()
        val started = shadowOf(login).nextStartedActivityForResult
        assertEquals(EmailAccessActivity::class.java.name, started.intent.component!!.className)

        val screen = open(started.intent)
        // The address is accepted despite its surrounding spaces.
        screen.findViewById<EditText>(R.id.emailInput).setText(" ada@example.com ")
        screen.findViewById<Button>(R.id.btnSignup).performClick()
        // The loading view shows straight after the click, before the stub answers.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.loadingView).visibility)

        waitUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The stored session is exactly the token the stub hands out.
        assertEquals(backend.token, session())
        // Robolectric does not pass results between activities built separately, so the result is
        // fed to LoginActivity by hand.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(login.isFinishing)
    }

    @Test
    fun aWrongAddressShowsTheErrorAndSendsNothing() {
        val screen = open()
        // "ada@" has no domain, so validation fails before any request is made.
        screen.findViewById<EditText>(R.id.emailInput).setText("ada@")
        screen.findViewById<Button>(R.id.btnSignup).performClick()
        // Runs posted work so the error state is bound before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.errorLayout).visibility)
        // Loading stays GONE, which shows that no request was started.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.loadingView).visibility)
    }

    @Test
    fun pollingAnIdNotRequestedIsRefusedAndStartsNoSession() {
        val prefs = app.getSharedPreferences("user", Context.MODE_PRIVATE)
        // Built by hand on the user prefs, with an ApiClient factory that reads the session token
        // from those same prefs.
        val repository = UserRepository(prefs) { ApiClient.create(app) { prefs.getString("sessionToken", null) } }
        // polling-99 was never returned by a login request at this stub, so the stub refuses it.
        val result = runBlocking { repository.loginByPollingId("ada@example.com", "polling-99") }
        assertTrue(result.isFailure)
        // A refused poll stores no session token.
        assertNull(session())
    }
}
