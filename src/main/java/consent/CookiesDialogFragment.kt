package consent

import androidx.fragment.app.DialogFragment
import cookies.CookieConsentCallback
import cookies.CookieSettingsCallback

/**
 * The cookie consent dialog; its arguments say whether it opens at app start (IS_FROM_APP_START),
 * from a deep link (IS_FROM_DEEPLINK) and for a signed-in user (IS_LOGGED_IN).
 */
class CookiesDialogFragment(
    val cookieSettingsCallback: CookieSettingsCallback?,
    val cookieConsentCallback: CookieConsentCallback?
) : DialogFragment()
