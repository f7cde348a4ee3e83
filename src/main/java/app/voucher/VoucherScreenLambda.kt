package app.voucher

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import com.app.tgtg.model.remote.voucher.AddVoucherState
import com.app.tgtg.model.remote.voucher.BasicVoucher
import com.app.tgtg.model.remote.voucher.VoucherFilterType
import com.app.tgtg.model.remote.voucher.response.AddNewVoucherResponse
import com.app.tgtg.model.remote.voucher.response.VoucherFilterResponse
import loading.LoadingOverlay
import theme.AppColors
import app.voucher.ClaimVoucherCoroutine as VoucherAddedEffect
import app.voucher.VoucherNavGraphLambda as VoucherNavGraphBuilder

/**
 * Composable content shared by several screens; [kind] picks the screen and [arg] is its owner.
 */
class VoucherScreenLambda(
    val kind: Int,
    val arg: Any,
) {

    @Composable
    operator fun invoke() {
        renderContent()
    }

    @Composable
    fun renderContent() {
        when (kind) {
            0 -> {
                val activity = arg as VoucherActivity
                val isLoading = activity.loadingState.isLoading.collectAsState()
                val voucherFilter = activity.viewModel.voucherFilter.collectAsState()
                val showAddVoucherResult = activity.viewModel.showAddVoucherResult.collectAsState()
                val addVoucherResponse = activity.viewModel.addVoucherResponse.collectAsState()
                // The state is created once and kept across recompositions.
                // (details sheet visible, voucher shown in it)
                val voucherSheet: MutableState<Pair<Boolean, BasicVoucher?>> = remember { mutableStateOf(Pair(false, null)) }
                val navController = rememberNavController()
                // "vouchers" is the start route; the graph builder gets the sheet state so
                // destinations can open the details sheet.
                Box(Modifier.fillMaxSize()) {
                    NavHost(
                        navController,
                        "vouchers",
                        Modifier.fillMaxSize().background(AppColors.Background),
                        builder = VoucherNavGraphBuilder(activity, navController, voucherSheet, 1),
                    )
                    if (isLoading.value) {
                        LoadingOverlay()
                    }
                    if (showAddVoucherResult.value) {
                        // The entered code is read from the saved state handle under "code" and may be
                        // null.
                        AddVoucherResultSheet(
                            { activity.viewModel.showAddVoucherResult.value = false },
                            addVoucherResponse.value,
                            activity.viewModel.savedStateHandle.get("code") as String?,
                        )
                    }
                    val response = addVoucherResponse.value as AddNewVoucherResponse?
                    if (response?.state == AddVoucherState.OK) {
                        LaunchedEffect(Unit) {
                            VoucherAddedEffect(activity, addVoucherResponse, navController)(this)
                        }
                    }
                    // The details sheet is shown only when the flag is true and a voucher is set; a
                    // true flag with a null voucher shows nothing.
                    if (voucherSheet.value.first) {
                        val voucher = voucherSheet.value.second
                        if (voucher != null) {
                            val whiteBlackLists =
                                when (voucher.storeVoucherFilterType) {
                                    VoucherFilterType.WHITELIST -> (voucherFilter.value as VoucherFilterResponse?)?.whitelist.orEmpty()
                                    VoucherFilterType.BLACKLIST -> (voucherFilter.value as VoucherFilterResponse?)?.blacklist.orEmpty()
                                    else -> emptyList()
                                }
                            VoucherDetailsSheet(voucher, whiteBlackLists) { voucherSheet.value = Pair(false, null) }
                        }
                    }
                }
            }
        }
    }
}
