package terms

/** The activity component as TermsAccessActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface TermsAccessActivityEntryPoint
