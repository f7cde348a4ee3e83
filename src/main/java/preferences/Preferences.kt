package preferences

/** The preferences module instance the application graph is built with; it holds no state. */
class Preferences
