package d5

/** Called when its screen resumes; [b] is the call. */
fun interface d_2 {
    /**
     * Runs on every resume, so it must tolerate being called repeatedly.
     */
    fun b()
}
