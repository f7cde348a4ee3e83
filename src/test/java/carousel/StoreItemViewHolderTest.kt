/*
 * Binds a StoreItemViewHolder to an inflated two-slot row and reads back the first slot. It checks
 * the name, the formatted current price, the struck-through original price, the price faded when
 * stock is 0, the hidden brand logo and the tags drawn in the slot's ComposeView. A null second
 * item hides the second slot but keeps its space. A second test rebinds the same slot and checks
 * that the original-price line follows each new item.
 */
package carousel

import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.item.holder.ItemChangedCallback
import com.app.tgtg.model.remote.item.ItemInformation
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.response.ItemMnuV2
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import com.app.tgtg.model.remote.payment.Price
import databinding.DuoItemBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.nodes
import testing.waitUntil

/** The two-item row's compiled twin: a card's name, prices, faded stock, tags drawn through ComposeLambda 24, its click. */
@RunWith(RobolectricTestRunner::class)
class StoreItemViewHolderTest {
    @Test
    fun aCardShowsItsItemWithItsTagsAndOpensIt() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val binding = DuoItemBinding.inflate(activity.layoutInflater)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row fills the width and wraps its
        // height.
        activity.setContentView(binding.root, LinearLayout.LayoutParams(-1, -2))
        val clicked = mutableListOf<ManufacturerItem?>()
        val callback = object : ItemChangedCallback {
            override fun onItemClicked(item: ManufacturerItem?) { clicked += item }
        }
        val item = ManufacturerItem(
            information = ItemInformation(
                itemId = "9701", name = "Bread box",
                displayPrice = Price("EUR", 2, 399), displayValue = Price("EUR", 2, 1200),
            ),
            itemTags = listOf(ItemTagInfo("VEGAN", "Vegan"), ItemTagInfo("NEW")),
        )
        // Stock 0 is what fades the price to 0.4 alpha below.
        val left = ItemMnuV2(item, availableStock = 0)

        // bind fills a slot by index: 0 is the first slot and 1 is the second.
        val holder = StoreItemViewHolder(false, left, null, binding, callback)
        holder.bind(0, left)
        // Binding null to slot 1 makes the second slot INVISIBLE, not GONE, so the first card
        // keeps its width.
        holder.bind(1, null)

        val card = binding.firstSlot
        assertEquals("Bread box", card.tvItemName.text.toString())
        // The expected prices come from ui.formatPrice with the same arguments, so the check
        // follows the app's formatter rather than a fixed string.
        assertEquals(ui.formatPrice(Price("EUR", 2, 399), 1), card.tvPrice.text.toString())
        assertEquals(ui.formatPrice(Price("EUR", 2, 1200), 1), card.tvOriginalPrice.text.toString())
        // The original price's paint has the strike-through flag set.
        assertNotEquals(0, card.tvOriginalPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG)
        assertEquals(.4f, card.tvPrice.alpha)
        assertEquals(View.GONE, card.ivBrandLogo.visibility)
        assertEquals(View.INVISIBLE, binding.secondSlot.root.visibility)
        // viewsByItemId maps each bound item's id to its card root.
        assertSame(card.root, holder.viewsByItemId["9701"])

        val texts = { nodes(card.composeView).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() } }
        // Tags appear in list order; "VEGAN" shows its label "Vegan", and "NEW", which has no
        // label, shows its code.
        waitUntil({ texts() }) { texts() == listOf("Vegan", "NEW") }

        card.root.performClick()
        // The click hands over the ManufacturerItem inside ItemMnuV2, not the wrapper itself.
        assertEquals(listOf<ManufacturerItem?>(item), clicked)
    }

    @Test
    fun aReboundCardShowsTheNextItemsOriginalPrice() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val binding = DuoItemBinding.inflate(activity.layoutInflater)
        fun item(value: Price?) = ItemMnuV2(ManufacturerItem(information = ItemInformation(itemId = "9701", name = "Bread box",
            displayPrice = Price("EUR", 2, 399), displayValue = value)), 1)
        // The holder is built with no items and no callback, so only bind fills the slot.
        val holder = StoreItemViewHolder(false, null, null, binding, null)
        holder.bind(0, item(null))
        // With no displayValue, the original-price line is GONE.
        assertEquals(View.GONE, binding.firstSlot.tvOriginalPrice.visibility)
        holder.bind(0, item(Price("EUR", 2, 1200)))
        // Rebinding the slot to an item with a value shows the line again, so visibility is set on
        // every bind rather than kept from the last one.
        assertEquals(View.VISIBLE, binding.firstSlot.tvOriginalPrice.visibility)
    }
}
