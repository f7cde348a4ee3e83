/*
 * Gives the screens static entry points for material3 Text, button and card colours, top-bar
 * scroll behaviours and NavigationBar. Each takes a Composer, changed flags and a defaults
 * bitmask, and passes the material3 call to ComposeBridge under a fixed key. Colours arrive as
 * packed Longs. packedColor turns one whose mask bit is set into Color.Unspecified and otherwise
 * rebuilds the Color from its bits. FlashSaleCardRestart stores one flash-sale card's arguments
 * and calls ScreenHelpers.flashSaleCard with them again when invoked.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package material

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.helpers.ScreenHelpers
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import runtime.ComposeBridge
import runtime.ComposeUtils
import runtime.Composer

/** A packed colour, or [Color.Unspecified] where the compiled call left it at its default (bit [bit] of [defaults]). */
internal fun packedColor(value: Long, defaults: Int, bit: Int): Color =
    if ((defaults and (1 shl bit)) != 0) Color.Unspecified else Color(value.toULong())

/** material3 Text under its compiled name: the parameters the screens give (the defaults mask marks the rest). */
object Texts {
    // Text receives only text, modifier, color, textDecoration, textAlign, overflow, maxLines and
    // style. The other parameters keep material3's own defaults.
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun text(
        text: String?, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?,
        letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?, lineHeight: Long, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Any?, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) = ComposeBridge.call(composer, 1968784669) {
        // Bit 2 (4) leaves color Unspecified, so the style decides it. 0x800 gives Clip, and
        // otherwise the Int is wrapped as a TextOverflow. 0x2000 lifts the line limit. For
        // example, defaults = 0x2004 means the style's colour and unlimited lines. A null text
        // draws empty, and a null style takes LocalTextStyle.
        Text(
            text ?: "", modifier ?: Modifier, packedColor(color, defaults, 2), textDecoration = textDecoration, textAlign = textAlign,
            overflow = if ((defaults and 0x800) != 0) TextOverflow.Clip else TextOverflow(overflow),
            maxLines = if ((defaults and 0x2000) != 0) Int.MAX_VALUE else maxLines,
            style = style ?: LocalTextStyle.current
        )
    }
}

/** ButtonDefaults.buttonColors in packed colours (defaulted ones by the mask). */
object ButtonDefaults {
    /**
     * Bits 0 to 3 of defaults match container, content, disabled container and disabled content in
     * that order. With defaults = 3, the first two are passed as Color.Unspecified and the
     * disabled pair as given.
     */
    @JvmStatic
    fun buttonColors(container: Long, content: Long, disabledContainer: Long, disabledContent: Long, composer: Composer, defaults: Int): ButtonColors =
        ComposeBridge.value(composer, -339300779) {
            androidx.compose.material3.ButtonDefaults.buttonColors(
                packedColor(container, defaults, 0), packedColor(content, defaults, 1),
                packedColor(disabledContainer, defaults, 2), packedColor(disabledContent, defaults, 3)
            )
        }
}

/** Card and top-bar defaults. */
object MaterialDefaults {
    /**
     * Only the container colour is set, always as passed, because defaults is not read. The other
     * card colours stay material3's.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun cardColors(container: Long, composer: Composer, defaults: Int): CardColors =
        ComposeBridge.value(composer, -1876034303) { CardDefaults.cardColors(containerColor = Color(container.toULong())) }

    /**
     * elevation is taken in dp as the resting elevation. Pressed, focused and other states keep
     * material3's values.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun cardElevation(elevation: Float, composer: Composer, defaults: Int): CardElevation =
        ComposeBridge.value(composer, -574898487) { CardDefaults.cardElevation(defaultElevation = elevation.dp) }

    /** The scroll behaviour of a collapsing top bar (exitUntilCollapsed). */
    @JvmStatic
    fun scrollBehavior(composer: Composer): TopAppBarScrollBehavior =
        ComposeBridge.value(composer, 1637385271) { TopAppBarDefaults.exitUntilCollapsedScrollBehavior() }

    /** The scroll behaviour of a pinned top bar ([TopBarDefaults.scrollBehavior]). */
    @JvmStatic
    fun pinnedScrollBehavior(composer: Composer): TopAppBarScrollBehavior = TopBarDefaults.scrollBehavior(composer)
}

/** material3 NavigationBar with compiled row content. */
object NavigationBars {
    /**
     * Only modifier, container colour and row content are passed. Content colour, tonal elevation
     * and insets stay NavigationBar's own, and the container is used as given whatever defaults
     * holds.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun navigationBar(
        modifier: Modifier, container: Long, content: Long, tonalElevation: Float, insets: Any?,
        rowContent: Any, composer: Composer, changed: Int, defaults: Int
    ) = ComposeBridge.call(composer, -1596802123) {
        // runtime.composableOf turns the untyped rowContent into the RowScope content that
        // NavigationBar expects.
        NavigationBar(modifier, containerColor = Color(container.toULong()), content = runtime.composableOf<@Composable RowScope.() -> Unit>(rowContent))
    }
}

/** Restart block of the flash-sale card. */
class FlashSaleCardRestart(
    @JvmField val modifier: Modifier?,
    @JvmField val animatedFloat: Float,
    @JvmField val animateFavorite: Boolean,
    @JvmField val item: FlashSalesItem,
    @JvmField val itemSelected: Boolean,
    @JvmField val rating: Float,
    @JvmField val onFavoriteClick: () -> Unit,
    @JvmField val onBackPressed: () -> Unit,
    @JvmField val changed: Int,
    @JvmField val default: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The Int argument is not read; the flags stored at construction are used instead.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        // Bit 0 is set on the stored changed flags before ComposeUtils.updateChangedFlags sees
        // them, so changed = 6 is passed in as 7. default goes through unchanged.
        ScreenHelpers.flashSaleCard(modifier, animatedFloat, animateFavorite, item, itemSelected, rating, onFavoriteClick,
            onBackPressed, composer, ComposeUtils.updateChangedFlags(changed or 1), default)
    }
}
