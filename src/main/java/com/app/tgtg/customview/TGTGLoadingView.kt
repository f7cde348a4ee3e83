package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The app's loading indicator. */
class TGTGLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs)
