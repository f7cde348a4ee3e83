/*
 * Shows the post-purchase screen that explains notifications, using a shared explanation layout
 * filled with notification texts and a Lottie animation loaded from an asset. When the view is
 * created, it registers a launcher for a String permission request and wires the two buttons to
 * NotificationClickAction with indexes 0 and 1. If the activity is an ExplanationHost, it then
 * calls observeNotifications with this fragment's own ExplanationViewModel inside a coroutine. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.app.tgtg.activities.postpurchase.notification

import app.support.SupportViewModel as FilterState
import app.address.AddressViewModel as ExplanationViewModel
import J5.NotificationClickAction
import J5.PostPurchaseFragment
import J5.observeNotifications
import databinding.ExplanationBinding
import Y6.ClickListener
import Z4.CompositionListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.h_2
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.app.tgtg.R
import f4.ExplanationHost
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.launch
import com.airbnb.lottie.LottieCompositionFactory

class NotificationExplanationFragment : PostPurchaseFragment() {

	private val viewModel by activityViewModels<FilterState>()
	val explanationViewModel by viewModels<ExplanationViewModel>()

	var binding: ExplanationBinding? = null
	/**
	 * Assigned in onViewCreated, so reading it any earlier throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var resultLauncher: ActivityResultLauncher<String>

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View = ExplanationBinding.inflate(layoutInflater)
		.also { binding = it }
		.root

	override fun onDestroyView() {
		super.onDestroyView()
		// After this, any binding!! access throws, so no callback may touch the views once the
		// view is destroyed.
		binding = null
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?,
	) {
		super.onViewCreated(view, savedInstanceState)

		// Registering here, before onStart, keeps the rule that result launchers be registered
		// before the fragment is STARTED. A recreated view registers again and replaces the stored
		// launcher.
		resultLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), h_2(12, this))

		binding!!.run {
			titleText.text = getString(R.string.explanation_notification_title)
			bodyText.text = getString(R.string.explanation_notification_body)
			primaryButton.text = getString(R.string.explanation_notification_accept)
			secondaryButton.text = getString(R.string.explanation_notification_postpone)
			LottieCompositionFactory.fromAsset(
				requireContext(),
				"notifications.json",
			).addListener(CompositionListener(3, this@NotificationExplanationFragment))
			binding!!.animationView.playAnimation()
			primaryButton.setOnClickListener(ClickListener(NotificationClickAction(this@NotificationExplanationFragment, 0)))
			secondaryButton.setOnClickListener(ClickListener(NotificationClickAction(this@NotificationExplanationFragment, 1)))
		}
		(requireActivity() as? ExplanationHost)?.let { host ->
			lifecycleScope.launch {
				// This is the fragment's lifecycleScope, not the view's, so the coroutine is
				// cancelled only when the fragment itself is destroyed.
				host.observeNotifications(explanationViewModel, this@NotificationExplanationFragment)
			}
		}
	}
}
