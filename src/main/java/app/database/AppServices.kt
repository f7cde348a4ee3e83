package app.database

/** The app-wide service injected into the settings and profile screens. */
class AppServices
