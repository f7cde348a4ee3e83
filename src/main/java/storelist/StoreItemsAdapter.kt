package storelist

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView

/** The items of a store list, shown in [activity]; an item opens from there. */
abstract class StoreItemsAdapter(val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
