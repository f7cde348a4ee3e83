package app.ui.items

class ExperimentManager {
    /** The variant assigned to the user for each running experiment. */
    val values: MutableMap<ExperimentKey, String> = mutableMapOf()

    /** The assigned variant, or null when the experiment is not running for this user. */
    fun getExperimentValue(key: ExperimentKey): String? = values[key]
}
