package contexts

import android.content.Context
import util.ContextUtils

/** The activity (or other base context) under [context]'s wrappers. */
fun unwrapContext(context: Context): Context = ContextUtils.unwrap(context)
