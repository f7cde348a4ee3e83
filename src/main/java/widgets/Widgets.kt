package widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.MeasurePolicy
import lazy.LazyItemProvider
import runtime.ComposeBridge

/** Widget calls under their compiled name. */
object Widgets {
    /** A lazy item's content, kept in [stateHolder] under its [key]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun itemContent(provider: LazyItemProvider, stateHolder: SaveableStateHolder, index: Int, key: Any, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, -1918045434) { stateHolder.SaveableStateProvider(key) { provider.item(index, key, currentComposer) } }

    /** TextButton(onClick, modifier, enabled, ...) { content } with a compiled row-scope [content]; nulls default. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun textButton(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, elevation: ButtonElevation?,
        border: BorderStroke?, contentPadding: PaddingValues?, interactionSource: MutableInteractionSource?,
        content: Any, composer: Composer, changed: Int, defaults: Int,
    ) = ComposeBridge.call(composer, 1022225261) {
        TextButton(
            { onClick.invoke() }, modifier ?: Modifier, if ((defaults and 4) != 0) true else enabled, shape ?: ButtonDefaults.textShape,
            colors ?: ButtonDefaults.textButtonColors(), elevation, border, contentPadding ?: ButtonDefaults.TextButtonContentPadding,
            interactionSource,
        ) { composercalls.ComposableCalls.invoke3(content, this, currentComposer, 0) }
    }

    /** The constraint layout's measure policy and its "helpers changed" callback (the `stubs/constraint` stand-in). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun rememberConstraintMeasurePolicy(
        scope: constraint.ConstraintScope, remeasure: MutableState<Any?>, measurer: constraint.Measurer, composer: Composer,
    ): Pair<MeasurePolicy, Function0<Unit>> = P2.f_2.K(scope, remeasure, measurer, composer) as Pair<MeasurePolicy, Function0<Unit>>

    /** The loading overlay over the screen. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun loadingOverlay(composer: Composer, changed: Int) = ComposeBridge.call(composer, -1070523880) { loading.LoadingOverlay() }

    /** The add-voucher result in [sheetState]'s sheet: [onDismiss] when swiped away, [onButton] from its button. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    fun addVoucherResultSheet(
        sheetState: androidx.compose.material3.SheetState, onDismiss: () -> Unit, onButton: () -> Unit,
        response: com.app.tgtg.model.remote.voucher.response.AddNewVoucherResponse?, code: String?, composer: Composer, changed: Int, defaults: Int,
    ) = ComposeBridge.call(composer, 1011801080) { app.voucher.AddVoucherResultSheet(sheetState, onDismiss, onButton, response, code) }

    /** CircularProgressIndicator(modifier); a null modifier defaults. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun progressIndicator(modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) =
        ComposeBridge.call(composer, -1179442131) { androidx.compose.material3.CircularProgressIndicator(modifier ?: Modifier) }
}
