/*
 * Builds the flash-sale detail screen: a banner sized by a collapsing toolbar state, a scrollable
 * middle column of store, description, allergy and payment sections, and a reservation toggle
 * below it. The middle column's scroll position drives the toolbar state, whose height and
 * progress size and animate the banner. An effect keyed on the item copies incoming top and bottom
 * margins into padding state. The same effect counts down each second to the end of the pickup
 * interval, filling the chip text and collapsing the banner at zero. A tooltip fades in over the
 * screen until dismissTooltip hides it and records in AppSettings that it was shown.
 */
package app.flashsale

import android.text.format.DateUtils
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.flashsale.payment.FlashSalePaymentsSupported
import app.flashsale.reserve.ReservationToggle
import app.flashsale.sections.FlashSalesAdditionalAllergies
import app.flashsale.sections.FlashSalesBanner
import app.flashsale.store.FlashSalesItemDescription
import app.flashsale.store.FlashSalesStoreDetailsInfo
import app.settings.AppSettings
import app.toolbar.rememberToolbarState
import app.ui.BottomSpacer
import app.ui.pxToDp
import app.ui.toDp
import app.util.parseDateToMillis
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Bounds of the banner height range; FlashSaleCard converts them to pixels before building the
 * toolbar state.
 */
val minToolbarHeight = 80.dp
val maxToolbarHeight = 320.dp

@Composable
fun FlashSaleCard(
  item: FlashSalesItem,
  isFavorite: Boolean,
  showSpacer: Boolean,
  margins: StateFlow<Pair<Int, Int>>,
  onFavoritesClick: () -> Unit,
  startReserve: (FlashSalesItem) -> Unit,
  goToStoreView: () -> Unit,
  showAllergyInfo: () -> Unit,
  trackEvent: (eventName: String, params: Map<String, Any>) -> Unit,
  trackOnClick: (action: () -> Unit) -> Unit,
  onBackPressed: () -> Unit,
  trackOnClickExpandBanner: (
    eventName: String,
    params: Map<String, Any>,
  ) -> Unit,
) {
  val scope = rememberCoroutineScope()

  val scrollState = rememberScrollState()
  val topPadding = remember { mutableIntStateOf(0) }
  val bottomPadding = remember { mutableIntStateOf(0) }

  val localDensity = LocalDensity.current
  // Example: at density 2.0 this range is 160..640 px.
  val toolbarHeightRange = with(localDensity) {
    minToolbarHeight.roundToPx()..maxToolbarHeight.roundToPx()
  }
  val toolbarState = rememberToolbarState(toolbarHeightRange)
  // The toolbar collapses while the details below it are scrolled.
  toolbarState.scrollValue = scrollState.value

  // Set to true when the effect starts, which fades the tooltip in; dismissTooltip sets it back to
  // false to fade it out.
  val alfaState = remember { mutableStateOf(false) }
  val chipText = remember { mutableStateOf("") }
  val isBannerExpanded = remember { mutableStateOf(true) }

  val intervalEnd = item.pickupInterval.intervalEnd
  val intervalEndMillis = intervalEnd?.let { parseDateToMillis(it) }
  // Read during composition, so the countdown starts from the time of the composition that
  // launched the effect, not from the effect's first run.
  val currentTimeMillis = System.currentTimeMillis()

  LaunchedEffect(item) {
    // Collected in the effect's own scope, so this collector is cancelled when item changes and
    // the new effect starts its own.
    launch {
      // Collecting a StateFlow never completes, so without the child launch the countdown below
      // would never start.
      margins.collect { (top, bottom) ->
        topPadding.intValue = top
        bottomPadding.intValue = bottom
      }
    }
    alfaState.value = true
    // With no end time, the banner stays expanded and the chip text stays empty.
    if (intervalEndMillis != null) {
      var remainingMillis = intervalEndMillis - currentTimeMillis
      while (remainingMillis > 0) {
        // Seconds are truncated, so 90,500 ms left shows 01:30 and then 01:29 a second later. An
        // end time already in the past skips the loop and collapses the banner at once.
        chipText.value = DateUtils.formatElapsedTime(remainingMillis / 1000)
        delay(1000)
        remainingMillis -= 1000
      }
      isBannerExpanded.value = false
    }
  }

  Box(
    modifier = Modifier
      .padding(bottom = bottomPadding.intValue.toDp()),
  ) {
    Column(
      modifier = Modifier
        .fillMaxSize(),
    ) {
      FlashSalesBanner(
        modifier = Modifier
          .fillMaxWidth()
          .height(toolbarState.height.pxToDp()),
        isBannerExpanded = isBannerExpanded.value,
        topPadding = topPadding.intValue.toDp(),
        progress = toolbarState.progress,
        item = item,
        isFavorite = isFavorite,
        chipText = chipText.value,
        onFavoritesClick = { trackOnClick(onFavoritesClick) },
        onBackPressed = { onBackPressed() },
        trackOnClickExpandBanner = trackOnClickExpandBanner,
      )

      // weight(1f) gives this column the height left between the banner and the toggle, so only
      // this column scrolls and the toggle stays in view.
      Column(
        modifier = Modifier
          .fillMaxWidth()
          .weight(1f)
          .verticalScroll(scrollState),
      ) {
        FlashSalesStoreDetailsInfo(
          streetAddress = item.pickupLocation.address.streetAddress ?: "",
          onClick = { trackOnClick(goToStoreView) },
        )
        FlashSalesItemDescription(
          item = item,
        )
        FlashSalesAdditionalAllergies(
          showAllergyInfo = { showAllergyInfo() },
        )
        FlashSalePaymentsSupported(
          item = item,
        )
      }
      ReservationToggle(
        modifier = Modifier
          .fillMaxWidth()
          .navigationBarsPadding(),
        isBannerExpanded = isBannerExpanded.value,
      ) {
        startReserve(item)
      }
    }

    // The tooltip is only offered until the user has dismissed it once.
    if (!AppSettings.isFlashSalesTooltipShown) {
      AnimatedVisibility(
        visible = alfaState.value,
        enter = fadeIn(animationSpec = tween(durationMillis = 500, delayMillis = 500)),
        exit = fadeOut(animationSpec = tween(durationMillis = 500)),
      ) {
        FlashSalesTooltipMain(
          item = item,
          isBannerExpanded = isBannerExpanded.value,
          chipText = chipText.value,
          trackOnClickExpandBanner = trackOnClickExpandBanner,
          closeTooltip = {
            dismissTooltip(alfaState)
          },
        )
      }
    }

    if (showSpacer) {
      BottomSpacer()
    }
  }
}

/**
 * Clearing the state starts the fade-out, and the stored flag is the one FlashSaleCard checks, so
 * later compositions no longer add the tooltip.
 */
fun dismissTooltip(animationState: MutableState<Boolean>) {
  animationState.value = false
  AppSettings.isFlashSalesTooltipShown = true
}
