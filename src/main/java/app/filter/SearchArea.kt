package app.filter

/** The area the browse tab searches in: a centre and a radius in km; unset while the centre is unknown. */
data class SearchArea(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val radiusKm: Double? = null,
) {
    /**
     * The radius isn't required, so a centre with no radius counts as set.
     */
    fun isSet(): Boolean = latitude != null && longitude != null
}
