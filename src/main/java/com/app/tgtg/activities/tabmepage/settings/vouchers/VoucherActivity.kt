/*
 * Hosts the vouchers screen in Compose. VoucherScreenLambda kind 0 draws the screen. While the
 * view model's isAddVoucherVisible flow is true, an AddVoucherInput is drawn over it in the same
 * Box. The input's callbacks go to VoucherActivityLambda kinds 0 and 1 and to
 * VoucherActivityAction kind 0. A submitted code is first stored in the saved state handle under
 * "code". The companion's two accessors both return this activity's view model.
 */
package com.app.tgtg.activities.tabmepage.settings.vouchers

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import app.activities.BaseActivity
import app.database.AppServices
import app.voucher.AddVoucherInput
import app.voucher.VoucherActivityAction
import app.voucher.VoucherActivityLambda
import app.voucher.VoucherScreenLambda
import app.voucher.VoucherViewModel
import runtime.ComposeBridge

/** The vouchers screen; injected by its base. */
class VoucherActivity : BaseActivity(5) {
    lateinit var appServices: AppServices

    val viewModel: VoucherViewModel by viewModels()

    /** Where the screen reads whether work runs: the view model's loading flag. */
    val loadingState: VoucherViewModel get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // A Box stacks its children, so the add-voucher input draws on top of the screen.
            Box(Modifier.fillMaxSize()) {
                ComposeBridge.composable(VoucherScreenLambda(0, this@VoucherActivity))()
                // collectAsState recomposes when the flow changes, so the input appears and
                // disappears with the flag.
                if (viewModel.isAddVoucherVisible.collectAsState().value) {
                    AddVoucherInput(
                        { code ->
                            // kept for the result sheet, which names the code it was given
                            viewModel.savedStateHandle["code"] = code
                            // The code is saved before this call, so it is already in the handle
                            // when the lambda runs.
                            VoucherActivityLambda(this@VoucherActivity, 0)(code)
                        },
                        VoucherActivityLambda(this@VoucherActivity, 1),
                        VoucherActivityAction(this@VoucherActivity, 0),
                    )
                }
            }
        }
    }

    /**
     * Both accessors return the same view model instance.
     */
    companion object {
        @JvmStatic
        fun viewModelOf(activity: VoucherActivity): VoucherViewModel = activity.viewModel

        @JvmStatic
        fun getVoucherViewModel(activity: VoucherActivity): VoucherViewModel = activity.viewModel
    }
}
