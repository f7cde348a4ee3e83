package ui

import Y9.setStatusBarColors
import android.content.Context
import android.view.Window
import androidx.annotation.ColorRes

/** Paints [window]'s status bar in [color]; see [setStatusBarColors]. */
fun setupStatusBar(window: Window, context: Context, @ColorRes color: Int, lightStatusBar: Boolean) =
    window.setStatusBarColors(context, color, lightStatusBar)
