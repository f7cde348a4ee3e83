package M

/** Takes a position (an offset packed in one long, x in the high 32 bits); [g] is the call. */
fun interface t0_2 {
    /**
     * Example: x = 3, y = 5 is packed as 0x0000000300000005.
     */
    fun g(offset: Long)
}
