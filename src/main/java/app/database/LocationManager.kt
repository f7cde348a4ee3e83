package app.database

class LocationManager
