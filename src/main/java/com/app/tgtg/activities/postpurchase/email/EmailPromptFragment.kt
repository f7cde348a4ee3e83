package com.app.tgtg.activities.postpurchase.email

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.support.SupportViewModel

/** The post-purchase step that asks for the user's email address. */
class EmailPromptFragment : Fragment() {
    /** The post-purchase flow's state, shared with the host. */
    val viewModel: SupportViewModel by activityViewModels()
}
