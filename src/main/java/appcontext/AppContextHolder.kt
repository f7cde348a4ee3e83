package appcontext

import android.content.Context

/** The application context the graph is built with. */
class AppContextHolder(val context: Context)
