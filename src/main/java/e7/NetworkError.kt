package e7

/** A request failed because the server could not be reached. */
object NetworkError
