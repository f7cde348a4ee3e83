@file:Suppress("UNCHECKED_CAST")

package shared

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.app.tgtg.model.remote.item.response.DonationItem
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import images.Images
import measure.ContentScales
import runtime.ComposeBridge
import runtime.Composer

/** A sheet's dismiss: calls onDismiss. */
class DismissLambda(@JvmField val tag: Int, @JvmField val onDismiss: Function0<*>) : Function0<Unit> {
    override fun invoke() {
        onDismiss.invoke()
    }
}

/** Window insets modifiers. */
object Insets {
    @JvmStatic
    fun systemBarsPadding(modifier: Modifier): Modifier = modifier.systemBarsPadding()
}

/** The store logo of a flash-sale card, cropped into its shape. */
class ItemLambda(
    @JvmField val item: FlashSalesItem,
    @JvmField val animateFavorite: Boolean,
    @JvmField val tag: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        Images.asyncImage(item.store.logoPicture.currentUrl, null, ContentScales.crop, composer, 0, 2)
    }
}

/**
 * Two captured values and a body by tag. 7: an address click handing the donation item on. 9: the map overlay's
 * body (the overlay state's text). 4: a page scaffold's body (the page state's text under the top bar). Its arity
 * follows the tag, so Kotlin's function-type checks see a click (0) or a composable body (3).
 */
class PairLambda(
    @JvmField val tag: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : kotlin.jvm.internal.Lambda<Unit>(if (tag == 7) 0 else 3), Function0<Unit>, Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke() {
        (first as (DonationItem) -> Unit).invoke(second as DonationItem)
    }

    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) = ComposeBridge.call(composer, 1369813000 + tag) {
        val state = if (tag == 4) (first as State<*>).value else first
        Text(state?.toString() ?: "", Modifier.padding(padding))
    }
}
