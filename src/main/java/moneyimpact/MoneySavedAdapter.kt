/*
 * Lists the money saved periods in a RecyclerView. Each count and bind reads the periods afresh
 * from the activity's view model, so the adapter keeps no copy of its own and shows nothing until
 * a result arrives.
 */
package moneyimpact

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.tabprofile.impact.moneysaved.MoneySavedActivity
import com.app.tgtg.model.remote.user.response.MoneySavedPeriod
import databinding.MoneySavedItemBinding
import formatting.formatMoney

/** The periods of the money saved screen: those of the last result [activity]'s view model holds. */
class MoneySavedAdapter(private val activity: MoneySavedActivity) : RecyclerView.Adapter<MoneySavedAdapter.ViewHolder>() {

    /**
     * This is read anew on each access; a null result or a null period list gives an empty list,
     * so the count is 0.
     */
    val items: List<MoneySavedPeriod>
        get() = activity.viewModel.result.value?.periods.orEmpty()

    class ViewHolder(val binding: MoneySavedItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(MoneySavedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position must lie within the periods the last count saw, because items is read again
        // here and an index past its end would throw.
        val period = items[position]
        holder.binding.period.text = period.period
        // The amount is formatted with the saved money's own count of decimals.
        holder.binding.amount.text = formatMoney(period.moneySaved, period.moneySaved.decimals)
    }
}
