package config

/** The checkout's settings as the application graph provides them to the item screens. */
class CheckoutConfig
