package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit

import app.obnedor.injection.ActivityInjector

/** The edit data screen; injected by its base. */
class EditDataActivity : ActivityInjector(29)
