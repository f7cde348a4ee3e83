package viewcompat

import android.view.View
import android.view.WindowInsetsController

/** Window insets control through the platform's controller (API 30 and up), for a [view] or a given [controller]. */
class OrderStateMapping(var view: View?) {
    var controller: WindowInsetsController? = null
}
