/*
 * Holds the arguments, masks and tag of a screen piece and re-calls that piece when the runtime
 * restarts it. Tag selects which ScreenHelpers function to call. Each arguments slot is an untyped
 * slot that is cast back to what that function takes, which is why unchecked casts are suppressed
 * for the whole file.
 */
@file:Suppress("UNCHECKED_CAST")

package restarts

import android.app.Activity
import app.ui.helpers.ScreenHelpers
import com.app.tgtg.model.remote.order.Order
import runtime.ComposeUtils
import runtime.Composer
import text.TextStyle
import androidx.compose.ui.Modifier

/** Restart block of a three-argument screen piece: tag 13 actionButton, 12 priceLine, 14 orderCard, 9 pageScaffold. */
class ThreeArgRestart(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val changed: Int,
    @JvmField val default: Int,
    @JvmField val tag: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The runtime's own flags argument is not used here; the stored changed mask is rebuilt
     * instead.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        // Setting the lowest bit marks the call as forced, so the helper recomposes rather than
        // skipping its body.
        val flags = ComposeUtils.updateChangedFlags(changed or 1)
        // Tags 13, 12 and 14 pick their own helper; any other tag, 9 included, goes to
        // pageScaffold.
        when (tag) {
            // Modifier and TextStyle slots may hold null, but String, Order and the callbacks are
            // cast as non-null, so a null in those slots throws.
            13 -> ScreenHelpers.actionButton(first as Modifier?, second as String, third as () -> Unit, composer, flags, default)
            12 -> ScreenHelpers.priceLine(first as String?, second as String?, third as TextStyle?, composer, flags, default)
            14 -> ScreenHelpers.orderCard(first as Modifier?, second as Order, third as (Order) -> Unit, composer, flags, default)
            else -> ScreenHelpers.pageScaffold(first as Modifier?, second as Activity?, third as pages.PageViewModel, composer, flags, default)
        }
    }
}

/** Restart block of a four-argument screen piece: tag 4 BadgeItem, 6 bottomSheetDialog. */
class FourArgRestart(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val changed: Int,
    @JvmField val default: Int,
    @JvmField val tag: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        val flags = ComposeUtils.updateChangedFlags(changed or 1)
        // Tag 4 goes to BadgeItem; any other tag goes to bottomSheetDialog.
        if (tag == 4) {
            ScreenHelpers.BadgeItem(first as Modifier?, second as com.app.tgtg.model.remote.badge.Badge,
                third as badges.BadgeViewModel, fourth as (com.app.tgtg.model.remote.badge.Badge) -> Unit, composer, flags, default)
        } else {
            ScreenHelpers.bottomSheetDialog(first as Modifier?, second as sheetstyle.SheetStyle?, third as () -> Unit,
                fourth as (String) -> Unit, composer, flags, default)
        }
    }
}

/** Restart block of the donation inventory screen (tag 9). */
class ViewModelRestart(
    @JvmField val viewModel: Any?,
    @JvmField val onInventoryClick: Any?,
    @JvmField val onBackPressed: Any?,
    @JvmField val changed: Int,
    @JvmField val tag: Int
) : Function2<Composer, Int, Unit> {
    /**
     * This block reads no tag and keeps no default mask: it always calls inventoryContent, with
     * only the rebuilt changed flags.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        ScreenHelpers.inventoryContent(viewModel as inventory.DonationViewModel, onInventoryClick as (String) -> Unit,
            onBackPressed as () -> Unit, composer, ComposeUtils.updateChangedFlags(changed or 1))
    }
}
