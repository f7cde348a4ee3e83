package moneyimpact

import androidx.recyclerview.widget.RecyclerView

/**
 * Tells [listener] which list position is selected: the child nearest the list's centre (where the
 * snap helper settles), each time the list comes to rest or is laid out anew. No child gives
 * [RecyclerView.NO_POSITION].
 */
class MagicBagScrollListener(private val listener: MagicBagListener) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) selectCentre(recyclerView)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) selectCentre(recyclerView)
    }

    private fun selectCentre(recyclerView: RecyclerView) {
        // The centre is measured in the list's own coordinates, so a list 1080 wide centres at
        // 540.
        val centre = recyclerView.width / 2
        var position = RecyclerView.NO_POSITION
        var distance = Int.MAX_VALUE
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            // Uses child midpoints with integer division: a child spanning 400 to 700 sits at 550,
            // which is 10 from 540.
            val childDistance = Math.abs((child.left + child.right) / 2 - centre)
            // The comparison is strict, so on a tie the earlier child keeps the selection.
            if (childDistance < distance) {
                distance = childDistance
                position = recyclerView.getChildAdapterPosition(child)
            }
        }
        // Reported on every call, even when the position did not change.
        listener.updateMagicBagText(position)
    }
}
