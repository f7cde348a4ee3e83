package app.checkout

import com.app.tgtg.R

/** The loading screen's text. */
enum class ProcessingMessage(val text: Int) { CHECKOUT(R.string.checkout_processing) }
