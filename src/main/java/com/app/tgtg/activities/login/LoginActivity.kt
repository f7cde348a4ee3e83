package com.app.tgtg.activities.login

import app.obnedor.injection.ActivityInjector

/** The sign-in screen; injected by its base. */
class LoginActivity : ActivityInjector(10)
