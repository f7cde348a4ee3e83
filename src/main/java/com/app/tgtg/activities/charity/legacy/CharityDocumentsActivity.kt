package com.app.tgtg.activities.charity.legacy

import app.obnedor.injection.ActivityInjector

/** The charity documents screen; injected by its base. */
class CharityDocumentsActivity : ActivityInjector(1)
