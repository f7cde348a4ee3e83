package viewmodels

import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

/** Finds the view-model store a view lives in. */
object ViewModelStores {
    /** The store owner of [view]'s tree (its fragment or activity), or null when it has none. */
    fun find(view: View): ViewModelStoreOwner? = view.findViewTreeViewModelStoreOwner()
}
