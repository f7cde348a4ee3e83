package app.data

import app.api.RemoteApiService
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import com.app.tgtg.model.remote.voucher.response.AddNewVoucherResponse
import com.app.tgtg.model.remote.voucher.response.BasicVoucherList
import com.app.tgtg.model.remote.voucher.response.VoucherFilterResponse

/** The user's vouchers on the server: the active and used lists, a voucher's store filter, adding by code. */
class VoucherRepository(private val api: RemoteApiService) {
    /**
     * Returns only the active list; used vouchers come from fetchExpiredVouchers. The server
     * call's Result is passed on unchanged.
     */
    suspend fun fetchVouchers(): Result<BasicVoucherList> = api.getActiveVouchers()

    suspend fun fetchExpiredVouchers(): Result<BasicVoucherList> = api.getUsedVouchers()

    /**
     * The filter is fetched for this one voucher id, passed as given.
     */
    suspend fun fetchVoucherFilter(voucherId: String): Result<VoucherFilterResponse> = api.getVoucherStoreFilterList(voucherId)

    /**
     * The code is wrapped in an AddVoucherRequest and sent exactly as typed.
     */
    suspend fun addVoucher(code: String): Result<AddNewVoucherResponse> = api.addVoucher(AddVoucherRequest(code))
}
