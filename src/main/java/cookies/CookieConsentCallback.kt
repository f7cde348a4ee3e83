package cookies

/** Told of the user's answer in the cookie consent dialog. */
interface CookieConsentCallback
