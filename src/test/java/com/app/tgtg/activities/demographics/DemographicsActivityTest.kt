/*
 * Runs DemographicsActivity for a signed-in user with a BackendStub and drives its Compose survey.
 * It uses semantics clicks, a SetText action, and synthetic touch events where a node has no click
 * action. The questions still to ask are kept in the "user" preferences under demographicScreens.
 * The tests seed that value, watch it change as questions are answered or skipped, and expect it
 * to be an empty string at the thanks screen. Sent answers are read back from the backend's
 * demographics map. Other cases cover an empty list, a replaced session token and the birthDate
 * parser.
 */
package com.app.tgtg.activities.demographics

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.platform.ViewRootForTest
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import birthdate.birthDate
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStub
import testing.click
import testing.clickPaged
import testing.nodes
import testing.waitUntil
import testing.signIn
import testing.texts
import testing.touchScreen

/** The demographics survey opened by name (nothing in the app starts it), over the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DemographicsActivityTest {
    private val backend = BackendStub()
    private val app = signIn(backend)

    /**
     * Runs once for each test instance, after the backend and sign-in fields are set up in
     * declaration order, and before any activity is built.
     */
    init {
        touchScreen()
    }
    /**
     * Declared as a getter, so each use fetches the preferences again.
     */
    private val userPrefs get() = app.getSharedPreferences("user", Context.MODE_PRIVATE)

    @After
    fun close() = backend.close()

    /** A finger's tap on the text (for a tap that has no click semantics), sent to the Compose view that shows it. */
    private fun tap(root: View, text: String) {
        fun hasText(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        // Gathers every Compose host view under root. Each host has its own semantics tree, so the
        // events must go to the host that holds the node.
        fun composeViews(view: View): List<View> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { composeViews(view.getChildAt(it)) }
            else -> emptyList()
        }
        val view = composeViews(root).first { view -> nodes(view).any(::hasText) }
        val node = nodes(view).first(::hasText)
        // boundsInRoot is measured in the host view's coordinates, so its centre can serve
        // directly as the event position.
        val center = node.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        // The source is set to touchscreen so the event counts as a finger. The looper is idled
        // between down and up so the press is handled before the release, which comes 50 ms later.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, center.x, center.y, 0).apply { source = InputDevice.SOURCE_TOUCHSCREEN })
        shadowOf(Looper.getMainLooper()).idle()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, center.x, center.y, 0).apply { source = InputDevice.SOURCE_TOUCHSCREEN })
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun type(root: View, text: String) {
        // Sets the text of the first node that has a SetText action, all at once.
        nodes(root).first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theSurveySendsAnswersSkipsTheRestAndEndsOnTheThanks() {
        val survey = Robolectric.buildActivity(DemographicsActivity::class.java).setup().get()
        val root = survey.window.decorView
        // the gender question is the compiled gender selector: a tap on a gender answers it
        waitUntil({ texts(root) }) { "Female" in texts(root) }
        clickPaged(root, "Female")
        // the next question is kept to ask from, and Back goes back to the one answered
        waitUntil({ texts(root) }) { texts(root).containsAll(listOf("Your date of birth", "Back")) }
        // Once gender is answered, the stored list begins with the date-of-birth question.
        assertTrue(userPrefs.getString("demographicScreens", null)!!.startsWith("DATE_OF_BIRTH_SCREEN"))
        clickPaged(root, "Back")
        // Back returns to the gender question, which shows no Back.
        assertTrue("Back" !in texts(root))
        clickPaged(root, "Female")
        waitUntil({ texts(root) }) { "Your date of birth" in texts(root) }
        clickPaged(root, "Skip")
        clickPaged(root, "Skip")
        // The spaces around the code are sent as typed. The backend records "8000", so the input
        // is trimmed before it is sent.
        type(root, " 8000 ")
        clickPaged(root, "Continue")

        waitUntil({ texts(root) }) { "Thanks!" in texts(root) }
        // Answers reach the backend asynchronously, so the test waits for both before comparing.
        waitUntil({ backend.demographics() }) { backend.demographics().size == 2 }
        assertEquals(mapOf("GENDER" to "FEMALE", "POSTAL_CODE" to "8000"), backend.demographics())
        // At the end the stored list is an empty string, not removed.
        assertEquals("", userPrefs.getString("demographicScreens", null))
    }

    @Test
    @Config(qualifiers = "h800dp") // the thanks screen's link lies below a small screen's height
    fun theThanksLeavesNoScreensAndItsLinkAndButtonLeave() {
        // Seeding a single screen starts the survey at the postal-code question.
        userPrefs.edit().putString("demographicScreens", "POSTAL_CODE_SCREEN").commit()
        val survey = Robolectric.buildActivity(DemographicsActivity::class.java).setup().get()
        val root = survey.window.decorView
        waitUntil({ texts(root) }) { "Your postal code" in texts(root) }
        clickPaged(root, "Skip")

        waitUntil({ texts(root) }) { "Thanks!" in texts(root) }
        assertEquals("", userPrefs.getString("demographicScreens", null))
        // A tap rather than a click, because the link has no click semantics.
        tap(root, "Report a problem")
        assertEquals(HelpCenterActivity::class.java.name, shadowOf(survey).nextStartedActivity.component!!.className)
        click(root, "Done")
        assertTrue(survey.isFinishing)
        // Skipping the only question sends nothing.
        assertTrue(backend.demographics().isEmpty())
    }

    @Test
    fun withNoScreensLeftTheSurveyCloses() {
        // An empty stored list leaves nothing to ask, so the activity finishes during setup.
        userPrefs.edit().putString("demographicScreens", "").commit()
        val survey = Robolectric.buildActivity(DemographicsActivity::class.java).setup().get()
        assertTrue(survey.isFinishing)
    }

    @Test
    fun aLostSessionClosesTheSurvey() {
        val survey = Robolectric.buildActivity(DemographicsActivity::class.java).setup().get()
        val root = survey.window.decorView
        waitUntil({ texts(root) }) { "Male" in texts(root) }
        // With the stored session token replaced, the answer given next closes the survey, and no
        // answer is recorded.
        userPrefs.edit().putString("sessionToken", "expired").commit()
        clickPaged(root, "Male")
        waitUntil { survey.isFinishing }
        assertTrue(backend.demographics().isEmpty())
    }

    @Test
    fun aBirthDateIsAPastIsoDate() {
        // Surrounding spaces are trimmed. A dotted date, a future date and an empty string all
        // give null.
        assertEquals("1990-05-04", birthDate(" 1990-05-04 "))
        assertNull(birthDate("04.05.1990"))
        assertNull(birthDate("2999-01-01"))
        assertFalse(birthDate("") != null)
    }
}
