package com.app.tgtg.activities.locationpicker

import app.obnedor.injection.ActivityInjector

/** The location picker screen; injected by its base. */
class LocationPickerActivity : ActivityInjector(9)
