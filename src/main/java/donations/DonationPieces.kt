@file:Suppress("UNCHECKED_CAST")

package donations

import app.ui.helpers.ScreenHelpers
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.DonationItem
import runtime.ComposeUtils
import runtime.Composer
import androidx.compose.ui.Modifier

/** A destination of the donation screens' navigation bar: its route and label. */
open class NavItem(@JvmField val route: String, @JvmField val label: Int)

/** The first destination of the donation navigation bar: the charity screens' home. */
class PrimaryNavItem private constructor() : NavItem("home", R.string.i14_tab_home) {
    companion object {
        /**
         * The single shared instance. The private constructor allows no other.
         */
        @JvmField
        val instance = PrimaryNavItem()
    }
}

/** The second destination of the donation navigation bar: the charity's profile. */
class SecondaryNavItem private constructor() : NavItem("profile", R.string.i14_tab_profile) {
    /**
     * The single shared instance. The private constructor allows no other.
     */
    companion object {
        @JvmField
        val instance = SecondaryNavItem()
    }
}

/** Restart block of the donation item card. */
class DonationCardRestart(
    @JvmField val modifier: Modifier?,
    @JvmField val item: DonationItem,
    @JvmField val onAddressClick: (DonationItem) -> Unit,
    @JvmField val changed: Int,
    @JvmField val default: Int,
    @JvmField val tag: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        // The lowest bit of changed is set before it goes through ComposeUtils.updateChangedFlags.
        // The restart's own int argument is ignored.
        ScreenHelpers.donationItemCard(modifier, item, onAddressClick, composer, ComposeUtils.updateChangedFlags(changed or 1), default)
    }
}

/** The inventory screen's item click: hands the item's id to [onInventoryClick]. */
class InventoryClickLambda(
    @JvmField val onInventoryClick: (String) -> Unit,
    @JvmField val item: DonationItem,
    @JvmField val tag: Int
) : Function0<Unit> {
    /**
     * An item with no id hands on an empty string, never null.
     */
    override fun invoke() = onInventoryClick.invoke(item.information.itemId ?: "")
}
