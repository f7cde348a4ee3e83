package app.ui.handlers

import android.net.Uri
import android.view.View
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendStub
import testing.signIn
import timer.CountdownTimer
import java.util.concurrent.TimeUnit

/** The handler's callbacks followed from their start: the countdown, the charity amount and contact attachments. */
@RunWith(RobolectricTestRunner::class)
class HandlerCallbacksTest {
    private val backend = BackendStub()

    @After
    fun close() = backend.close()

    @Test
    fun aNewEndTimeReplacesTheRunningCountdown() {
        var finished = 0
        val timer = CountdownTimer({ finished++ })
        timer.countDownTo(System.currentTimeMillis() + 60_000)
        val first = timer.job!!
        timer.countDownTo(System.currentTimeMillis() + 1_000)
        assertTrue(first.isCancelled)

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(1, finished)
        assertEquals(null, timer.job)

        // An end time already past only cancels.
        timer.countDownTo(System.currentTimeMillis() + 60_000)
        val running = timer.job!!
        timer.countDownTo(System.currentTimeMillis() - 1)
        assertTrue(running.isCancelled)
        assertEquals(null, timer.job)
    }

    @Test
    fun charityAmountFillsOnlyAShortField() {
        signIn(backend)
        val activity = Robolectric.buildActivity(CharityOrderActivity::class.java).setup().get()
        val field = activity.binding.customAmount.input
        ViewActionHandler(3, "12.50", activity).invoke(View(activity))
        assertEquals("12.50", field.text.toString())

        field.setText("100.00")
        ViewActionHandler(3, "25.00", activity).invoke(View(activity))
        assertEquals("100.00", field.text.toString())
    }

    @Test
    fun removingAnAttachmentAllowsAddingAgain() {
        signIn(backend)
        val activity = Robolectric.buildActivity(ContactUsActivity::class.java).setup().get()
        val container = activity.binding.attachmentContainer
        val first = View(activity).also(container::addView)
        val second = View(activity).also(container::addView)
        activity.viewModel.attachments += listOf(Uri.parse("content://a"), Uri.parse("content://b"))
        activity.setAddAttachmentEnabled(false)

        ViewActionHandler(15, activity, first).invoke(first)

        assertEquals(listOf(second), (0 until container.childCount).map(container::getChildAt))
        assertEquals(listOf(Uri.parse("content://b")), activity.viewModel.attachments)
        assertTrue(activity.binding.addAttachmentButton.isEnabled)
        assertFalse(first.parent != null)
    }
}
