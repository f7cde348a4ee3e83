/*
 * Renders one row of a lazy list, with kind choosing the content. Kind 0 draws a ProductCard for
 * items[index] as a Product, and any other kind draws a FilteredStore's name. Each branch folds
 * the composer's change checks on index, plus itemScope for stores, into the incoming changed
 * flags. It skips the row when those flags and the composer allow.
 */
package app.item.products

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import charity.ProductCard
import com.app.tgtg.model.remote.user.response.charity.Product
import com.app.tgtg.model.remote.voucher.FilteredStore
import theme.AppColors
import theme.AppTypography

class ProductListItemContent(
    val kind: Int,
    val items: List<Any>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        if (kind == 0) {
            val modifier = Modifier.padding(horizontal = 16.dp)
            val dividerModifier = Modifier.padding(horizontal = 16.dp)

            // The composer is asked whether index changed only when the caller left those bits of
            // changed unset. It ORs in 32 if index changed and 16 if not.
            val dirty = if (changed and 0x70 == 0) {
                changed or if (composer.changed(index)) 32 else 16
            } else {
                changed
            }
            // The row is drawn unless these flags match and the composer is skipping. In that case
            // skipToGroupEnd keeps the previous output.
            if (dirty and 0x2d1 != 144 || !composer.skipping) {
                // Items must be Product in this branch, because any other type throws on the cast.
                val item = items[index] as Product
                ProductCard(
                    modifier = modifier,
                    product = item,
                    composer = composer,
                )
                // No divider after the last product
                if (index < items.size - 1) {
                    HorizontalDivider(
                        modifier = dividerModifier,
                        thickness = 1.dp,
                        color = AppColors.divider,
                        composer = composer,
                    )
                }
            } else {
                composer.skipToGroupEnd()
            }
        } else {
            var dirty = changed
            // Applies the same check as for index to itemScope, adding 4 if it changed or 2 if
            // not.
            if (changed and 0xe == 0) {
                dirty = changed or if (composer.changed(itemScope)) 4 else 2
            }
            if (changed and 0x70 == 0) {
                dirty = dirty or if (composer.changed(index)) 32 else 16
            }
            if (dirty and 0x2db == 146 && composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
            val item = items[index] as FilteredStore
            // The group holds the optional name and spacer, and endReplaceableGroup closes it
            // whether or not the name is present.
            composer.startReplaceableGroup(-1397404652)
            val name = item.name
            // A null name renders nothing, not even the spacer.
            if (name != null) {
                Text(
                    text = name,
                    style = AppTypography.storeName,
                    composer = composer,
                    changed = 0,
                )
                Spacer(
                    modifier = Modifier.size(4.dp),
                    composer = composer,
                )
            }

            composer.endReplaceableGroup()
        }
    }
}
