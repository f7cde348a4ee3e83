package com.app.tgtg.activities.postpurchase

import app.obnedor.injection.ActivityInjector

/** The post-purchase screen; injected by its base. */
class PostPurchaseActivity : ActivityInjector(22)
