/*
 * Tests UserReferralCardView on its own, hosted in LoginActivity. setInviteCount writes a text
 * whose count is wrapped in a single StyleSpan. A tap starts InviteFriendsActivity and logs an
 * analytics event. The close button hides the card and saves a flag, so a card made later starts
 * hidden.
 */
package com.app.tgtg.activities.main.fragments.favorites

import android.content.Context
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import app.analytics.AnalyticsLogger
import app.inject.ActivityComponentImpl
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.tabprofile.userreferral.InviteFriendsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import testing.signIn

/**
 * The referral card on its own, shown in a screen of the app (its host, the favourites tab, in
 * FavoritesTabTest): its number highlighted, a tap opens the invite screen, closing it hides it for good.
 */
@RunWith(RobolectricTestRunner::class)
class UserReferralCardViewTest {
    private val backend = BackendStub()
    /**
     * Signed in without loading the user, unlike the tab tests.
     */
    private val app = signIn(backend)

    @After
    fun close() = backend.close()

    @Test
    fun theCardHighlightsItsNumberOpensTheInviteScreenAndClosesForGood() {
        val host = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The logger comes from the activity's generated component and is handed to the card
        // below, so the events the card logs are the ones the test reads.
        val analytics = (host.generatedComponent() as ActivityComponentImpl).appProviders.analyticsLogger.get() as AnalyticsLogger
        // Built with a null AttributeSet, as a view made from code is.
        val card = UserReferralCardView(host, null).apply { eventTrackingManager = analytics }
        host.setContentView(card)

        card.setInviteCount(3)
        val text = card.binding.referralText.text as Spanned
        assertEquals("Invite  3  friends and save food together", text.toString())
        // single() checks there is exactly one StyleSpan; its range is the count with a space on
        // each side, " 3 ".
        val span = text.getSpans(0, text.length, StyleSpan::class.java).single()
        assertEquals(" 3 ", text.substring(text.getSpanStart(span), text.getSpanEnd(span)))

        card.performClick()
        val invite = shadowOf(host).nextStartedActivity
        assertEquals(InviteFriendsActivity::class.java.name, invite.component!!.className)
        // The intent records Discover as where the invite screen was opened from, and the tap's
        // event is the last one logged.
        assertEquals("Discover", invite.getStringExtra("openedFrom"))
        assertEquals("ACTION_INVITE_FRIENDS", analytics.events.last().name)

        card.binding.closeButton.performClick()
        assertEquals(View.GONE, card.visibility)
        // A card made afterwards also starts GONE, and the flag that keeps it hidden is saved as
        // referralCardHidden in the private settings preferences.
        assertEquals(View.GONE, UserReferralCardView(host, null).visibility)
        assertTrue(host.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("referralCardHidden", false))
    }
}
