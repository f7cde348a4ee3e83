package app.checkout

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Fixed composables of the checkout sheet. */
object CheckoutComposables {
    /** A fade at the bottom of the summary, telling there is more to scroll to. */
    val overlay: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            Modifier.fillMaxWidth().height(32.dp)
                .background(Brush.verticalGradient(listOf(Color.Transparent, MaterialTheme.colorScheme.surface)))
        )
    }
}
