package listeners

/** Told by an endless list when its next page should load. */
fun interface OnLoadMore {
    /**
     * Called when the next page is due; loading it is the listener's job.
     */
    fun onLoadMore()
}
