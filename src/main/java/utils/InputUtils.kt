package utils

import android.app.Activity
import android.content.Context
import android.util.Patterns
import android.view.inputmethod.InputMethodManager
import util.Utils

/** Hides the soft keyboard from [activity]'s focused view, if any. */
fun hideKeyboard(activity: Activity) {
    val view = activity.currentFocus ?: return
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

/** Whether [email] is not an e-mail address. */
fun isInvalidEmail(email: String): Boolean = !Patterns.EMAIL_ADDRESS.matcher(email).matches()

/** Whether [phone] (with its leading plus and country code) is not a phone number of 8 to 15 digits. */
fun isInvalidPhoneNumber(phone: String): Boolean = !Regex("\\+[1-9][0-9]{7,14}").matches(phone)

/** Whether the device has a network connection. */
fun isNetworkAvailable(context: Context): Boolean = Utils.isNetworkAvailable(context)
