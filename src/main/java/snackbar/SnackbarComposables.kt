package snackbar

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import runtime.ComposeBridge

/** The app's snackbar, as compiled screens call it. */
object SnackbarComposables {
    /** The material snackbar of [data] (its message and action); a null [modifier] is the default. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun snackbar(data: SnackbarData, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) =
        ComposeBridge.call(composer, -1914424218) { Snackbar(data, modifier ?: Modifier) }
}
