package com.app.tgtg.activities.login

import app.obnedor.injection.ActivityInjector

/** The sign-in screen; injected by its base. */
class LoginActivity : ActivityInjector(10) {

    /** When the current streak of quick taps on the sign-in screen began; 0 before the first tap. */
    var lastTapTime = 0L

    /** Quick taps in the current streak; the seventh opens the server selector. */
    var tapCount = 0
}
