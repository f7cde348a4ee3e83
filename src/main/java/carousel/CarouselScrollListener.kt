package carousel

import androidx.recyclerview.widget.RecyclerView

/** The category carousel's scroll listener: on each scroll the cards now shown are checked for tracking again. */
class CarouselScrollListener(private val controller: CategoryCarouselController) : RecyclerView.OnScrollListener() {
    /**
     * Runs on every scroll step in either direction; dx and dy are not read.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        CategoryCarouselController.trackVisibleCards(controller)
    }
}
