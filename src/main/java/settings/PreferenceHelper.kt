package settings

import app.database.PreferenceFiles
import app.filter.SearchArea
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The user's unit preference: [preference] is true when weights are shown in pounds. It starts from
 * the device's country (the countries that weigh in pounds) and can be changed.
 */
object PreferenceHelper {
    private val IMPERIAL_COUNTRIES = setOf("US", "LR", "MM")

    val preference = MutableStateFlow(Locale.getDefault().country in IMPERIAL_COUNTRIES)

    /** The browse search area kept in the "settings" preferences; unset when none is saved. */
    fun loadSearchArea(): SearchArea = PreferenceFiles.settings.let {
        SearchArea(
            latitude = it.getString("search_area_latitude", null)?.toDoubleOrNull(),
            longitude = it.getString("search_area_longitude", null)?.toDoubleOrNull(),
            radiusKm = it.getString("search_area_radius_km", null)?.toDoubleOrNull(),
        )
    }
}
