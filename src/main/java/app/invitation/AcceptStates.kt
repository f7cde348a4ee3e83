package app.invitation

/** Accepting an invitation has started. */
enum class AcceptingState { STARTED }

/** Accepting an invitation has ended (failed; a success goes on with the order's collection). */
enum class AcceptedState { FINISHED }

/** The delegated collection's animation has started. */
object CollectionDelegationStarted

/** The delegated collection's animation has finished. */
object CollectionDelegationFinished
