package animation

/** The animated content scope a navigation destination is composed in: the real one. */
typealias AnimatedScope = androidx.compose.animation.AnimatedContentScope
