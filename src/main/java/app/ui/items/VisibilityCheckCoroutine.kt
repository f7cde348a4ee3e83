/*
 * Asks the repository whether the view passes the config and threshold and hands the result to the
 * callback; a null view skips both.
 */
package app.ui.items

import android.view.View
import app.data.ItemRepository

class VisibilityCheckCoroutine(
    private val view: View?,
    private val repository: ItemRepository,
    private val config: VisibilityConfig,
    private val threshold: Int,
    private val onResultCallback: (Boolean) -> Unit
) {
    suspend fun check() {
        view?.let {
            val visible = repository.checkVisibility(it, config, threshold)
            onResultCallback(visible)
        }
    }
}
