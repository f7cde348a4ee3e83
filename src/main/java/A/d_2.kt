package A

/** A notification run by kind: 15 sends a snapshot observer's gathered changes. */
class d_2(private val kind: Int, private val target: Any?) : () -> Unit {
    override fun invoke() {
        // Any other kind throws at once rather than doing nothing.
        when (kind) {
            15 -> (target as c0.A_2).sendNotifications()
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
