package api

/** What a connection's callbacks are forwarded to. */
interface ConnectionHandler {
    /**
     * Implementations receive each forwarded callback; neither call returns a value.
     */
    fun setPage(page: Int)
    fun clearState()
}
