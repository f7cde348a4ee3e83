package viewcompat

import android.view.View
import androidx.core.view.ViewCompat

/** Sets a view's elevation through the compat library. */
object ViewElevationHelper {
    @JvmStatic
    fun setElevation(view: View, elevation: Float) = ViewCompat.setElevation(view, elevation)
}
