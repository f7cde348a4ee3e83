package app.address

import androidx.lifecycle.ViewModel
import app.data.UserRepository

class AddressViewModel(
    private val userRepository: UserRepository,
) : ViewModel()
