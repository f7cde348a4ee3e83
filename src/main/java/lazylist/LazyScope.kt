package lazylist

/** The scope a lazy list's items are added in. */
typealias LazyScope = androidx.compose.foundation.lazy.LazyListScope
