package transitions

import android.app.Activity
import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat

/** Start options that animate the next screen in with [enterAnim] and this one out with [exitAnim]. */
fun animationOptions(activity: Activity, enterAnim: Int, exitAnim: Int): Bundle? =
    ActivityOptionsCompat.makeCustomAnimation(activity, enterAnim, exitAnim).toBundle()
