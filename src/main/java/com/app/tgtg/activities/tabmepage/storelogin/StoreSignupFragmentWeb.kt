package com.app.tgtg.activities.tabmepage.storelogin

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import app.item.holder.ActionFunction
import com.app.tgtg.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import storesignup.StoreSignupBaseFragment

/**
 * The store signup step that takes the store's details in a web form: the form's page (the app
 * settings' address) and a Send that submits it; once sent, the screen ends with RESULT_OK.
 */
class StoreSignupFragmentWeb : StoreSignupBaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_store_signup_web, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<WebView>(R.id.signupWebView).apply {
            // A plain WebViewClient keeps link loads inside this WebView instead of passing them
            // to a browser.
            webViewClient = WebViewClient()
            // With no signup URL, nothing is loaded.
            viewModel.signupUrl?.let(::loadUrl)
        }
        // Send goes to ActionFunction with kind 19 and this fragment.
        view.findViewById<View>(R.id.signupSendButton).setOnClickListener { ActionFunction(19, this).invoke() }
        viewLifecycleOwner.lifecycleScope.launch {
            // Suspends until the first true value and is cancelled if the view is destroyed first.
            // Only then does the screen end with RESULT_OK.
            viewModel.signupSubmitted.first { it }
            requireActivity().apply {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
