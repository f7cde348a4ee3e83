package app.coroutines

class AppScope
