package extensions

import android.view.View

/** Runs [action] when the view is tapped. */
fun View.bind(action: () -> Unit) = setOnClickListener { action() }
