package com.app.tgtg.model.remote

/** The servers the hidden server selector offers. */
data class EnvironmentListResult(val environments: List<Server>? = null)
