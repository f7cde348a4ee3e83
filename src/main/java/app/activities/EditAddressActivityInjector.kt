package app.activities

/** The activity component as EditAddressActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface EditAddressActivityInjector
