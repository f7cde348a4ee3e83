package charity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.ui.helpers.ScreenHelpers
import com.app.tgtg.model.remote.user.response.charity.Product

/** A product of a donation item: the compiled product row (ScreenHelpers.charityProductRow), its name and how many there are. */
@Composable
fun ProductCard(modifier: Modifier, product: Product) = ScreenHelpers.charityProductRow(modifier, product, currentComposer, 0, 0)
