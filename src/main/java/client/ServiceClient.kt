package client

import status.ConnectionStatus

/** A client of a bound service: on a successful connection it requests the service with its scopes. */
abstract class ServiceClient(val failureListener: FailureListener?) {
    /** Told when connecting failed. */
    fun interface FailureListener {
        fun onFailure(status: ConnectionStatus)
    }

    abstract fun scopes(): Set<String>

    /**
     * accountName may be null; scopes are the set that scopes() returns.
     */
    abstract fun requestService(accountName: String?, scopes: Set<String>)
}
