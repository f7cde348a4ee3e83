/*
 * Shows a refund screen whose main button asks ReceiptViewModel for a store refund, while the
 * secondary button and the back gesture both close it. The view model drives the rest through
 * three LiveData streams. The first is read as a loading flag that shows the progress circle and
 * disables both buttons. Any value on the second closes the screen, and any value on the third
 * hides the progress circle.
 */
package com.app.tgtg.activities.tabmepage.contactus.autorefund

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.obnedor.injection.ActivityInjector
import app.receipt.ReceiptViewModel
import com.app.tgtg.model.remote.support.RefundType
import databinding.ActivityAutoRefundBinding
import loading.LoadingController

class AutoRefundActivity : ActivityInjector(26) {

    lateinit var binding: ActivityAutoRefundBinding
    var refundLauncher: LoadingController? = null

    val viewModel: ReceiptViewModel by viewModels()

    val launchExtras by lazy { intent.extras }

    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAutoRefundBinding.inflate(layoutInflater)

        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(backPressedCallback)

        binding.bottomButton.setOnClickListener { requestRefund(RefundType.STORE) }
        binding.bottomSecondaryActionButton.setOnClickListener { finish() }

        // While the flag is true, both buttons are disabled, so neither a second refund request
        // nor a close can be triggered from them until it turns false.
        viewModel.purchasedItemsLiveData.observe(this) { isLoading ->
            binding.refundProgressCircle.isVisible = isLoading
            binding.bottomButton.isEnabled = !isLoading
            binding.bottomSecondaryActionButton.isEnabled = !isLoading
        }
        // Closes on any emitted value; the value itself is ignored.
        viewModel.expiredItemsLiveData.observe(this) { finish() }
        viewModel.buttonTextLiveData.observe(this) { binding.refundProgressCircle.isVisible = false }

        enableEdgeToEdge()
    }

    override fun onDestroy() {
        super.onDestroy()
        backPressedCallback.remove()
    }

    fun requestRefund(refundType: RefundType) {
        viewModel.requestRefund(refundType)
    }
}
