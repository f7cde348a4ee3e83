package com.app.tgtg.activities.badges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.api.RemoteApiService
import app.inject.ActivityComponentImpl
import app.obnedor.injection.BadgesViewModel
import app.obnedor.ui.ContentLambda
import base.BaseActivity
import runtime.ComposeBridge

/** The badges screen's fragment: shows the compiled badges screen (ContentLambda tag 12) with the user's badges. */
class BadgesFragment : Fragment() {
    // Not a graph product: the fragment's own factory gives it the saved state ("badgeId" from the arguments).
    val viewModel: BadgesViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(requireContext())
        // Unchecked cast: ContentLambda must take a Composer and an Int, or invoking the screen
        // throws at runtime.
        @Suppress("UNCHECKED_CAST")
        val screen = ContentLambda(12, this, view) as Function2<Composer, Int, Unit>
        view.setContent { ComposeBridge.composable(screen)() }
        ((requireActivity() as? BaseActivity)?.generatedComponent() as? ActivityComponentImpl)?.let {
            // Badges load only under a BaseActivity whose component is an ActivityComponentImpl;
            // otherwise nothing loads. This runs on every view creation, so badges reload after
            // each back stack return.
            viewModel.loadBadges(it.appProviders.remoteApiService.get() as RemoteApiService)
        }
        return view
    }

    companion object {
        /** The compiled class's stability marker. */
        @JvmField
        val stable: Int = 0
    }
}
