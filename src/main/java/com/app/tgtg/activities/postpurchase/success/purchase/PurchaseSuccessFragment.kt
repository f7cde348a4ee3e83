package com.app.tgtg.activities.postpurchase.success.purchase

import androidx.fragment.app.Fragment

/** The post-purchase step telling the user that the purchase went through. */
class PurchaseSuccessFragment : Fragment()
