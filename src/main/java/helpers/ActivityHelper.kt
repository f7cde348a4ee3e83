package helpers

import android.app.Activity

/** Made for one screen, around its activity. */
class ActivityHelper(val activity: Activity)
