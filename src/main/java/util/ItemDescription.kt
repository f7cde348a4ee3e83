package util

import android.content.Context
import com.app.tgtg.model.remote.item.response.BasicItem

/** A spoken description of the item: its name, its store and its tags. */
fun describeItem(context: Context?, item: BasicItem): String =
    listOfNotNull(item.information.name, item.store.storeNameAndBranch).joinToString("... ", postfix = "... ") +
        tagsText(item.itemTags)
