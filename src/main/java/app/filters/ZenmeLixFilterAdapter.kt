/*
 * Shows flash sales as a list of radio buttons, each labelled with its item's name. Tapping a
 * button passes that item to the callback; the adapter itself keeps no record of which one was
 * picked.
 */
package app.filters

import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.item.response.FlashSalesItem

/** The store preview's flash sales as choices; a picked one goes to [onSelected]. */
class ZenmeLixFilterAdapter(
    private val items: List<FlashSalesItem>,
    private val onSelected: (FlashSalesItem) -> Unit,
) : RecyclerView.Adapter<ZenmeLixFilterAdapter.Choice>() {
    override fun getItemCount() = items.size

    /**
     * Each row is a bare RadioButton built in code, which is also the holder's root view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Choice(RadioButton(parent.context))

    override fun onBindViewHolder(holder: Choice, position: Int) {
        val item = items[position]
        holder.button.text = item.information.name
        // Every bind clears the check, so a recycled button never carries an earlier row's checked
        // state.
        holder.button.isChecked = false
        holder.button.setOnClickListener { onSelected(item) }
    }

    class Choice(val button: RadioButton) : RecyclerView.ViewHolder(button)
}
