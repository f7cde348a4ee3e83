package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The application's coroutine scope: work in it outlives screens and one failure stops no other. */
class AppScope : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Default)
