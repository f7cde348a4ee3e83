package com.app.tgtg.activities.webview

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import base.BaseActivity
import com.adyen.checkout.ui.core.ClickListener
import com.app.tgtg.R

/**
 * The web page screen Navigator.openWebView starts: its title (the string resource TITLE, else the
 * text STRING_TITLE) over the page at URL, which ALLOW_ZOOM lets the user zoom.
 */
class WebViewActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        // TITLE wins when both extras are present. With neither, the toolbar text is set to null.
        findViewById<TextView>(R.id.toolbarText).text =
            if (intent.hasExtra("TITLE")) getString(intent.getIntExtra("TITLE", 0)) else intent.getStringExtra("STRING_TITLE")
        // The back control is the shared click listener's last branch.
        findViewById<View>(R.id.backButton).setOnClickListener(ClickListener(-1, this))
        findViewById<WebView>(R.id.webView).apply {
            // With a client set, links the page opens stay in this WebView rather than going to a
            // browser.
            webViewClient = WebViewClient()
            // Zoom stays off unless ALLOW_ZOOM is true.
            settings.builtInZoomControls = intent.getBooleanExtra("ALLOW_ZOOM", false)
            // Without a URL, nothing loads.
            intent.getStringExtra("URL")?.let(::loadUrl)
        }
    }
}
