package com.app.tgtg.activities.tabdiscover.model.buckets

/** An express bucket of the discover page: [payload] is what its click hands on (a deep link). */
class ExpressBucketModel(val payload: String?)
