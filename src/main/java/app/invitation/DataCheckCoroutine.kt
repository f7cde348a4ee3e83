/*
 * Returns the first value of the mapped preferences flow as a Boolean, using false when that value
 * is null.
 */
package app.invitation

import flows.MappedFlow
import flowutil.awaitFirst

suspend fun checkData(viewModel: SurpriseBagOrderViewModel): Boolean {
    val data = viewModel.preferencesStore.data
    val mapped = MappedFlow(data, 6)
    val state = awaitFirst(mapped) as Boolean?
    return state ?: false
}
