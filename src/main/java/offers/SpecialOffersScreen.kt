/*
 * `SpecialOffersScreen` hands the screen to `ComposeBridge` as a `ComposeLambda` of kind 29 built
 * on the current activity; `SpecialOffersList` collects the view model's `specialOffers` flow and
 * draws a top bar whose back action finishes the activity, an empty-state message and a lazy
 * column of offer ids. Both need a `LocalContext` that is a `SpecialOffersActivity` or an
 * `Activity`, or the cast throws.
 */
package offers

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.lambdas.ComposeLambda
import app.rewards.RewardsViewModel
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.specialoffers.SpecialOffersActivity
import components.TopBar
import runtime.ComposeBridge
import theme.AppColors

/** The special offers screen: the compiled screen (ComposeLambda kind 29), its nav host over the offers list, with a loading overlay. */
@Composable
fun SpecialOffersScreen(viewModel: RewardsViewModel) =
    ComposeBridge.composable(ComposeLambda(29, LocalContext.current as SpecialOffersActivity) as Any as Function2<Composer, Int, Unit>)()

/** The special offers list: the user's offers as [viewModel] loaded them. */
@Composable
fun SpecialOffersList(viewModel: RewardsViewModel) {
    // Each value the flow emits recomposes the list; null means no response has arrived yet.
    val response by viewModel.specialOffers.collectAsState()
    val activity = LocalContext.current as Activity
    Column {
        TopBar(AppColors.Background, R.string.t9b_special_offers) { activity.finish() }
        // A null response and a response with a null list both give an empty list here.
        val offers = response?.specialOffers.orEmpty()
        // The message needs a response: null shows neither message nor rows, a response with 0
        // offers shows the message, and one with 3 offers shows 3 rows.
        if (response != null && offers.isEmpty()) {
            Text(stringResource(R.string.t9b_no_special_offers), Modifier.padding(16.dp))
        }
        LazyColumn {
            // An offer with a null id shows an empty row.
            items(offers) { offer -> Text(offer.id.orEmpty(), Modifier.fillMaxWidth().padding(16.dp)) }
        }
    }
}
