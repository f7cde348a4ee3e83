package app.data

class ConfigRepository
