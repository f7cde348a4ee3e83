package e7

import w6.RequestError

/** A request failed for a reason other than the network; [error] says which. */
class GenericError(val error: RequestError)
