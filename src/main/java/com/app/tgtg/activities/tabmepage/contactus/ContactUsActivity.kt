package com.app.tgtg.activities.tabmepage.contactus

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.Toast
import androidx.activity.viewModels
import app.consumer.ConsumerViewModel
import app.obnedor.injection.ActivityInjector
import app.receipt.ReceiptViewModel
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity
import databinding.ActivityContactUsBinding

/**
 * The contact us screen of the help centre's order help; injected by its base. The user picks one
 * of the finished orders and says what went wrong; when the store offers a refund for the request
 * at once, auto refund opens for it, else the request is just sent.
 */
class ContactUsActivity : ActivityInjector(25) {

    val viewModel: ConsumerViewModel by viewModels()

    lateinit var binding: ActivityContactUsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.s9_contact_us)

        // The list is rebuilt on every update. Old buttons are removed first so orders don't
        // repeat, and the selection returns to the "orderId" extra.
        viewModel.supportOrders.observe(this) { orders ->
            binding.orderGroup.removeAllViews()
            orders.forEach { order ->
                binding.orderGroup.addView(RadioButton(this).apply {
                    // The label is item, store and the first 10 characters of the purchase time,
                    // with missing parts dropped. For example, item "Bag", store "Shop" and no
                    // time give "Bag · Shop".
                    text = listOfNotNull(order.itemName, order.storeName, order.timeOfPurchase?.take(10)).joinToString(" · ")
                    // The tag carries the order id that send reads back.
                    tag = order.orderId
                    // This preselects the order the screen was opened for, if it is in the list.
                    isChecked = order.orderId == intent.getStringExtra("orderId")
                })
            }
        }
        viewModel.sending.observe(this) { sending ->
            binding.loadingView.visibility = if (sending) View.VISIBLE else View.GONE
            // Send is disabled while a request is in flight, so it can't be submitted twice.
            binding.sendButton.isEnabled = !sending
        }
        viewModel.supportResponse.observe(this) { response ->
            if (response.autoRefundAvailable) {
                // Auto refund gets the id of the request just made.
                startActivity(Intent(this, AutoRefundActivity::class.java).putExtra(ReceiptViewModel.KEY_SUPPORT_REQUEST_ID, response.supportRequestId))
            } else {
                Toast.makeText(this, R.string.s9_contact_us_sent, Toast.LENGTH_SHORT).show()
            }
            // This screen closes either way once a response arrives.
            finish()
        }
        // On error the screen stays open, so the user can send again.
        viewModel.supportError.observe(this) { Toast.makeText(this, R.string.generic_error_text, Toast.LENGTH_SHORT).show() }

        binding.sendButton.setOnClickListener {
            // With nothing checked, the checked id is -1, findViewById returns null and the order
            // id is null.
            val orderId = binding.orderGroup.findViewById<View>(binding.orderGroup.checkedRadioButtonId)?.tag as String?
            viewModel.submitSupportRequest(orderId, binding.messageInput.text.toString())
        }
        // Orders load only after every observer is attached.
        viewModel.loadSupportOrders()
    }

    /** The screen's view model, under the name the support request loading reads it by. */
    fun getContactUsViewModel(): ConsumerViewModel = viewModel

    /** Shows the loading state while a support request loads. */
    fun showLoading() {
        binding.loadingView.visibility = View.VISIBLE
    }

    /** Lets the user add an attachment, or not once the limit is reached. */
    fun setAddAttachmentEnabled(enabled: Boolean) {
        binding.addAttachmentButton.isEnabled = enabled
    }
}
