package app.profile.coordinator

import app.data.UserRepository
import app.ui.items.ExperimentManager

/** What the profile screens read: the user and the experiments. */
class ProfileCoordinator(val userRepository: UserRepository, val experimentManager: ExperimentManager)
