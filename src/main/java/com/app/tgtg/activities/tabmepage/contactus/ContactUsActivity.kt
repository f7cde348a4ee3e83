package com.app.tgtg.activities.tabmepage.contactus

import app.obnedor.injection.ActivityInjector

/** The contact us screen; injected by its base. */
class ContactUsActivity : ActivityInjector(25)
