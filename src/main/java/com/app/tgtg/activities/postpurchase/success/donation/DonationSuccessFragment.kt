/*
 * Shows the donation success screen. Before inflating, it sets the activity's status bar colors
 * using the green color resource, then wires the continue button to ViewActionHandler 12 and plays
 * the animation view.
 */
package com.app.tgtg.activities.postpurchase.success.donation

import app.support.SupportViewModel
import M5.BaseSuccessFragment
import databinding.DonationSuccessBinding
import Y9.setStatusBarColors
import Y9.setOnClickAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.app.tgtg.R
import app.browse.listing.ViewActionHandler

class DonationSuccessFragment : BaseSuccessFragment() {
	val viewModel by activityViewModels<SupportViewModel>()

	private var binding: DonationSuccessBinding? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		requireActivity().window.run {
			// Runs on every view creation, so returning to this screen from the back stack applies
			// the green status bar again.
			setStatusBarColors(requireActivity(), R.color.green, true)
		}

		return DonationSuccessBinding.inflate(layoutInflater)
			.also { binding = it }
			.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Released so the views can be collected while the fragment itself stays on the back
		// stack.
		binding = null
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?,
	) {
		super.onViewCreated(view, savedInstanceState)

		binding!!.run {
			btnContinue.setOnClickAction(
				ViewActionHandler(12, this@DonationSuccessFragment),
			)
			animationView.playAnimation()
		}
	}
}
