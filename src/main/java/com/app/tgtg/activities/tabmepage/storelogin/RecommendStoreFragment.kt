package com.app.tgtg.activities.tabmepage.storelogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.support.SupportViewModel
import app.ui.handlers.ViewActionHandler
import app.utils.CoroutineBuilders
import com.app.tgtg.customview.InputFieldView
import databinding.FragmentRecommendStoreBinding
import kotlinx.coroutines.launch

/**
 * The recommend-a-store form of the store login screen: store name, optional e-mail and phone, and a note; send
 * checks the e-mail and phone and sends the suggestion to support, then the success screen follows.
 */
class RecommendStoreFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views between the
     * two.
     */
    var binding: FragmentRecommendStoreBinding? = null

    val viewModel: SupportViewModel by viewModels()

    /**
     * viewModels() builds from this factory, so SupportViewModel is made through CoroutineBuilders
     * around the default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = CoroutineBuilders.createModelFromFragment(this, super.defaultViewModelProviderFactory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentRecommendStoreBinding.inflate(inflater, container, false)
        this.binding = binding
        // Each input writes its trimmed text into the view model on every edit.
        bindField(binding.storeNameInput) { viewModel.storeName = it }
        bindField(binding.emailInput) { viewModel.email = it }
        bindField(binding.phoneCountryCodeInput) { viewModel.phoneCountryCode = it }
        bindField(binding.phoneInput) { viewModel.phoneNumber = it }
        bindField(binding.noteInput) { viewModel.note = it }
        // Starts disabled; only an edit in any field re-checks the store name.
        binding.sendButton.isEnabled = false
        // The send tap goes to ViewActionHandler with kind 21, this fragment and the binding.
        binding.sendButton.setOnClickListener { ViewActionHandler(21, this, binding).invoke(it) }
        // Collected on the view's lifecycle, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageSent.collect { sent ->
                if (sent == true) {
                    // A fragment's id is the container it was added to, so the success screen
                    // takes this form's place. Without a back-stack entry, Back does not return to
                    // the form.
                    parentFragmentManager.beginTransaction().replace(id, RecommendStoreSuccessFragment()).commit()
                }
            }
        }
        return binding.root
    }

    /** Keeps [set] up to date with [field]'s text; an edit clears the field's error and allows sending again. */
    private fun bindField(field: InputFieldView, set: (String) -> Unit) {
        // doAfterTextChanged also fires when text is set from code, such as during state restore.
        field.input.doAfterTextChanged {
            set(it?.toString()?.trim().orEmpty())
            field.clearError()
            // Send is allowed only with a non-empty trimmed store name, e.g. "  " trims to "" and
            // keeps it disabled.
            binding?.sendButton?.isEnabled = viewModel.storeName.isNotEmpty()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
