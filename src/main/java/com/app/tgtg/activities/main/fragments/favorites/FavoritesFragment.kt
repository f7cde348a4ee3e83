package com.app.tgtg.activities.main.fragments.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.browse.listing.PaginationScrollListener
import app.inject.Navigator
import app.ui.handlers.FavoritesPagingController
import app.ui.handlers.HandlerViewModel
import app.ui.items.DismissHandler
import com.app.tgtg.R
import extensions.Extensions
import j5.ItemCard
import xb.ItemsAdapter

/** The main screen's favourites tab: the referral card above the user's favourite items, paged on scroll. */
class FavoritesFragment : FavoritesPagingController() {
    /**
     * Scoped to the activity, so the loaded favourites and currentPage survive this fragment being
     * replaced.
     */
    private val viewModel: HandlerViewModel by activityViewModels()

    override fun viewModel(): HandlerViewModel = viewModel

    private val labelMapper = DismissHandler()

    /** The favourites' cards; a tapped card opens its item. */
    val adapter = ItemsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_favorites, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.favoritesList)
        val layoutManager = FavoritesLayoutManager(this)
        list.layoutManager = layoutManager
        val card = UserReferralCardView(requireContext(), null).apply {
            eventTrackingManager = viewModel.analytics
            setInviteCount(INVITE_COUNT)
        }
        // The card is row 0, so each item's list position is one more than its index in adapter.
        list.adapter = ConcatAdapter(CardAdapter(card), adapter)
        adapter.onClickListener = Y6.ItemClickHandler { row ->
            val item = (row as ItemCard).item
            Navigator.openItemView(Extensions.itemActivityClass(item), requireActivity(), item.information.itemId, enterFrom = "Favorites")
        }
        // Each emission replaces every card with the full favourites list.
        viewModel.favorites.observe(viewLifecycleOwner) { items ->
            adapter.itemAdapter.clear()
            adapter.itemAdapter.add(items.map { ItemCard(it, {}, labelMapper) })
            // A list its rows don't fill can't be scrolled: once they are laid out, the layout manager asks for more.
            if (!viewModel.hasReachedEnd) list.post {
                if (!list.canScrollVertically(1)) {
                    awaitingScroll = true
                    list.requestLayout()
                }
            }
        }
        list.addOnScrollListener(PaginationScrollListener(this, VISIBLE_THRESHOLD, layoutManager) { loadMore() })
        // Page 0 means nothing has loaded yet; on a later return to the tab, the pages already
        // loaded are not fetched again.
        if (viewModel.currentPage == 0) loadMore()
    }

    override fun loadMore() = viewModel.loadMoreFavorites()

    /** Shows the referral card as the list's first row. */
    private class CardAdapter(private val card: UserReferralCardView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // Always exactly one row: the referral card.
        override fun getItemCount() = 1

        // Every holder wraps the same card view, which works only because the count is 1.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(card) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
    }

    companion object {
        /** The friends the referral card asks to invite. */
        const val INVITE_COUNT = 3

        /** How many rows before the list's end the next page loads. */
        const val VISIBLE_THRESHOLD = 2
    }
}
