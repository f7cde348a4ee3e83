/*
 * Builds the success screen in code instead of from a layout: a vertical column holding the sent
 * message and one button, whose click is handed to a shared listener together with this fragment.
 */
package com.app.tgtg.activities.tabmepage.storelogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.adyen.checkout.ui.core.ClickListener
import com.app.tgtg.R

/** Shown after a store was recommended; its button goes on to the Discover tab. */
class RecommendStoreSuccessFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // The context here is the LinearLayout's, which requireContext supplied.
            addView(TextView(context).apply { setText(R.string.s18_message_sent) })
            addView(Button(context).apply {
                // A resource id lets this button be looked up by id.
                id = R.id.s18_discover_button
                setText(R.string.s18_go_to_discover)
                // The qualified this is needed because inside apply, this is the Button.
                setOnClickListener(ClickListener(24, this@RecommendStoreSuccessFragment))
            })
        }
}
