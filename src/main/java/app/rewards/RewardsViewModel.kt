package app.rewards

import androidx.lifecycle.ViewModel
import app.data.ProfileRepository

class RewardsViewModel(
    private val profileRepository: ProfileRepository,
) : ViewModel()
