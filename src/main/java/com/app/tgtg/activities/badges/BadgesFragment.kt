package com.app.tgtg.activities.badges

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.obnedor.injection.BadgesViewModel
import app.utils.CoroutineBuilders

/** The badges screen's fragment: holds its view model. */
class BadgesFragment : Fragment() {
    val viewModel: BadgesViewModel by viewModels { CoroutineBuilders.createModelFromFragment(this, defaultViewModelProviderFactory) }

    companion object {
        /** The compiled class's stability marker. */
        @JvmField
        val stable: Int = 0
    }
}
