package charitydocuments

/** The activity component as CharityDocumentsActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface CharityDocumentsActivityEntryPoint
