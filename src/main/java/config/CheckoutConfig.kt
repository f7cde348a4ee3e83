package config

/** The checkout settings of an item screen. */
class CheckoutConfig
