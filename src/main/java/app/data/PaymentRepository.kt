package app.data

class PaymentRepository
