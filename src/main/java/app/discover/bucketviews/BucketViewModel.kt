/*
 * A ViewModel that only holds the given user repository for its callers.
 */
package app.discover.bucketviews

import androidx.lifecycle.ViewModel
import app.data.UserRepository

class BucketViewModel(
    val userRepository: UserRepository,
) : ViewModel()
