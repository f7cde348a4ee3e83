package app.database

class AppSettings2
