/*
 * Hosts the helpdesk question screen. onCreateView returns a ComposeView that renders QuestionView
 * from the base fragment's viewModel. onViewCreated then records a category screen view and sets
 * the title, both from that viewModel's state.
 */
package com.app.tgtg.activities.helpdesk.ui.question

import helpdesk.HelpdeskFragment as BaseHelpdeskFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import analytics.AnalyticsEvent
import analytics.AnalyticsParam

class QuestionFragment : BaseHelpdeskFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setContent { QuestionView(viewModel) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val helpdeskViewModel = viewModel
        val state = helpdeskViewModel.state
        // If state, category or order is null, the safe calls put null for that key in the
        // tracking map.
        helpdeskViewModel.analytics.trackScreen(
            AnalyticsEvent.SCREEN_HELPCENTER_CATEGORY,
            hashMapOf(
                AnalyticsParam.CATEGORY to state?.category?.id,
                AnalyticsParam.ITEM_TYPE to state?.order?.orderTypeMappedToItemTypeForTracking()
            )
        )

        // Unlike the tracking call above, this line requires state to be non-null.
        title = getString(viewModel.state!!.titleRes)
    }
}
