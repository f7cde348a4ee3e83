/*
 * Holds a ConfigManager privately and declares no members.
 */
package app.productdetails

import androidx.lifecycle.ViewModel
import app.data.ConfigManager

class ProductDetailsViewModel(
    private val configManager: ConfigManager,
) : ViewModel()
