package com.app.tgtg.activities.rating

import Bc.d_2
import La.c_2
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.navigation.fragment.NavHostFragment
import auth.TokenManager
import base.BaseActivity
import app.item.holder.ActionFunction
import com.app.tgtg.R
import javax.inject.Inject
import l1.p_2
import w1.W0_2
import w1.X0_2
import w1.Y0_2
import w1.Z0_2

/**
 * Activity hosting the rating navigation graph; the injected token manager gets a session listener
 * bound to this activity on every resume.
 */
class RatingActivity : BaseActivity(4) {
    @Inject
    lateinit var tokenManager: TokenManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Pc.a_2.Z(window, false)
        setContentView(R.layout.activity_rating)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_rating) as NavHostFragment
        navHostFragment.o()

        // Drawing the system bar backgrounds and dropping translucency are both needed for the
        // status bar colour set next to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = p_2.b(resources, R.color.red)

        // Insets controller implementation chosen by API level, used for light status bar icons
        val keyboardController = c_2(window.decorView, 9)
        val sdk = Build.VERSION.SDK_INT
        // The API branches are ordered newest first, so each device gets the first implementation
        // its level supports, falling back below 23.
        val controller: d_2 = if (sdk >= 30) {
            Z0_2(window.insetsController, keyboardController).also { it.f = window }
        } else if (sdk >= 26) {
            Y0_2(window, keyboardController)
        } else if (sdk >= 23) {
            X0_2(window, keyboardController)
        } else {
            W0_2(window, keyboardController)
        }
        controller.E(true)
    }

    override fun onResume() {
        super.onResume()
        // Set on each resume so that this activity holds the listener whenever it is back in
        // front.
        tokenManager.sessionListener = ActionFunction(7, this)
    }
}
