/*
 * Each ViewActionHandler is built from an action number and its arguments, then invoked with the
 * view, scope, value or null the action acts on; the test checks the resulting state. Where an
 * effect is expected through queued work, Robolectric's main looper is idled or advanced before
 * the check. Tests that open app screens sign in first against a BackendStub, which is closed
 * after each test.
 */
package app.ui.handlers

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import callbacks.RequestCodeType
import com.app.tgtg.activities.tabprofile.userreferral.InviteFriendsActivity
import com.app.tgtg.model.remote.specialoffers.SpecialOffer
import com.app.tgtg.model.remote.specialoffers.response.SpecialOffersResponse
import dispatch.HandlerDispatcher
import kotlinx.coroutines.sync.Mutex
import layout.ConstraintReference
import layout.ConstraintScope
import layout.SizeSpec
import layout.SizeType
import login.LoginCallbackManager
import login.LoginHost
import org.junit.Assert.assertSame
import org.robolectric.Shadows.shadowOf
import testing.nodes
import testing.waitUntil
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendStub
import testing.signIn
import timer.CountdownTimer
import java.util.concurrent.TimeUnit

/** The handler's callbacks followed from their start: the countdown, the charity amount, contact attachments, and those no screen builds yet. */
@RunWith(RobolectricTestRunner::class)
class HandlerCallbacksTest {
    private val backend = BackendStub()

    @After
    fun close() = backend.close()

    @Test
    fun aNewEndTimeReplacesTheRunningCountdown() {
        var finished = 0
        // Counts how often the finish callback runs.
        val timer = CountdownTimer({ finished++ })
        timer.countDownTo(System.currentTimeMillis() + 60_000)
        val first = timer.job!!
        // Starting a second countdown cancels the running job instead of keeping both alive.
        timer.countDownTo(System.currentTimeMillis() + 1_000)
        assertTrue(first.isCancelled)

        // Advancing 2 s passes the 1 s end time, so the callback runs once and the job is cleared.
        // The cancelled 60 s countdown never calls it.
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
        // Adding is disabled first so that the handler re-enabling it can be seen.
        activity.setAddAttachmentEnabled(false)

        ViewActionHandler(15, activity, first).invoke(first)

        assertEquals(listOf(second), (0 until container.childCount).map(container::getChildAt))
        assertEquals(listOf(Uri.parse("content://b")), activity.viewModel.attachments)
        assertTrue(activity.binding.addAttachmentButton.isEnabled)
        // The removed view is detached from the container, not only hidden.
        assertFalse(first.parent != null)
    }
    @Test
    fun composeSideCallbacksFollowedFromTheirStart() {
        // 5: the item spans from one reference's top to the other's bottom and fills that height.
        val scope = ConstraintScope()
        val above = ConstraintReference()
        val below = ConstraintReference()
        ViewActionHandler(5, above, below).invoke(scope)
        assertSame(above.top, scope.top.linkedTo)
        assertSame(below.bottom, scope.bottom.linkedTo)
        assertEquals(SizeSpec(SizeType.FILL), scope.height)

        // 6: one focus event sets the two flags to opposite values.
        val focused = mutableStateOf(false)
        val unfocused = mutableStateOf(true)
        ViewActionHandler(6, focused, unfocused).invoke(object : FocusState {
            override val isFocused = true
            override val hasFocus = true
            override val isCaptured = false
        })
        // The main looper is idled before the flags are read, so values set through posted work
        // are included.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true, false), listOf(focused.value, unfocused.value))

        // 28: a pending runnable is taken off its handler's queue.
        var ran = false
        val dispatcher = HandlerDispatcher()
        val pending = Runnable { ran = true }
        dispatcher.handler.postDelayed(pending, 100)
        // Action 28 removes the runnable. Advancing 200 ms passes its 100 ms delay, so it would
        // have run if it were still queued.
        ViewActionHandler(28, dispatcher, pending).invoke(null)
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertFalse(ran)

        // Any other action releases its owner's lock.
        val lock = Mutex()
        val owner = Any()
        // tryLock with an owner succeeds on a free mutex and ties the lock to that owner, which
        // action 29 then hands back to unlock.
        assertTrue(lock.tryLock(owner))
        ViewActionHandler(29, lock, owner).invoke(null)
        assertFalse(lock.isLocked)
    }

    @Test
    fun specialOffersListTheirRowsAndReportATap() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val tapped = mutableListOf<SpecialOffer>()
        val offers = SpecialOffersResponse(listOf(SpecialOffer("offer-9301"), SpecialOffer("offer-9302")))
        // Action 19 runs in the LazyColumn's scope and adds one row per offer, with the tap
        // callback attached.
        activity.setContent { LazyColumn { ViewActionHandler(19, offers, { offer: SpecialOffer -> tapped += offer }).invoke(this) } }
        // Waits for the last row's text, so both rows have been composed before one is tapped.
        waitUntil { nodes(activity.window.decorView).any { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "offer-9302" } }
        nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "offer-9301" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf(SpecialOffer("offer-9301")), tapped)
    }

    @Test
    fun aProviderLoginResultCompletesTheSignInOrCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val completed = mutableListOf<Pair<Int, Int>>()
        val host = object : LoginHost {
            override fun getCallbackManager() = LoginCallbackManager { request, result, _ -> completed += request to result; true }
        }
        // With RESULT_OK, action 27 forwards the login request code and the result to the host's
        // callback manager, and the activity stays open.
        ViewActionHandler(27, host, activity).invoke(ActivityResult(Activity.RESULT_OK, Intent()))
        assertEquals(listOf(RequestCodeType.Login.toRequestCode() to Activity.RESULT_OK), completed)
        assertFalse(activity.isFinishing)
        // RESULT_CANCELED is not forwarded, since the count stays at 1, and the activity is
        // finished instead.
        ViewActionHandler(27, host, activity).invoke(ActivityResult(Activity.RESULT_CANCELED, null))
        assertEquals(1, completed.size)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun invitingFriendsSharesTheLinkWithTheCode() {
        // loadUser = true loads the signed-in user, whose name begins the share text.
        signIn(backend, loadUser = true)
        // As the profile's invite row opens it.
        val intent = Intent(RuntimeEnvironment.getApplication(), InviteFriendsActivity::class.java).putExtra("openedFrom", "Profile")
        val activity = Robolectric.buildActivity(InviteFriendsActivity::class.java, intent).setup().get()
        activity.findViewById<android.view.View>(com.app.tgtg.R.id.t18_invite_share).performClick()
        // The share button starts a chooser that wraps the actual share intent.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The untyped getParcelableExtra is deprecated on newer API levels, hence the suppression.
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val code = activity.viewModel.getInviteCode(activity)
        assertTrue(code.isNotEmpty())
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        // Only the start, with name and code, and the end, with the link ending in the code, are
        // checked; the part between them is not.
        assertTrue(text, text.startsWith("Ada Baker invites you: use code $code before ") && text.endsWith(" https://share.app.example/invite/$code"))
        assertEquals("Invite friends", share.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}
