package app.preferences

class PreferenceStore
