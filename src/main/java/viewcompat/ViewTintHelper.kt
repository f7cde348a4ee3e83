package viewcompat

import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.ViewCompat

/** Tints a view's background through the compat library. */
object ViewTintHelper {
    @JvmStatic
    fun setBackgroundTint(view: View, tint: ColorStateList?) = ViewCompat.setBackgroundTintList(view, tint)
}
