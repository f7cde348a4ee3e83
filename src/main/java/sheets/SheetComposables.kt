@file:Suppress("UNCHECKED_CAST")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package sheets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import runtime.ComposeBridge
import runtime.Composer

/** The sheet calls under a second compiled name. */
typealias SheetStates = SheetComposables

/** Bottom sheet, button and state calls of the compiled screens. */
object SheetComposables {
    /** rememberModalBottomSheetState(skipPartiallyExpanded). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun rememberSheetState(skipPartiallyExpanded: Boolean, composer: Composer, changed: Int, defaults: Int): SheetState =
        ComposeBridge.value(composer, -1261794383) { rememberModalBottomSheetState(skipPartiallyExpanded) }

    /** ModalBottomSheet(onDismissRequest, sheetState, containerColor = packed [container]) with compiled column content. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun bottomSheet(
        onDismiss: Function0<*>, modifier: Modifier?, sheetState: SheetState, maxWidth: Float, shape: Shape?, container: Long,
        contentColor: Long, tonalElevation: Float, scrimColor: Long, dragHandle: Any?, insets: Any?, properties: Any?,
        content: Any, composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) = ComposeBridge.call(composer, 1317066029) {
        ModalBottomSheet({ onDismiss.invoke() }, modifier ?: Modifier, sheetState, containerColor = Color(container.toULong()),
            content = runtime.composableOf<@Composable ColumnScope.() -> Unit>(content))
    }

    /** material3 Button(onClick, modifier, shape, colors, border) with compiled row content (enabled defaulted). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun button(
        onClick: Function0<*>, modifier: Modifier, enabled: Boolean, shape: Shape, colors: ButtonColors, elevation: Any?,
        border: BorderStroke?, contentPadding: Any?, interactionSource: Any?, content: Any,
        composer: Composer, changed: Int, defaults: Int
    ) = ComposeBridge.call(composer, -2116133464) {
        Button({ onClick.invoke() }, modifier, (defaults and 4) != 0 || enabled, shape, colors, border = border,
            content = runtime.composableOf<@Composable RowScope.() -> Unit>(content))
    }
}
