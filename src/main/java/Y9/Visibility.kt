package Y9

import android.view.View

/** Whether the view is shown; false makes it gone. */
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        // False means GONE rather than INVISIBLE, so the view gives up its space.
        visibility = if (value) View.VISIBLE else View.GONE
    }
