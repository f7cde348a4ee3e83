/*
 * Covers the tracking-consent screen and its detail screen under Robolectric. The first test saves
 * a choice and reopens the screen to see it read back. It shows that a saved change ends with
 * RESULT_OK while leaving without one gives RESULT_CANCELED, clears the switches, and checks the
 * detail launch and the privacy-policy link. The second test builds the detail screen from the
 * intent the info row starts and counts its rows against the view model's ConsentDetail; started
 * without that extra, the detail screen finishes and adds nothing.
 */
package com.app.tgtg.activities.tabprofile.legal.privacy.trackingconsent

import A6.ConsentDetail
import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.URLSpan
import android.widget.TextView
import androidx.core.content.IntentCompat
import com.app.tgtg.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The tracking consent screen and its detail screen. */
@RunWith(RobolectricTestRunner::class)
class TrackingConsentTest {
    /**
     * A null intent lets Robolectric build a default one with no extras.
     */
    private fun open(intent: Intent? = null) =
        Robolectric.buildActivity(TrackingConsentActivity::class.java, intent).setup().get()

    @Test
    fun consentSavedIsReadBackAndOnlyAChangeReturnsOk() {
        val screen = open()
        // Starts unchecked because no consent has been stored yet in this test's app.
        assertFalse(screen.binding.switchState.isChecked)
        screen.binding.personalizedAdsSwitchRow.performClick()
        screen.binding.btnSave.performClick()
        screen.binding.btnBack.performClick()
        // Back after saving a change ends with RESULT_OK and finishes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)

        val reopened = open()
        assertTrue(reopened.binding.switchState.isChecked)
        // Only the first switch was toggled, so the second stays off.
        assertFalse(reopened.binding.switchState2.isChecked)
        reopened.binding.btnBack.performClick()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(reopened).resultCode)

        val cleared = open()
        cleared.binding.anonymousTrackingSwitchRow.performClick()
        // Clear unchecks both switches even though only one was toggled.
        cleared.binding.btnClear.performClick()
        assertFalse(cleared.binding.switchState.isChecked || cleared.binding.switchState2.isChecked)
        cleared.binding.btnSave.performClick()
        // Clearing reaches storage only through save: a fresh screen then reads the first switch
        // as unchecked.
        assertFalse(open().binding.switchState.isChecked)

        cleared.binding.personalizedAdsInfo.performClick()
        val detail = shadowOf(cleared).nextStartedActivity
        assertEquals(TrackingConsentDetailActivity::class.java.name, detail.component!!.className)
        // The detail is passed as a parcelable extra named Details, equal to the view model's
        // personalized-ads detail.
        assertEquals(cleared.viewModel.getPersonalizedAdsDetail(), IntentCompat.getParcelableExtra(detail, "Details", ConsentDetail::class.java))
        // The read-full text must hold exactly one URLSpan; single fails on zero or several.
        val link = (cleared.binding.tvReadFull.text as Spanned).let { it.getSpans(0, it.length, URLSpan::class.java) }.single()
        assertEquals(cleared.getString(R.string.privacy_policy_url), link.url)
    }

    @Test
    fun detailBuildsTheSectionsOfItsConsentDetail() {
        val consent = open()
        consent.binding.anonymousTrackingInfo.performClick()
        val started = shadowOf(consent).nextStartedActivity
        val detail = Robolectric.buildActivity(TrackingConsentDetailActivity::class.java, started).setup().get()
        val shown = consent.viewModel.getAnonymousTrackingDetail()
        assertEquals(consent.getString(shown.title), detail.binding.tvTitle.text.toString())
        // The heading, then per section its title, description, bullets, options and links.
        val rows = 1 + shown.sections.sumOf { 1 + (if (it.content != null) 1 else 0) + it.bulletRes.orEmpty().size + it.options.orEmpty().size + it.links.orEmpty().size }
        assertEquals(rows, detail.binding.contentContainer.childCount)
        assertEquals(consent.getString(shown.headingRes), (detail.binding.contentContainer.getChildAt(0) as TextView).text.toString())

        // Without the Details extra the screen finishes and leaves the container empty.
        val missing = Robolectric.buildActivity(TrackingConsentDetailActivity::class.java).setup().get()
        assertTrue(missing.isFinishing)
        assertEquals(0, missing.binding.contentContainer.childCount)
    }
}
