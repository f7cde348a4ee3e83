package scopes

/** A coroutine scope work is launched in. */
typealias ScopeHandle = kotlinx.coroutines.CoroutineScope
