package failure

/** The server could not be reached. */
data object NetworkFailure
