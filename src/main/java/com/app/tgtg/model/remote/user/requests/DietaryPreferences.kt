package com.app.tgtg.model.remote.user.requests

import androidx.annotation.StringRes
import com.app.tgtg.R

/** The diet a user may give in the profile, with its label [res]. */
enum class DietaryPreferences(@StringRes val res: Int) {
    /**
     * Each constant pairs with its label string; declaration order is also the ordinal order.
     */
    NONE(R.string.demographics_food_no_preference),
    VEGETARIAN(R.string.demographics_food_vegetarian),
    VEGAN(R.string.demographics_food_vegan),
}
