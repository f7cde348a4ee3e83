@file:Suppress("UNCHECKED_CAST")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package badgeui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.navgraph.tabNavOptions
import androidx.navigation.compose.currentBackStackEntryAsState
import com.app.tgtg.model.remote.badge.Badge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import runtime.ComposeBridge
import runtime.Composer

/** Where the earned-badge sheet was opened from. */
enum class OpenedFrom { PROFILE, BADGES }

/** The kinds of an animation's marker segments. */
enum class MarkerType { wiggle, snap, clap }

/** A badge image's click: hands the badge to [onClick]. */
class BadgeClickLambda(@JvmField val onClick: (Badge) -> Unit, @JvmField val badge: Badge, @JvmField val tag: Int) : Function0<Unit> {
    override fun invoke() = onClick.invoke(badge)
}

/** The earned-badge sheet's content: the date it was earned and the call to action, which closes the sheet first. */
class BadgeDialogContent(
    @JvmField val modifier: Modifier?,
    @JvmField val openedFrom: OpenedFrom,
    @JvmField val earnedDate: String,
    @JvmField val scope: CoroutineScope,
    @JvmField val sheetState: SheetState,
    @JvmField val onCTAClicked: () -> Unit
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(column: ColumnScope, composer: Composer, changed: Int) = ComposeBridge.call(composer, 1730094946) {
        // A null modifier falls back to the plain Modifier.
        Text(earnedDate, (modifier ?: Modifier).padding(16.dp))
        Button({
            // onCTAClicked runs once the hide completes, and also if the hide is cancelled.
            scope.launch { sheetState.hide() }.invokeOnCompletion { onCTAClicked() }
        }, Modifier.padding(16.dp)) { Text(stringResource(android.R.string.ok)) }
    }
}

/** The navigation bar's items: one per destination route, selected when it is the current one; a tap opens it as a tab. */
class NavigationBarContent(
    @JvmField val tag: Int,
    @JvmField val navController: NavController,
    @JvmField val items: List<donations.NavItem>,
    @JvmField val modifier: Modifier?
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(row: RowScope, composer: Composer, changed: Int) = ComposeBridge.call(composer, 14365334) {
        // Observing the back stack recomposes the bar when the destination changes, which moves
        // the selection.
        val entry by navController.currentBackStackEntryAsState()
        for (item in items) {
            with(row) {
                // Only an exact route match selects an item. The cast throws unless navController
                // is a NavHostController.
                NavigationBarItem(entry?.destination?.route == item.route, { navController.navigate(item.route, tabNavOptions(navController as NavHostController)) },
                    { Text(stringResource(item.label)) }, label = { Text(stringResource(item.label)) })
            }
        }
    }
}
