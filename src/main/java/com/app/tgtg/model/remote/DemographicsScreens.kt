package com.app.tgtg.model.remote

/** The demographics survey's screens: its four questions (with the key the server takes) and the closing thanks. */
enum class DemographicsScreens(val question: String?) {
    GENDER_SCREEN("GENDER"),
    DATE_OF_BIRTH_SCREEN("DATE_OF_BIRTH"),
    FOOD_PREFERENCES_SCREEN("FOOD_PREFERENCES"),
    POSTAL_CODE_SCREEN("POSTAL_CODE"),
    /**
     * The closing screen asks nothing, so its question key is null.
     */
    THANKS_SCREEN(null),
}
