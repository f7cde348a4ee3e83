package charity

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.response.charity.Product
import theme.AppTypography

/** A product of a donation item: its name and how many there are. */
@Composable
fun ProductCard(modifier: Modifier, product: Product) {
    Column(modifier.padding(vertical = 16.dp)) {
        Text(product.name, style = AppTypography.storeName)
        Text(stringResource(R.string.i14_product_quantity, product.quantity))
    }
}
