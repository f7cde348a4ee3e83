package com.app.tgtg.activities.tabmepage.storelogin

import app.activities.BaseActivity
import app.database.AppServices

/** The store login screen; injected by its base. */
class StoreLoginActivity : BaseActivity(6) {
    /**
     * Set by injection from the base class before use; reading it earlier throws.
     */
    lateinit var appServices: AppServices

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // A fixed id lets the fragment manager restore the added fragment into this container
        // after recreation.
        val container = android.widget.FrameLayout(this).apply { id = com.app.tgtg.R.id.s18_store_login_container }
        setContentView(container)
        // The recommend-store form or the store sign-up web form opens, as the starter asks.
        if (savedInstanceState == null && intent.getBooleanExtra("GO_TO_RECOMMEND_STORE", false)) {
            // Added only on first creation, because after recreation the manager restores it and
            // adding again would stack a second copy. commitNow puts it in place before onCreate
            // returns.
            supportFragmentManager.beginTransaction().add(container.id, RecommendStoreFragment()).commitNow()
        } else if (savedInstanceState == null && intent.getBooleanExtra("GO_TO_STORE_SIGNUP_WEB", false)) {
            supportFragmentManager.beginTransaction().add(container.id, StoreSignupFragmentWeb()).commitNow()
        }
    }
}
