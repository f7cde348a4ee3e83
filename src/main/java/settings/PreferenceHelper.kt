package settings

import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The user's unit preference: [preference] is true when weights are shown in pounds. It starts from
 * the device's country (the countries that weigh in pounds) and can be changed.
 */
object PreferenceHelper {
    private val IMPERIAL_COUNTRIES = setOf("US", "LR", "MM")

    val preference = MutableStateFlow(Locale.getDefault().country in IMPERIAL_COUNTRIES)
}
