package com.app.tgtg.activities.login.onboarding

import app.obnedor.injection.ActivityInjector

/** The onboarding screen; injected by its base. */
class OnboardingActivity : ActivityInjector(13)
