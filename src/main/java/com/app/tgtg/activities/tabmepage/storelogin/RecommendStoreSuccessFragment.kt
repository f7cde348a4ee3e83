package com.app.tgtg.activities.tabmepage.storelogin

import androidx.fragment.app.Fragment

/** Shown after a store was recommended; its button goes on to the Discover tab. */
class RecommendStoreSuccessFragment : Fragment()
