package com.app.tgtg.activities.badges

import android.os.Bundle
import android.widget.FrameLayout
import app.obnedor.injection.ActivityInjector

/** The badges screen; injected by its base. Hosts [BadgesFragment], handing it its extras ("badgeId"). */
class BadgesActivity : ActivityInjector(0) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = android.view.View.generateViewId() }
        setContentView(container)
        // Only on a fresh start: after recreation the fragment manager restores BadgesFragment
        // itself, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(container.id, BadgesFragment().apply { arguments = intent.extras })
                .commitNow()
        }
    }
}
