package components

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.obnedor.loyalty.ButtonSectionContent
import app.obnedor.loyalty.LoyaltyStampsContent
import com.app.tgtg.R
import ordercard.OrderCardViews
import runtime.ComposeBridge

/** material3 Card under a second compiled name. */
typealias CardComponents = cards.CardComposables

/** The order card's "need to know" link (compiled call form), shown while [show]. Restarts through [ButtonSectionContent] 0. */
fun AllergensSection(changed: Int, composer: Composer, onOpen: () -> Unit, show: Boolean) {
    // The restart group lets Compose recompose this call alone, through the scope set on ending.
    val impl = composer.startRestartGroup(-1403512869)
    ComposeBridge.call(impl, -1403512868) {
        if (show) TextButton(onClick = onOpen) { Text(stringResource(R.string.i20_need_to_know)) }
    }
    // endRestartGroup returns null when nothing in the group read state; then no restart scope is
    // set.
    impl.endRestartGroup()?.updateScope(ButtonSectionContent(onOpen, show, changed, 0))
}

/**
 * The loyalty stamps of a collected order's card (compiled call form): [stampCount] of nine, none while not [enabled]
 * (business mode) or unknown. Restarts through [LoyaltyStampsContent].
 */
fun StampsSectionInner(
    stampCount: Long?, enabled: Boolean?, onStampsClick: (() -> Unit)?, modifier: Modifier,
    composer: Composer, changed: Int, default: Int,
) {
    val impl = composer.startRestartGroup(-1403512867)
    ComposeBridge.call(impl, -1403512866) {
        // A null enabled counts as enabled; a null stampCount shows no stamps, and toInt keeps
        // only the low 32 bits.
        if (enabled != false && stampCount != null) OrderCardViews.Stamps(stampCount.toInt(), onStampsClick, modifier)
    }
    impl.endRestartGroup()?.updateScope(LoyaltyStampsContent(stampCount, enabled, onStampsClick, modifier, changed, default))
}
