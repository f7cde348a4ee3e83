/*
 * A no-op callback, passed as BackHandler's action on the post-purchase screen.
 */
package app.navgraph

internal val CALLBACK: () -> Unit = {}
