package com.app.tgtg.model.remote.hiddenstores.request

/** Unlocks the hidden store whose secret [code] the user entered. */
data class UnlockHiddenStoreRequest(val code: String? = null)
