/*
 * Hosts the rating flow inside a navigation host fragment. A listener registered at construction
 * injects the token manager. onCreate then lays the window out edge to edge and colors the status
 * bar. Each onResume installs ActionFunction(7, this) as the token manager's session listener.
 */
package com.app.tgtg.activities.rating

import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.fragment.NavHostFragment
import app.inject.ActivityComponentImpl
import app.item.holder.ActionFunction
import app.lifecycle.InjectionContextListener
import auth.TokenManager
import base.BaseActivity
import com.app.tgtg.R
import javax.inject.Inject

class RatingActivity : BaseActivity(4) {
    @Inject
    lateinit var tokenManager: TokenManager

    init {
        // Registered in init so it is in place before the context becomes available during
        // onCreate.
        addOnContextAvailableListener(InjectionContextListener(this, 0))
    }

    override fun injectDependencies() {
        tokenManager = (generatedComponent() as ActivityComponentImpl).appProviders.tokenManager.get() as TokenManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_rating)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_rating) as NavHostFragment
        navHostFragment.navController

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // The color takes effect only because system bar backgrounds are drawn and the translucent
        // status flag is cleared just above.
        window.statusBarColor = ResourcesCompat.getColor(resources, R.color.red, null)

        // Insets controller of the window, used for light status bar icons
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = true
    }

    override fun onResume() {
        super.onResume()
        // Reassigned on every resume, so the listener points at this activity again each time it
        // returns to the foreground.
        tokenManager.sessionListener = ActionFunction(7, this)
    }
}
