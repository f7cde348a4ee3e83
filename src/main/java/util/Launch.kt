package util

import android.view.View
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as launchIn
import kotlinx.coroutines.runBlocking

/** Starts [block] in [scope] (in [context] when one is given). */
fun launch(scope: CoroutineScope, context: CoroutineContext = EmptyCoroutineContext, block: suspend () -> Unit): Job =
    scope.launchIn(context) { block() }

/** Runs [block] on [context] and waits for it: the caller's thread blocks until it has finished. */
fun <T> launchOn(context: CoroutineContext, block: suspend () -> T): T =
    runBlocking(context) { block() }

/** Runs [action] with the view when [view] is clicked. */
fun setClickListener(view: View, action: (View) -> Unit) {
    // The clicked view is passed on, so one action can serve several views.
    view.setOnClickListener { action(it) }
}
