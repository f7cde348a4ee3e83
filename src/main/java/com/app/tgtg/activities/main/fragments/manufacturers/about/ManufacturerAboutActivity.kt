package com.app.tgtg.activities.main.fragments.manufacturers.about

import app.obnedor.injection.ActivityInjector

/** The manufacturer about screen; injected by its base. */
class ManufacturerAboutActivity : ActivityInjector(18)
