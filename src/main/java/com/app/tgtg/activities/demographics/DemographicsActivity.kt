/*
 * Hosts the demographics survey: it inflates a layout whose NavHostFragment holds the survey
 * fragments, and it draws an opaque white status bar with dark icons over edge-to-edge content.
 * injectDependencies must fill tokenManager before onResume reads it.
 */
package com.app.tgtg.activities.demographics

import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.fragment.NavHostFragment
import app.inject.ActivityComponentImpl
import app.lifecycle.InjectionContextListener
import auth.TokenManager
import base.BaseActivity
import com.app.tgtg.R

class DemographicsActivity : BaseActivity(1) {
    lateinit var tokenManager: TokenManager

    init {
        // The listener is added in the constructor so it is in place before the context becomes
        // available, ahead of onCreate.
        addOnContextAvailableListener(InjectionContextListener(this, 0))
    }

    override fun injectDependencies() {
        tokenManager = (generatedComponent() as ActivityComponentImpl).appProviders.tokenManager.get() as TokenManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From here on, content is laid out behind the system bars, so the layout must handle the
        // insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_demographics)

        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_demographics) as NavHostFragment
        navHost.navController

        // Draw the status bar background ourselves, with dark icons on it.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The translucent-status flag is cleared because the window ignores statusBarColor while
        // that flag is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = ResourcesCompat.getColor(resources, R.color.white, null)

        val window = window

        val controller = WindowInsetsControllerCompat(window, window.decorView)
        // Dark icons keep the status bar readable on the white background set above.
        controller.isAppearanceLightStatusBars = true
    }

    override fun onResume() {
        super.onResume()
        // This is set again on every resume and replaces any earlier listener; when it fires, the
        // activity closes.
        tokenManager.sessionListener = { finish() }
    }

}
