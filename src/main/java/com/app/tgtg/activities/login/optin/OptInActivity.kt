package com.app.tgtg.activities.login.optin

import app.obnedor.injection.ActivityInjector

/** The opt-in screen; injected by its base. */
class OptInActivity : ActivityInjector(14)
