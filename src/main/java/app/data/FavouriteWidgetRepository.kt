package app.data

class FavouriteWidgetRepository
