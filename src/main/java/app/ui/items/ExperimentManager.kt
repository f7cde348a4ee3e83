package app.ui.items

import app.data.UserRepository

/** Reads the variant the server assigned to this user for an experiment; null when none. */
class ExperimentManager(private val userRepository: UserRepository) {
    /**
     * Null when the settings have no experiments, or no entry for this key.
     */
    fun getExperimentValue(key: ExperimentKey): String? =
        userRepository.getAppSettings().experiments?.get(key.name)

    /**
     * Same result as getExperimentValue.
     */
    fun getExperiment(key: ExperimentKey): String? = getExperimentValue(key)

    /**
     * Same result as getExperimentValue.
     */
    fun getVariant(key: ExperimentKey): String? = getExperimentValue(key)
}
