package com.app.tgtg.activities.login

import android.os.Bundle
import android.content.Intent
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import app.obnedor.injection.ActivityInjector
import app.ui.items.MainActivityNavigator
import com.app.tgtg.R
import com.app.tgtg.activities.login.email.EmailAccessActivity

/**
 * The sign-in screen; injected by its base. Only its e-mail sign-in is here: it opens the e-mail
 * screen from the bottom, and once that one signed the user in, the main screen follows.
 */
class LoginActivity : ActivityInjector(10) {

    /** When the current streak of quick taps on the sign-in screen began; 0 before the first tap. */
    var lastTapTime = 0L

    /** Quick taps in the current streak; the seventh opens the server selector. */
    var tapCount = 0

    /**
     * Only RESULT_OK counts as signed in; any other result, such as the e-mail screen closed with
     * back, leaves this screen as it is.
     */
    private val emailSignIn = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            MainActivityNavigator(this).launch()
            // Finished after the main screen starts, so back from the main screen does not return
            // to sign-in.
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Seven quick taps on the title open the hidden server selector.
        findViewById<android.view.View>(R.id.s18_login_title).setOnClickListener(com.adyen.checkout.ui.core.ClickListener(7, this))
        findViewById<Button>(R.id.btnEmailSignIn).setOnClickListener {
            // The e-mail screen slides in from the bottom while this one stays in place under it.
            emailSignIn.launch(
                Intent(this, EmailAccessActivity::class.java),
                ActivityOptionsCompat.makeCustomAnimation(this, R.anim.slide_in_bottom, R.anim.stay),
            )
        }
    }
}
