package host

import androidx.compose.runtime.Composer

/** A screen part that hosts compiled content; [hostContent] composes a host's content. */
fun interface ComposeHost {
    /**
     * A fun interface, so a lambda taking composer and changed can serve as a host.
     */
    fun content(composer: Composer, changed: Int)

    companion object {
        /** Composes [host]'s content into [composer]. */
        @JvmStatic
        fun hostContent(host: ComposeHost, composer: Composer, changed: Int) = host.content(composer, changed)
    }
}
