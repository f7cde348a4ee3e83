/*
 * Shows the legal menu from its XML layout and wires three controls: back goes through the
 * dispatcher, and two rows each start another screen with the same slide animation.
 */
package com.app.tgtg.activities.tabprofile.legal

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.activities.BaseActivity
import app.database.AppServices
import app.ui.util.ComposeUiUtils
import com.app.tgtg.R
import com.app.tgtg.activities.tabprofile.legal.privacy.privacyaction.PrivacyActionActivity
import com.app.tgtg.activities.tabprofile.legal.privacy.trackingconsent.TrackingConsentActivity

/** The legal screen: a row for the tracking consent screen and one for the privacy action screen; injected by its base. */
class LegalActivity : BaseActivity(10) {
    /**
     * Set by the injecting base before use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appServices: AppServices

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_legal)
        findViewById<TextView>(R.id.toolbarText).setText(R.string.t9b_legal)
        // Going through the dispatcher lets any registered back callbacks run before the screen
        // closes.
        findViewById<View>(R.id.backButton).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        findViewById<View>(R.id.trackingConsentRow).setOnClickListener { open(TrackingConsentActivity::class.java) }
        findViewById<View>(R.id.privacyActionRow).setOnClickListener { open(PrivacyActionActivity::class.java) }
    }

    /**
     * Both rows share this helper, so each opens with the slide options passed as the start
     * bundle.
     */
    private fun open(screen: Class<*>) = startActivity(Intent(this, screen), ComposeUiUtils.getSlideAnimationOptions(this))
}
