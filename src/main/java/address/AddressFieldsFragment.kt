package address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.tgtg.model.remote.user.response.AddressField
import databinding.FragmentAddressFormBinding

/**
 * An address form with a country picker: tapping the country opens the list, a picked country fills the field,
 * the form shows and requires the fields of [visibleFields] and [requiredFields], and the list closes again.
 */
abstract class AddressFieldsFragment(private val callbackKind: Int) : Fragment() {
    private var _binding: FragmentAddressFormBinding? = null
    /**
     * The binding exists only between onCreateView and onDestroyView, and this getter throws
     * outside that window. Code that may run later uses _binding instead.
     */
    val binding: FragmentAddressFormBinding get() = _binding!!

    /** Whether the form has a state field for the current country. */
    var hasStateField = false
    var requiredFields: MutableList<AddressField>? = null
    var visibleFields: MutableList<AddressField>? = null

    /** Set while the country list is open; a pick clears it. */
    var isSelectingCountry = false
    var selectedCountryCode: String? = null
    var countryListener: CountryListener? = null

    /** The countries the picker offers. */
    var countries: List<Country> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAddressFormBinding.inflate(inflater, container, false)
        binding.countryList.layoutManager = LinearLayoutManager(requireContext())
        // The adapter copies countries as they are when the view is created. Later assignments to
        // countries do not reach this view.
        binding.countryList.adapter = CountryAdapter(countries.map { CountryItem(it) }, CountrySelectionCallback(callbackKind, this))
        binding.countryText.setOnClickListener { openCountryList() }
        // Applies the state field's visibility before the view first shows.
        updateFields()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view be collected while the fragment itself lives on.
        _binding = null
    }

    fun openCountryList() {
        isSelectingCountry = true
        binding.countryList.visibility = View.VISIBLE
    }

    fun closeCountryList() {
        // Null-checked, so a close arriving after onDestroyView does nothing.
        _binding?.countryList?.visibility = View.GONE
    }

    /** Shows the state field only while it is among the visible fields. */
    fun updateFields() {
        // A null visibleFields hides the state field.
        val showState = visibleFields?.contains(AddressField.STATE) == true
        hasStateField = showState
        _binding?.stateInput?.visibility = if (showState) View.VISIBLE else View.GONE
    }
}

/** The address form of the account's addresses. */
class AddressFormFragment : AddressFieldsFragment(0)
