package app.item.products

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.app.tgtg.model.remote.user.response.charity.Product
import runtime.ComposeBridge

// The product list item's calls in their compiled (explicit-composer) form, on the real composables.

/** [charity.ProductCard] of [product]. */
@Suppress("FunctionName")
internal fun ProductCard(modifier: Modifier, product: Product, composer: Composer) =
    ComposeBridge.call(composer, 1428093190) { charity.ProductCard(modifier, product) }

/** material3 Text of [text] in [style]. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
internal fun Text(text: String, style: TextStyle, composer: Composer, changed: Int) =
    ComposeBridge.call(composer, 1428093191) { androidx.compose.material3.Text(text, style = style) }

/** A Spacer of [modifier]. */
@Suppress("FunctionName")
internal fun Spacer(modifier: Modifier, composer: Composer) =
    ComposeBridge.call(composer, 1428093192) { androidx.compose.foundation.layout.Spacer(modifier) }

/** material3 HorizontalDivider. */
@Suppress("FunctionName")
internal fun HorizontalDivider(modifier: Modifier, thickness: Dp, color: Color, composer: Composer) =
    ComposeBridge.call(composer, 1428093193) { androidx.compose.material3.HorizontalDivider(modifier, thickness, color) }
