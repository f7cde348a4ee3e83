package app.checkout

class CheckoutViewModel2
