package flowutil

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** The first value [flow] emits, once it emits one. */
suspend fun awaitFirst(flow: Flow<*>): Any? = flow.first()
