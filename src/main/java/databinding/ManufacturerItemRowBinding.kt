/*
 * Binds a row of four slots, each bound through ManufacturerItemSlotBinding so every slot carries
 * its own cover image, store name, price and ComposeView. inflate builds the row and calls bind,
 * which first finds each slot view under the row root and then binds inside that slot.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/manufacturer_item_row.xml, written by hand in the generated form. */
class ManufacturerItemRowBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val firstSlot: ManufacturerItemSlotBinding,
    @JvmField val secondSlot: ManufacturerItemSlotBinding,
    @JvmField val thirdSlot: ManufacturerItemSlotBinding,
    @JvmField val fourthSlot: ManufacturerItemSlotBinding,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ManufacturerItemRowBinding {
            val root = inflater.inflate(R.layout.manufacturer_item_row, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Each nested bind searches only within its own slot, so the four slots can reuse the same
         * child ids without one slot's lookup returning another slot's view. A slot whose root is
         * not a LinearLayout fails the cast inside the nested bind.
         */
        @JvmStatic
        fun bind(rootView: View): ManufacturerItemRowBinding =
            ManufacturerItemRowBinding(
                rootView as LinearLayout,
                ManufacturerItemSlotBinding.bind(ViewCompat.requireViewById(rootView, R.id.firstSlot)),
                ManufacturerItemSlotBinding.bind(ViewCompat.requireViewById(rootView, R.id.secondSlot)),
                ManufacturerItemSlotBinding.bind(ViewCompat.requireViewById(rootView, R.id.thirdSlot)),
                ManufacturerItemSlotBinding.bind(ViewCompat.requireViewById(rootView, R.id.fourthSlot)),
            )
    }
}
