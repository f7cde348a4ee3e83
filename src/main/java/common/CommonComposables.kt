package common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.tgtg.model.remote.item.ItemTagInfo
import runtime.ComposeBridge
import theme.AppColors

/** Composables several compiled screens share: an item's tags and the loading overlay. */
object CommonComposables {
    /** The item's tags in a row, one label each (its long text, else its id). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun itemTags(tags: List<ItemTagInfo>, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, 1442468125) {
            // The test tag lets UI tests find the row; the tags sit 4 dp apart.
            Row(Modifier.testTag("itemTags"), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                // An empty list gives an empty row; a tag without long text shows its id, on one
                // line.
                tags.forEach { tag ->
                    Text(
                        tag.longText ?: tag.id,
                        Modifier.background(AppColors.SectionBackground, RoundedCornerShape(4.dp)).padding(horizontal = 6.dp, vertical = 2.dp),
                        color = AppColors.Text,
                        fontSize = 12.sp,
                        maxLines = 1,
                    )
                }
            }
        }

    /** A dimmed layer over the whole screen with a progress indicator in its middle. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun loadingOverlay(composer: Composer, changed: Int) =
        ComposeBridge.call(composer, -1070523880) {
            // 0x66000000 is black at alpha 0x66 (102 of 255, about 40%), so the screen below shows
            // through dimmed.
            Box(Modifier.fillMaxSize().background(Color(0x66000000)).testTag("loadingOverlay"), contentAlignment = Alignment.Center) {
                // The Box centres it, so it sits in the middle of the screen over what lies below.
                CircularProgressIndicator()
            }
        }
}
