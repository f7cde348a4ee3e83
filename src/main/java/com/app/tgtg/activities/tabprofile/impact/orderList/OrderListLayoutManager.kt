package com.app.tgtg.activities.tabprofile.impact.orderList

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The order list's vertical layout manager. LinearLayoutManager does not use the context its
 * constructor takes, so none is passed.
 */
class OrderListLayoutManager : LinearLayoutManager(null, RecyclerView.VERTICAL, false)
