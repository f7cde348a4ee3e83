package com.app.tgtg.activities.postpurchase.email

import androidx.fragment.app.Fragment

/** The post-purchase step that asks for the user's email address. */
class EmailPromptFragment : Fragment()
