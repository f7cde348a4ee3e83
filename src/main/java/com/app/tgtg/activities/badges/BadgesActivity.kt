package com.app.tgtg.activities.badges

import app.obnedor.injection.ActivityInjector

/** The badges screen; injected by its base. */
class BadgesActivity : ActivityInjector(0)
