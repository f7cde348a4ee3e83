package app.data

class ItemRepository
