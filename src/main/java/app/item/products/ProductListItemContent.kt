package app.item.products

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
) {

    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // Kind 0 renders a Product row with a trailing divider; any other kind renders a
        // FilteredStore name. The items list must hold the matching type or the cast below throws.
        if (kind == 0) {
            val modifier = Modifier.padding(horizontal = 16.dp)
            val modifier2 = Modifier.padding(horizontal = 16.dp)

            val item = items[index] as Product
            ProductCard(
                modifier = modifier,
                product = item,
            )
            // No divider after the last product
            if (index < items.size - 1) {
                HorizontalDivider(
                    modifier = modifier2,
                    thickness = 1.dp,
                    color = AppColors.divider,
                )
            }
        } else {
            val item = items[index] as FilteredStore
            val name = item.name
            // A store without a name emits neither the text nor its 4 dp spacer.
            if (name != null) {
                Text(
                    text = name,
                    style = AppTypography.storeName,
                )
                Spacer(
                    modifier = Modifier.size(4.dp),
                )
            }
        }
    }
}
