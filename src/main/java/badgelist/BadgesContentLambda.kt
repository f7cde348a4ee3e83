/*
 * The badges screen's scaffold content as a function object. The badge list comes from the
 * fragment's view model. Selection, detail and info visibility live in the state objects passed
 * in, so tapping a row and closing a card only write those states and recompose. An effect keyed
 * on the selected index runs BadgesFragmentUpdater on each change.
 */
package badgelist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.obnedor.injection.BadgesFragmentUpdater
import app.ui.helpers.ScreenHelpers
import badgeui.OpenedFrom
import com.app.tgtg.R
import com.app.tgtg.activities.badges.BadgesFragment
import com.app.tgtg.model.remote.badge.Badge
import kotlinx.coroutines.CoroutineScope
import runtime.ComposeBridge

/**
 * The badges screen's content (a scaffold content lambda: padding, composer, changed): the user's badges, the
 * selected one's details while [detailShown], and the screen's info while [infoShown]. [level] and [tag] are the
 * compiled lambda's own values.
 */
class BadgesContentLambda(
    @JvmField val level: Int,
    @JvmField val tag: Int,
    @JvmField val fragment: BadgesFragment,
    @JvmField val view: ComposeView,
    @JvmField val selectedBadge: MutableIntState,
    @JvmField val detailShown: MutableState<Any?>,
    @JvmField val infoShown: MutableState<Any?>,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * padding and composer arrive untyped and are cast to PaddingValues and Composer, failing with
     * ClassCastException otherwise; changed is ignored.
     */
    override fun invoke(padding: Any?, composer: Any?, changed: Any?): Any? {
        ComposeBridge.call(composer as Composer, 62134402) { Content(padding as PaddingValues) }
        return Unit
    }

    @Composable
    private fun Content(padding: PaddingValues) {
        // Collecting the badges flow recomposes the content whenever the list changes.
        val badges by fragment.viewModel.badges.collectAsState()
        // Reading intValue during composition makes a new selection recompose this content.
        val selected = selectedBadge.intValue
        // The badge level follows the selected badge (BadgesFragmentUpdater hands a changed one to the view model).
        LaunchedEffect(selected) {
            // Keyed on the index, so each new selection cancels the previous run. The updater gets
            // the current level, the fragment and a fresh int state holding the index, and is
            // invoked in the effect's scope.
            @Suppress("UNCHECKED_CAST")
            (BadgesFragmentUpdater(fragment.viewModel.level.value, fragment, mutableIntStateOf(selected), null) as suspend CoroutineScope.() -> Any?)
                .invoke(this)
        }
        Column(Modifier.fillMaxSize().padding(padding)) {
            // Compared with true because the state holds Any?, so null or a non-Boolean counts as
            // hidden.
            if (infoShown.value == true) {
                Card(Modifier.fillMaxWidth().padding(16.dp)) {
                    Text(stringResource(R.string.t21b_badges_info), Modifier.padding(16.dp))
                    TextButton({ infoShown.value = false }) { Text(stringResource(R.string.t21b_close)) }
                }
            }
            // getOrNull turns an index outside the list, such as after the list shrinks, into
            // null, so no details are shown.
            val shown = badges.getOrNull(selected)
            if (detailShown.value == true && shown != null) {
                // The badge's card; an earned badge opens the earned-badge sheet over it, and a tap on its image again.
                val sheetShown = remember(selected) { mutableStateOf(true) }
                // Tapping the badge's image sets sheetShown back to true.
                ScreenHelpers.BadgeItem(null, shown, fragment.viewModel, { sheetShown.value = true }, currentComposer, 0, 1)
                val achieved = shown.achievedAtUtc
                // Only badges with an achievedAtUtc get the earned sheet.
                if (sheetShown.value && achieved != null) {
                    // Dismiss and the call to action share this lambda and both only hide the
                    // sheet until the image is tapped or another badge is chosen.
                    val hide = { sheetShown.value = false }
                    ScreenHelpers.showEarnedBadgeDialog(
                        null, OpenedFrom.BADGES, stringResource(R.string.t21b_badge_earned, achieved), hide, hide, currentComposer, 0, 1,
                    )
                }
                // Closing only clears detailShown; the selected index is kept.
                TextButton({ detailShown.value = false }) { Text(stringResource(R.string.t21b_close)) }
            }
            // The empty text sits above the LazyColumn, which then has no rows.
            if (badges.isEmpty()) {
                Text(stringResource(R.string.t21b_badges_empty), Modifier.padding(16.dp))
            }
            LazyColumn(Modifier.fillMaxWidth()) {
                // The selection is stored as a position in badges, so if the list reorders, it
                // points at whichever badge is now at that index.
                itemsIndexed(badges) { index, badge -> Row(badge) { select(index) } }
            }
        }
    }

    @Composable
    private fun Row(badge: Badge, onClick: () -> Unit) {
        Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)) {
            Text(badge.name.orEmpty())
            badge.achievedAtUtc?.let { Text(it) }
        }
    }

    /** Shows the badge at [index]. */
    private fun select(index: Int) {
        // The index is set before detailShown, so the details card that appears reads the new
        // selection.
        selectedBadge.intValue = index
        detailShown.value = true
    }
}
