/*
 * Binds the notification settings toolbar, a LinearLayout with a back ImageButton and a title
 * text. It can stand alone through inflate. NotificationSettingsBinding also binds it in place by
 * finding the toolbar view in the settings screen and passing that view to bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/notification_settings_toolbar.xml, written by hand in the generated form. */
class NotificationSettingsToolbarBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val btnBack: ImageButton,
    @JvmField val tvTitle: TextView,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): NotificationSettingsToolbarBinding {
            val root = inflater.inflate(R.layout.notification_settings_toolbar, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * bind does no inflation, so the nested use shares the screen's own views; changing
         * tvTitle through either binding changes the same TextView.
         */
        @JvmStatic
        fun bind(rootView: View): NotificationSettingsToolbarBinding =
            NotificationSettingsToolbarBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.btnBack),
                ViewCompat.requireViewById(rootView, R.id.tvTitle),
            )
    }
}
