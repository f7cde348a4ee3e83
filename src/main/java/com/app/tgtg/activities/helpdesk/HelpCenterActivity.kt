package com.app.tgtg.activities.helpdesk

import app.obnedor.injection.ActivityInjector

/** The help centre screen; injected by its base. */
class HelpCenterActivity : ActivityInjector(7)
