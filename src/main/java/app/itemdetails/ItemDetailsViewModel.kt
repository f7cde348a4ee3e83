package app.itemdetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.data.ItemRepository

class ItemDetailsViewModel(
    private val itemRepository: ItemRepository,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel()
