package com.app.tgtg.activities.tabprofile.legal.privacy.trackingconsent

/** Makes the consent screen follow its view model's pending choices. */
fun TrackingConsentActivity.refreshState() = viewModel.refreshState()

/** Lays out the detail screen again with the content built into its container. */
fun TrackingConsentDetailActivity.refreshState() = binding.contentContainer.requestLayout()
