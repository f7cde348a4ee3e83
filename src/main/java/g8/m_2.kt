package g8

import android.content.Context
import util.Utils

/** The connectivity check under its compiled name: `g` forwards to [Utils.isNetworkAvailable] (the order screen's "is it online"). */
object m_2 {
    @JvmStatic
    fun g(context: Context): Boolean = Utils.isNetworkAvailable(context)
}
