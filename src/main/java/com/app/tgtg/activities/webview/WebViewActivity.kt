package com.app.tgtg.activities.webview

import base.BaseActivity

/** The web page screen Navigator.openWebView starts. */
class WebViewActivity : BaseActivity()
