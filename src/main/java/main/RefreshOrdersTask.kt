/*
 * A suspend function object: running it in a coroutine calls ApplicationViewModel.refreshOrders
 * and ignores the scope passed in.
 */
package main

import app.home.ApplicationViewModel
import kotlinx.coroutines.CoroutineScope

/** Reloads the main screen's active orders. */
class RefreshOrdersTask(val viewModel: ApplicationViewModel, val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.refreshOrders()
}
