package contactus

/** The activity component as ContactUsActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface ContactUsActivityEntryPoint
