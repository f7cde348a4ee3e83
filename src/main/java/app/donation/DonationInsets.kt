package app.donation

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.app.tgtg.activities.donations.DonationActivity
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Where the donation screen's views go around the system bars: the header's top offset and the button's bottom offset. */
data class DonationLayoutState(val startOffset: Int, val buttonStyle: Int)

/** The donation screen's layout state, a new one each time the window's system bar insets change. */
val DonationActivity.stateFlow: Flow<DonationLayoutState>
    get() = callbackFlow {
        val root = binding.root
        /**
         * Only one insets listener is kept per view, so collecting this twice leaves only the
         * latest collector fed.
         */
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // trySend never suspends inside the listener; a state the buffer can't take is
            // dropped.
            trySend(DonationLayoutState(startOffset = bars.top, buttonStyle = bars.bottom))
            // The insets are returned unconsumed so the children still get them.
            insets
        }
        /**
         * This asks for a pass now, so the first state comes without waiting for the bars to
         * change.
         */
        ViewCompat.requestApplyInsets(root)
        /**
         * The listener is removed when collection stops, so the root no longer reaches a dead
         * channel.
         */
        awaitClose { ViewCompat.setOnApplyWindowInsetsListener(root, null) }
    }
