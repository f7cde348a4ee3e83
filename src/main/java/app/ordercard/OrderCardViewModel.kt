/*
 * A view model that privately holds a config manager and a product cache, nothing more.
 */
package app.ordercard

import androidx.lifecycle.ViewModel
import app.data.ConfigManager
import app.ui.items.ProductCache

class OrderCardViewModel(
    private val configManager: ConfigManager,
    private val productCache: ProductCache,
) : ViewModel()
