/*
 * Shows the phone number prompt of the post-purchase flow. In onViewCreated it observes
 * continueEnabled and nextStep on the fragment-scoped PhoneViewModel through PhoneObserver 0 and
 * 1, and fills the country code from the data source's current state. It then wires the buttons
 * and editor actions and fades the hero view in. A back-press callback is tied to the fragment's
 * lifecycle in onAttach. textWatcherAdded is reset together with the binding so each new view gets
 * one watcher.
 */
package com.app.tgtg.activities.postpurchase.phone

import app.support.SupportViewModel as FilterState
import K5.AnimationEndListener
import K5.EditorActionHandler
import K5.FragmentClickListener
import K5.PhoneBaseFragment
import K5.PhoneObserver
import app.donationflow.DonationFlowViewModel as PhoneViewModel
import L4.TextChangeCallback
import databinding.PhonePromptBinding
import T8.observeValue
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.J_2
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ui.items.AnimationListener
import app.ui.items.TextWatcherAdapter

class PhonePromptFragment : PhoneBaseFragment() {

	val viewModel by activityViewModels<FilterState>()
	val phoneViewModel by viewModels<PhoneViewModel>()

	/**
	 * Created once per fragment instance and registered with the fragment as owner, so the
	 * dispatcher drops it when the fragment's lifecycle is destroyed.
	 */
	private val backPressedCallback = J_2(23, this)
	var binding: PhonePromptBinding? = null
	/**
	 * Whether the current view's phone input has its watcher; cleared with the binding, so a
	 * recreated view gets its own.
	 */
	private var textWatcherAdded: Boolean = false

	override fun onAttach(context: Context) {
		super.onAttach(context)
		requireActivity().onBackPressedDispatcher.addCallback(
			owner = this,
			onBackPressedCallback = backPressedCallback,
		)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		binding = PhonePromptBinding.inflate(layoutInflater)
		return binding!!.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
		textWatcherAdded = false
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?,
	) {
		super.onViewCreated(view, savedInstanceState)

		observeValue(phoneViewModel.continueEnabled, this, PhoneObserver(this, 0))

		observeValue(phoneViewModel.nextStep, this, PhoneObserver(this, 1))

		// The !! makes view creation throw NullPointerException when the state holds no
		// suggestion, so the data source must have one before this screen appears.
		val existingPhoneCountryCodeSuggestion = phoneViewModel.dataSource.currentState()
			.phoneCountryCodeSuggestion!!
		binding!!.countryCodeInput.setText(existingPhoneCountryCodeSuggestion)
		binding!!.run {
			primaryButton.setOnClickListener(
				FragmentClickListener(this@PhonePromptFragment, 0),
			)
			secondaryButton.setOnClickListener(
				FragmentClickListener(this@PhonePromptFragment, 1),
			)
			phoneNumberInput.setOnEditorActionListener(EditorActionHandler(this, 0))
			// The text watcher must only be attached once per view
			if (!textWatcherAdded) {
				// Set before attaching so a later onViewCreated for the same view skips adding a
				// second watcher.
				textWatcherAdded = true
				phoneNumberInput.addTextChangedListener(
					TextWatcherAdapter(TextChangeCallback(9, this@PhonePromptFragment)),
				)
			}
			countryCodeInput.setOnEditorActionListener(EditorActionHandler(this, 1))
			// Set after the editor-action handlers are attached, so both inputs start unfocusable
			// even though their handlers are in place.
			countryCodeInput.isFocusable = false
			phoneNumberInput.isFocusable = false
		}
		binding!!.setupAnimation()
	}

	/**
	 * Hides the hero view, both buttons, the check view and the footer, then fades only the hero
	 * view to full opacity over 1000 ms. When that fade ends, AnimationEndListener receives the
	 * binding, the listener, this fragment and index 0.
	 */
	private fun PhonePromptBinding.setupAnimation() {
		val view = heroView

		view.alpha = 0f
		primaryButton.alpha = 0f
		secondaryButton.alpha = 0f
		checkView.run {
			// Only scaleX is shrunk, so the check view starts at 20% of its width while keeping
			// its full height.
			scaleX = BIG_ANIMATION_START_SCALE
			alpha = 0f
		}
		footerText.alpha = 0f
		AnimationListener().apply {
			onEnd = AnimationEndListener(this@setupAnimation, this, this@PhonePromptFragment, 0)
		}.let {
			view.animate()
				.alpha(1f)
				.setDuration(ANIMATION_ALPHA_DURATION)
				.setListener(it)
				.start()
		}
	}

	companion object {
		private const val BIG_ANIMATION_START_SCALE = 0.2f
		/**
		 * In milliseconds, as ViewPropertyAnimator.setDuration expects, so the hero fade lasts one
		 * second.
		 */
		private const val ANIMATION_ALPHA_DURATION = 1000L
	}
}
