package app.bucketsettings

import androidx.lifecycle.ViewModel
import app.data.ItemRepository

class BucketSettingsViewModel(
    private val itemRepository: ItemRepository,
) : ViewModel()
