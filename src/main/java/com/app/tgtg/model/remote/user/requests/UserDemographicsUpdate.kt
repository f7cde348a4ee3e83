package com.app.tgtg.model.remote.user.requests

/** One answer of the demographics survey: the question's key and the answer. */
class UserDemographicsUpdate(
    val question: String? = null,
    val answer: String? = null,
)
