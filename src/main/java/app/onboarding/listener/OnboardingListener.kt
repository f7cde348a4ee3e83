package app.onboarding.listener

/** Marker interface of the dependency graph, implemented by ViewComponentImpl; it has no members. */
interface OnboardingListener
