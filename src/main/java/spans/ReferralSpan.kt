package spans

import android.content.Context
import android.graphics.Typeface
import android.text.style.StyleSpan

/** Sets the number in a referral card's text in bold. */
class ReferralSpan(context: Context) : StyleSpan(Typeface.BOLD)
