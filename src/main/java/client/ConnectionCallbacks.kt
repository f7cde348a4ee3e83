package client

/** Told of a connection's page being set and of its state being cleared. */
interface ConnectionCallbacks {
    /**
     * The page number is passed as given; nothing here checks its range.
     */
    fun setPage(page: Int)
    fun clearState()
}
