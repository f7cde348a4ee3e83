/*
 * Holds an untyped ArrayList as a list item using the item-list layout.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets

import java.util.ArrayList

class ItemListBucket(val items: ArrayList<*>) : BucketItem() {
    override val layoutFile: Int get() = app.obnedor.R.layout.discover_bucket_item_list_layout
}
