package com.app.tgtg.activities.login.email

import app.obnedor.injection.ActivityInjector

/** The e-mail code sign-in screen; injected by its base. */
class EmailCodeAccessActivity : ActivityInjector(12)
