package itemmodules

import com.app.tgtg.model.remote.item.response.BasicItem

/** The items a section lists, in list order, whose impressions it reports. */
class ImpressionData(val storeViewEvent: List<BasicItem?>)
