package app.orders

class OrderRepository
