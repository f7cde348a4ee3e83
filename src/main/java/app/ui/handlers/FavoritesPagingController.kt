package app.ui.handlers

import androidx.fragment.app.Fragment

/** The favourites list's host: it pages the user's favourites through the graph's [HandlerViewModel]. */
abstract class FavoritesPagingController : Fragment() {
    /** Set when the list's end is in view without a scroll; the list's layout manager then asks for the next page. */
    var awaitingScroll = false

    /** The graph's view model of the list. */
    abstract fun viewModel(): HandlerViewModel

    /** Loads the next page of favourites. */
    abstract fun loadMore()

    /**
     * A static entry for Java callers; it only forwards to the instance's loadMore.
     */
    companion object {
        /** Loads [controller]'s next page. */
        @JvmStatic
        fun loadMore(controller: FavoritesPagingController) = controller.loadMore()
    }
}
