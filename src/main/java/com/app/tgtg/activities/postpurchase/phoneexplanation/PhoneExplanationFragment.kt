/*
 * Shows the explanation screen for adding a phone number, reusing the ExplanationBinding layout
 * with phone texts and a phone drawable. Each time the view is created, it tracks
 * SCREEN_PHONE_NUMBER through the activity-scoped view model's analytics and wires the buttons to
 * PhoneClickAction 0 and 1. When the activity is an ExplanationHost, it also calls
 * observePhoneExplanation in the fragment's lifecycleScope.
 */
package com.app.tgtg.activities.postpurchase.phoneexplanation

import app.support.SupportViewModel as FilterState
import L5.ExplanationBaseFragment
import L5.PhoneClickAction
import L5.observePhoneExplanation
import databinding.ExplanationBinding
import Y6.ClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.app.tgtg.R
import f4.ExplanationHost
import analytics.AnalyticsEvent
import kotlinx.coroutines.launch

class PhoneExplanationFragment : ExplanationBaseFragment() {

	private val viewModel by activityViewModels<FilterState>()

	private var binding: ExplanationBinding? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View = ExplanationBinding.inflate(layoutInflater)
		.also { binding = it }
		.root

	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?,
	) {
		super.onViewCreated(view, savedInstanceState)

		binding!!.run {
			titleText.text = getString(R.string.explanation_phone_title)
			bodyText.text = getString(R.string.explanation_phone_body)
			primaryButton.text = getString(R.string.explanation_phone_accept)
			secondaryButton.text = getString(R.string.explanation_phone_postpone)
			imageView.setImageDrawable(
				ContextCompat.getDrawable(requireContext(), R.drawable.pp_phone),
			)

			// Tracked from onViewCreated, so a view recreated from the back stack counts the
			// screen again.
			viewModel.analytics.track(AnalyticsEvent.SCREEN_PHONE_NUMBER, null)
			primaryButton.setOnClickListener(
				ClickListener(PhoneClickAction(this@PhoneExplanationFragment, 0)),
			)
			secondaryButton.setOnClickListener(
				ClickListener(PhoneClickAction(this@PhoneExplanationFragment, 1)),
			)

			(requireActivity() as? ExplanationHost)?.let { host ->
				lifecycleScope.launch {
					// this@run is the binding, so the observer receives the views current at
					// launch rather than the fragment.
					host.observePhoneExplanation(this@run)
				}
			}
		}
	}
}
