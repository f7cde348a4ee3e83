package com.app.tgtg.model.remote.user.requests

import androidx.annotation.StringRes
import com.app.tgtg.R

/** The gender a user may give in the profile, with its label [res]. */
enum class UserGender(@StringRes val res: Int) {
    /**
     * Each constant pairs with its label string; declaration order is the ordinal order.
     */
    MALE(R.string.demographics_gender_male),
    FEMALE(R.string.demographics_gender_female),
    OTHER(R.string.demographics_gender_other),
}
