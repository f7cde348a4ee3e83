/*
 * Hosts the help centre's answer page in a ComposeView: the fragment builds no layout of its own
 * and sets the view's content to ComposeLambda kind 19, built with this fragment and run through
 * ComposeBridge.
 */
package com.app.tgtg.activities.helpdesk.ui.answer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.lambdas.ComposeLambda
import helpdesk.HelpdeskFragment
import runtime.ComposeBridge

/** The help centre's answer page: the opened question's answer (ComposeLambda kind 19). */
class AnswerFragment : HelpdeskFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            @Suppress("UNCHECKED_CAST")
            val content = ComposeLambda(19, this@AnswerFragment) as Function2<androidx.compose.runtime.Composer, Int, Unit>
            setContent { ComposeBridge.composable(content)() }
        }
}
