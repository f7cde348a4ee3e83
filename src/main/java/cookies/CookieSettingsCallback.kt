package cookies

/** Told when the user opens the cookie settings from the cookie consent dialog. */
interface CookieSettingsCallback
