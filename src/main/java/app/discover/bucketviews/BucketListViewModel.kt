/*
 * A ViewModel for bucket lists, built with the user repository.
 */
package app.discover.bucketviews

import androidx.lifecycle.ViewModel
import app.data.UserRepository

class BucketListViewModel(
    private val userRepository: UserRepository,
) : ViewModel()
