package errors

/** An error with no more detail than that the request failed; the error view offers [retry]. */
class GenericError(retry: () -> Unit) : DismissHandler(retry)
