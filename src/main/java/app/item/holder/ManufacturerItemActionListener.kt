/*
 * Click listener whose action code decides what a tap does on the manufacturer item details
 * screen: 0 goes back, 1 shares the selected item, and any other value opens a checkout bottom
 * sheet. Every branch goes through the activity's view model. Sharing and checkout need a selected
 * item there; without one they show nothing.
 */
package app.item.holder

import android.content.Intent
import android.view.View
import app.ui.item.CheckoutBottomSheet
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity

class ManufacturerItemActionListener(
    val activity: ManufacturerItemDetailsActivity,
    val action: Int,
) : View.OnClickListener {
    companion object {
        /**
         * Action codes compared in onClick; any value other than these two falls through to the
         * checkout branch.
         */
        private const val BACK = 0
        private const val SHARE = 1
    }

    override fun onClick(view: View) {
        when (action) {
            BACK -> {
                // The sheet flag is cleared before back is dispatched, so it is already false when
                // the screen starts leaving.
                activity.viewModel.bottomSheetVisible.value = false
                activity.onBackPressedDispatcher.onBackPressed()
            }

            SHARE -> {
                activity.viewModel.run {
                    // With no selected item the tap does nothing; the share URL embeds the item
                    // id, and the chooser gets an empty title.
                    selectedItem.value?.let { selectedItem ->
                        activity.startActivity(
                            Intent.createChooser(
                                activity.sharedService!!.buildShareIntent(
                                    "https://share.app.example/item/${selectedItem.information.itemId}/delivery",
                                    null,
                                ),
                                "",
                            ),
                        )
                    }
                }
            }

            else -> {
                // These two steps run before the selection check, so the pending flag is cleared
                // and tracking is logged even when no item is selected and no sheet opens.
                activity.viewModel.isCheckoutPending = false
                activity.trackFaqActions()

                // Either sheet opens only when an item is selected: a logged-in user gets the full
                // checkout, a guest the basic-item sheet.
                if (activity.viewModel.userSession.isLoggedIn()) {
                    activity.viewModel.selectedItem.value?.let {
                        CheckoutBottomSheet.newInstance(
                            item = it,
                            flow = activity.viewModel.checkoutSession(),
                            returnUrl = "adyencheckout://itemview.app.example",
                            isPaymentFlowEnable = activity.viewModel.paymentFlowEnabled(),
                        ).show(activity.supportFragmentManager, "CHECKOUT")
                    }
                } else {
                    CheckoutBottomSheet.newInstanceForBasicItem(
                        item = activity.viewModel.selectedItem.value ?: return,
                        flow = activity.viewModel.checkoutSession(),
                        returnUrl = "adyencheckout://manufacture.app.example",
                        null,
                    ).show(activity.supportFragmentManager, "CHECKOUT")
                }
            }
        }
    }
}
