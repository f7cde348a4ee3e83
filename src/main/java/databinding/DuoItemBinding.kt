/*
 * Binds a row of two item slots; bind finds each slot's root by ID and hands it to
 * DuoItemSlotBinding.bind, so both slots share one slot layout and are filled through identical
 * fields.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/duo_item.xml (the modular feed's two-item row), written by hand in the generated form. */
class DuoItemBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val firstSlot: DuoItemSlotBinding,
    @JvmField val secondSlot: DuoItemSlotBinding,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        /**
         * Inflates detached and attaches on request, the same way every binding here does.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): DuoItemBinding {
            val root = inflater.inflate(R.layout.duo_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Each slot's children are searched under that slot's own root, so the identical child IDs
         * in firstSlot and secondSlot resolve to different views; the views with IDs firstSlot and
         * secondSlot must each be a LinearLayout slot root.
         */
        @JvmStatic
        fun bind(rootView: View): DuoItemBinding =
            DuoItemBinding(
                rootView as LinearLayout,
                DuoItemSlotBinding.bind(ViewCompat.requireViewById(rootView, R.id.firstSlot)),
                DuoItemSlotBinding.bind(ViewCompat.requireViewById(rootView, R.id.secondSlot)),
            )
    }
}
