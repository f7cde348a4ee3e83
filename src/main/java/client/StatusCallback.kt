package client

import status.ConnectionStatus

/** Told of a connection attempt's outcome. */
interface StatusCallback {
    /**
     * Called once with the outcome of one attempt, whether it succeeded or failed.
     */
    fun onEvent(event: ConnectionStatus)
}
