package app.checkout

/** What the loading screen waits for. */
enum class ProcessingType { PAYMENT }
