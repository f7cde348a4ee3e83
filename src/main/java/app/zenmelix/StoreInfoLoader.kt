/*
 * Fetches the owner's store information for the current user, adding a location when one is
 * available, then posts either the result or null plus the error to the owner's LiveData.
 */
package app.zenmelix

class StoreInfoLoader(
    private val owner: ZenmeLixViewModel,
) {
    suspend fun load() {
        val sid = owner.storeId ?: return
        val uid = owner.userRepository.getCurrentUser().userId ?: return
        val loc = ZenmeLixViewModel.fetchLatLngInfo(owner)

        owner.storeRepository.getStoreInformation(uid, sid, loc).onSuccess { info ->
            owner.storeInfoData.value = info
        }.onFailure { err ->
            owner.storeInfoData.value = null
            owner.errorData.value = err
        }
    }
}
