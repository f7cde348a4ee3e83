/*
 * Turns one list index into one clickable offer row: `invoke` takes the offer at that index, wraps
 * `SpecialOfferRow` in a composable lambda and runs it with the caller's composer, so a tap
 * reports that offer to `onOfferClick`.
 */
package offers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.app.tgtg.model.remote.specialoffers.SpecialOffer

/** The rows of the special offers list in compiled item form: row i shows [offers] i and reports its click. */
class SpecialOfferRows(
    val kind: Int,
    val offers: List<SpecialOffer>,
    val onOfferClick: (SpecialOffer) -> Unit,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // The index must lie within `offers`; one outside it throws.
        val offer = offers[index]
        // The lambda captures this `offer`, so each row reports its own offer.
        val row: @Composable () -> Unit = { SpecialOfferRow(offer, onOfferClick) }
        (row as Function2<Composer, Int, Unit>).invoke(composer, 0)
    }
}

@Composable
private fun SpecialOfferRow(offer: SpecialOffer, onClick: (SpecialOffer) -> Unit) {
    // A null id shows an empty label; `clickable` comes before `padding`, so the padded area is
    // tappable too.
    Text(offer.id ?: "", Modifier.fillMaxWidth().clickable { onClick(offer) }.padding(16.dp))
}
