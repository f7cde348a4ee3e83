package favorites

import android.app.Activity
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.itemlist.ItemListViewModel
import com.app.tgtg.R

/** Shows each new list of favourite items in [activity]'s list. */
suspend fun ItemListViewModel.collectItems(activity: Activity) {
    // The adapter is looked up on each new list; without a list or a FavoritesAdapter the list is
    // dropped.
    items.collect { items ->
        (activity.findViewById<RecyclerView>(R.id.recyclerView).adapter as? FavoritesAdapter)?.submit(items)
    }
}

/** Tells the user, in a toast, of each failed load or removal. */
suspend fun ItemListViewModel.collectErrors(activity: Activity) {
    errors.collect {
        // The same message for every failure; the error itself is not shown.
        Toast.makeText(activity, R.string.favorites_error, Toast.LENGTH_SHORT).show()
    }
}

/** Once a favourite is removed, [activity]'s result becomes OK, so its caller reloads. */
suspend fun ItemListViewModel.collectFavorites(activity: Activity) {
    removedFavorites.collect {
        // Once set, the result stays OK even if later removals fail.
        activity.setResult(Activity.RESULT_OK)
    }
}

/** Shows the loading overlay of [activity] while the favourites load. */
suspend fun ItemListViewModel.collectLoading(activity: Activity) {
    isRefreshing.collect { refreshing ->
        activity.findViewById<View>(R.id.loading_overlay)?.visibility = if (refreshing) View.VISIBLE else View.GONE
    }
}

/** Reloads the favourites when the screen comes back to the front. */
suspend fun ItemListViewModel.refreshOnResume() = loadFavorites()
