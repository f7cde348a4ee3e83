package app.zenmelix

import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.FlashSalesItem

/** A row of the store preview's list. */
sealed class ZenmeLixItemWrapper

/** The store's flash sales, offered in one row to pick from. */
class FlashSalesWrapper(val items: List<FlashSalesItem>) : ZenmeLixItemWrapper()

/** One of the store's surprise bags. */
class MagicBagWrapper(val item: BasicItem) : ZenmeLixItemWrapper()
