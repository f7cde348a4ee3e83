package content

import androidx.compose.runtime.Composer

/** Content that composes itself into [composer] (a compiled composable body). */
fun interface ComposeContent {
    /**
     * changed is the Compose change-flags word, passed through as the caller received it.
     */
    fun content(composer: Composer, changed: Int)
}
