package com.app.tgtg.model.remote

/** A backend the hidden server selector offers: its name and base URL. */
data class Server(val name: String? = null, val url: String? = null)
