package S

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import runtime.ComposeBridge

/** Compose resource calls under their compiled name. */
object u_2 {
    /** painterResource(id). */
    @JvmStatic
    fun V(id: Int, composer: Composer): Painter = ComposeBridge.value(composer, 1229289010) { painterResource(id) }
}
