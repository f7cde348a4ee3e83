package com.app.tgtg.activities.deeplink

import app.obnedor.injection.ActivityInjector

/** The deep link screen; injected by its base. */
class DeepLinkActivity : ActivityInjector(2)
