package onboarding

/** The activity component as OnboardingActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface OnboardingActivityEntryPoint
