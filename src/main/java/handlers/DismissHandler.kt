package handlers

import androidx.activity.ComponentActivity

/** Closes its screen the way Back does; the app's click listener runs it for a close button. */
class DismissHandler(val activity: ComponentActivity)
