/*
 * Draws the two buttons in a row through ComposeBridge.call, using only the composer of its three
 * arguments.
 */
package dialogs

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import runtime.ComposeBridge

/** A dialog card's buttons ([tag] 0): close runs [onDismiss], the other runs [onConfirm]; a compiled column-scope lambda. */
class DialogButtonsLambda(@JvmField val onConfirm: Function0<*>, @JvmField val onDismiss: Function0<*>, @JvmField val tag: Int) :
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        // The composer arrives as Any?, so a value of another type throws ClassCastException here.
        ComposeBridge.call(composer as Composer, 450806750) {
            Row {
                // Close is placed first, so it comes before OK in the row.
                TextButton({ onDismiss.invoke() }) { Text(stringResource(R.string.t21b_close)) }
                TextButton({ onConfirm.invoke() }) { Text(stringResource(android.R.string.ok)) }
            }
        }
        // Unit is returned because this Function3 is typed to give Any?.
        return Unit
    }
}
