package app.loginparams

import app.data.UserRepository
import app.ui.items.ExperimentManager

/** What the sign-in screens read: the user and the experiments. */
class LoginParams(val userRepository: UserRepository, val experimentManager: ExperimentManager)
