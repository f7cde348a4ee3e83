package uikit

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import runtime.ComposeBridge

/** The app's small UI calls under their compiled name. */
object UiKit {
    /** A progress indicator over the whole screen. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun loadingOverlay(composer: Composer, changed: Int) = ComposeBridge.call(composer, -1582151346) {
        // This fills all the space it is given and centres the spinner. It draws no background of
        // its own.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }

    /** [px] pixels in dp, as a dp value's float. */
    @JvmStatic
    fun intToDp(px: Int, composer: Composer): Float = pxToDp(px.toFloat(), composer)

    /** [px] pixels in dp, as a dp value's float. */
    @JvmStatic
    fun pxToDp(px: Float, composer: Composer): Float = ComposeBridge.value(composer, 1614567213) { px / LocalDensity.current.density }
}
