/*
 * Hosts the helpdesk topic screen. It renders TopicView from the base fragment's viewModel in a
 * ComposeView, then records a help-center screen view with no parameters and sets a fixed title
 * string once the view exists.
 */
package com.app.tgtg.activities.helpdesk.ui.topic

import helpdesk.HelpdeskFragment as BaseTopicFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.app.tgtg.R
import analytics.AnalyticsEvent

class TopicFragment : BaseTopicFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setContent { TopicView(viewModel) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.analytics.trackScreen(AnalyticsEvent.SCREEN_HELPCENTER)

        title = getString(R.string.hc_screen_title_topic)
    }
}
