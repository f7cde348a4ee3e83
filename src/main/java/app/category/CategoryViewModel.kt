/*
 * A view model that only keeps the user repository it is built with.
 */
package app.category

import androidx.lifecycle.ViewModel
import app.data.UserRepository

class CategoryViewModel(
    private val userRepository: UserRepository,
) : ViewModel()
