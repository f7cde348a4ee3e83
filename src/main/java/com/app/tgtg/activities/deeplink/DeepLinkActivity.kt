package com.app.tgtg.activities.deeplink

import android.content.Intent
import android.os.Bundle
import app.obnedor.injection.ActivityInjector
import app.ui.items.MainActivityNavigator
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity

/**
 * The deep link screen; injected by its base. It opens the screen a link names and closes: an
 * invitation link (https://share.app.example/invitation/{externalId}, the host of the app's share
 * links) opens the invitation on the order screen, any other link the main screen.
 */
class DeepLinkActivity : ActivityInjector(2) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Example: path /invitation/abc123 gives segments [invitation, abc123] and the id abc123;
        // /invitation alone or a longer path opens the main screen.
        val invitation = intent.data?.pathSegments?.takeIf { it.size == 2 && it[0] == "invitation" }?.get(1)
        if (invitation != null) {
            // The order screen's view model reads the invitation's external id from its saved state under this key.
            startActivity(Intent(this, SurpriseBagOrderActivity::class.java).putExtra("invitationFromDeeplink", invitation))
        } else {
            MainActivityNavigator(this).launch()
        }
        // Closes in every case, so this screen never stays on the back stack.
        finish()
    }
}
