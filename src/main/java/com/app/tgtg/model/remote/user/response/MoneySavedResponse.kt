package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.payment.Price

/** The money the user saved: the total, the magic bags it took, and the same by period. */
data class MoneySavedResponse(
    val moneySaved: Price = Price(),
    val magicBagCount: Int = 0,
    val periods: List<MoneySavedPeriod> = emptyList(),
)

/** The money saved and magic bags bought in one period (a month, as "yyyy-MM"). */
data class MoneySavedPeriod(
    val period: String? = null,
    val moneySaved: Price = Price(),
    val magicBagCount: Int = 0,
)
