/*
 * Shows a paged list of finished orders in a RecyclerView, fetched through the view model.
 * onCreate ties the view model's loading, empty and error states to view visibility. It also adds
 * a scroll listener that asks for the next page at the end of the list, then clears the paging
 * state and loads the first page. Cursors, the last-page flag and the fetching flag live in the
 * view model, and resetList clears them before each fresh load. Tapping an order opens a details
 * screen, and an OK result from it reloads the list from the start.
 */
package com.app.tgtg.activities.tabprofile.impact.orderList

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView

import com.app.tgtg.R
import com.google.gson.Gson

import app.activities.BaseActivity
import app.database.AppServices

import databinding.ActivityOrderListBinding

import errors.GenericError

import flows.collectIn

import orderlist.OrderListAdapter
import orderlist.OrderListView
import app.orderlist.OrderListViewModel

import app.database.PaymentPrefs
import windowutils.setStatusBarColor

class OrderListActivity : BaseActivity(9), OrderListView {

    companion object {
        const val DEFAULT_PAGE = 0
    }

    lateinit var appServices: AppServices

    lateinit var binding: ActivityOrderListBinding

    lateinit var adapter: OrderListAdapter

    lateinit var layoutManager: OrderListLayoutManager

    private val viewModel: OrderListViewModel by viewModels()

    private val onBackPressedCallback = onBackPressed { finish() }

    /**
     * Registered as a field so it exists before the activity starts. Only RESULT_OK clears and
     * reloads the list; any other result keeps the current items.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            resetList()
            loadOrders()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOrderListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setStatusBarColor(
            window,
            context = this,
            colorRes = R.color.tab_profile_background,
            lightStatusBar = true
        )

        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        with(viewModel) {
            // While loading, the error view is hidden and the loading view shown; when loading
            // ends, only the loading view is hidden.
            isLoading.collectIn(this@OrderListActivity) { isLoading ->
                if (isLoading) {
                    binding.errorView.visibility = View.GONE
                    binding.loadingView.visibility = View.VISIBLE
                } else hideLoading()
            }

            // A non-empty list shows the recycler and turns pull-to-refresh on; an empty list only
            // hides the recycler.
            isOrderListEmpty.observe(this@OrderListActivity) { isOrderListEmpty ->
                if (isOrderListEmpty) binding.recyclerView.visibility = View.GONE else {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.swipeRefreshLayout.isEnabled = true
                }
            }
            // The error view's retry action calls loadOrders again.
            isError.collectIn(this@OrderListActivity) { isError ->
                if (isError) showError(GenericError(::loadOrders)) else binding.errorView.visibility = View.GONE
            }
        }

        with(binding) {
            toolbar.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
            swipeRefreshLayout.setOnRefreshListener { loadOrders() }
            layoutManager = OrderListLayoutManager()
            recyclerView.layoutManager = layoutManager

            // Loads the next page once the end of the list is reached
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // childCount plus the first visible position gives the index just past the
                    // last visible row. For example, with first visible 15 and 5 children, 20 is
                    // reached when itemCount is 20, which triggers a load.
                    val items = layoutManager.run { childCount + findFirstVisibleItemPosition() }

                    if (!viewModel.isLastPage && items >= layoutManager.itemCount) {
                        // Loads only when a next cursor exists, so this path never fetches the
                        // first page.
                        viewModel.nextCursor?.run { loadOrders() }
                    }
                }
            })

            toolbar.title.text = getString(R.string.orders_by_tgtg)
            // The header wording depends on the user's showManufacturerItems flag.
            if (viewModel.userRepository.getUser().showManufacturerItems) {
                header.title.text = getString(R.string.sort_ppi_orders)
            } else {
                header.title.text = getString(R.string.orders_total_by_tgtg)
            }
            header.icon.setImageResource(R.drawable.ic_paper_bag)
            // The count comes from stored user state, not from the loaded orders.
            header.count.text = PaymentPrefs.getUserState().magicBagCount.toString()

            // The adapter starts empty and forwards taps to orderItemClickListener.
            adapter = OrderListAdapter(this@OrderListActivity, ArrayList(), ::orderItemClickListener)
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = adapter
        }

        resetList()
        loadOrders()

        viewModel.logAnalyticsScreenEvent()
        logAnalyticsScreenEvent()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideLoading()
        onBackPressedCallback.disable()
    }

    override val getViewModel: OrderListViewModel
        get() = viewModel

    private fun showError(error: GenericError) {
        hideLoading()
        binding.recyclerView.visibility = View.GONE
        binding.errorView.visibility = View.VISIBLE
        binding.errorView.showError(error)
    }

    override fun hideLoading() {
        binding.loadingView.visibility = View.GONE
    }

    override fun loadOrders() {
        viewModel.isFetchingOrders = true
        // Placeholder rows are appended only for follow-up pages; the first load relies on the
        // full-screen loading view.
        if (viewModel.nextCursor != null) adapter.addLoadingItems()
        // If the fetch throws synchronously, finishRefresh stops the spinner and removes
        // placeholders.
        try {
            getViewModel.fetchFinishedOrders()
        } catch (t: Throwable) {
            finishRefresh()
        }
    }

    /**
     * Called when a fetch ends, this undoes both the pull-to-refresh spinner and the placeholder
     * rows added by loadOrders.
     */
    override fun finishRefresh() {
        binding.swipeRefreshLayout.isRefreshing = false
        adapter.removeLoadingItems()
    }

    override fun orderItemClickListener(order: Orders.OrdersItem) {
        // The order is passed as JSON under the class name of Orders.OrdersItem, so the details
        // screen must read that same key.
        activityResultLauncher.launch(
            Intent(this, OrderDetailsActivity::class.java)
                .putExtra(Orders.OrdersItem::class.java.name, Gson().toJson(order))
        )
    }

    override fun resetList() {
        // Scrolls to the top, empties the adapter and clears the cursors so the next loadOrders
        // starts again from the first page.
        binding.recyclerView.scrollToPosition(DEFAULT_PAGE)
        adapter.clearItems()
        with(viewModel) {
            currentCursor = null
            nextCursor = null
            isLastPage = false
            isFetchingOrders = false
        }
    }
}
