/*
 * Binds the tracking consent screen and keeps its two switches in step with a consent view model.
 * bind resolves the eight views; afterwards a caller sets viewModel and lifecycleOwner in either
 * order. Once both are non-null, observeState attaches stateObserver to the model's state under
 * that owner, and each ConsentResult it delivers sets the personalized-ads and anonymous-tracking
 * switches.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.consent.ConsentResult
import app.consent.ConsentViewModel
import com.app.tgtg.R

/**
 * Binding of layout/tracking_consent.xml, written by hand in the generated form; once it has both
 * [viewModel] and [lifecycleOwner], the two switches follow the view model's consent state.
 */
class TrackingConsentBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val btnBack: ImageButton,
    @JvmField val tvReadFull: TextView,
    @JvmField val personalizedAdsInfo: ImageButton,
    @JvmField val personalizedAdsSwitchRow: SwitchCompat,
    @JvmField val anonymousTrackingInfo: ImageButton,
    @JvmField val anonymousTrackingSwitchRow: SwitchCompat,
    @JvmField val btnSave: TextView,
    @JvmField val btnClear: TextView,
) {
    /** Each switch row is the switch itself, so a tap on the row toggles it before the row's listener reads it. */
    @JvmField val switchState: SwitchCompat = personalizedAdsSwitchRow

    /**
     * Same object as anonymousTrackingSwitchRow; stateObserver writes pseudonymousTracking into
     * it.
     */
    @JvmField val switchState2: SwitchCompat = anonymousTrackingSwitchRow

    private val stateObserver = Observer<ConsentResult> { state ->
        switchState.isChecked = state.adsPersonalization
        // Setting isChecked on a SwitchCompat calls its OnCheckedChangeListener when the value
        // changes, so a listener on either switch also runs for these updates from the model.
        switchState2.isChecked = state.pseudonymousTracking
    }

    var viewModel: ConsentViewModel? = null
        set(value) {
            // The observer is removed from the outgoing model first, so replacing the model, or
            // setting it to null, stops updates from the old one.
            field?.state?.removeObserver(stateObserver)
            field = value
            observeState()
        }

    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            field = value
            observeState()
        }

    val root: LinearLayout
        get() = rootView

    private fun observeState() {
        val model = viewModel ?: return
        val owner = lifecycleOwner ?: return
        // Removing before observing keeps a single registration when a setter runs again; for
        // example, setting lifecycleOwner twice with the same model moves the observer to the new
        // owner instead of adding it twice.
        model.state.removeObserver(stateObserver)
        model.state.observe(owner, stateObserver)
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): TrackingConsentBinding {
            val root = inflater.inflate(R.layout.tracking_consent, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): TrackingConsentBinding =
            TrackingConsentBinding(
                rootView as LinearLayout,
                ViewCompat.requireViewById(rootView, R.id.btnBack),
                ViewCompat.requireViewById(rootView, R.id.tvReadFull),
                ViewCompat.requireViewById(rootView, R.id.personalizedAdsInfo),
                ViewCompat.requireViewById(rootView, R.id.personalizedAdsSwitchRow),
                ViewCompat.requireViewById(rootView, R.id.anonymousTrackingInfo),
                ViewCompat.requireViewById(rootView, R.id.anonymousTrackingSwitchRow),
                ViewCompat.requireViewById(rootView, R.id.btnSave),
                ViewCompat.requireViewById(rootView, R.id.btnClear),
            )
    }
}
