package com.app.tgtg.activities.login.terms

import app.obnedor.injection.ActivityInjector

/** The terms screen; injected by its base. */
class TermsAccessActivity : ActivityInjector(15)
