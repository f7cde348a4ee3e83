package address

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.handlers.ViewActionHandler

/** A country of the address form's picker: its [name] and ISO [code]. */
data class Country(val name: String, val code: String)

/** A row of the country picker. */
class CountryItem(val country: Country?)

/** Hears the country the user picked. */
fun interface CountryListener {
    fun onCountrySelected(code: String)
}

/** Where the country picker's choice goes: [kind] 0 an [AddressFormFragment], any other an XmlCheckoutAddressFragment. */
class CountrySelectionCallback(val kind: Int, val fragment: Any)

/** The country picker's list; a tap on a row picks its country for [listener]'s form. */
class CountryAdapter(val items: List<CountryItem>, val listener: Any) : RecyclerView.Adapter<CountryAdapter.Holder>() {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // setPadding takes pixels, not dp, so the rows look tighter on dense screens.
            setPadding(32, 32, 32, 32)
        })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // A null country leaves the row's text blank.
        holder.text.text = item.country?.name
        // The listener is set anew on every bind, replacing the one a recycled row held for its
        // previous item.
        holder.text.setOnClickListener { ViewActionHandler(26, this, item).invoke(it) }
    }
}
