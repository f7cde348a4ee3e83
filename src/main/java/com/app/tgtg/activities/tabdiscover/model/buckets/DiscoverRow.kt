package com.app.tgtg.activities.tabdiscover.model.buckets

/** One row of the discover page (a bucket, a card...); the row's kind is its class. */
interface DiscoverRow
