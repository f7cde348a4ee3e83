package dialogs

import android.content.Context

/** Something that shows dialogs, in the context it gives. */
interface DialogHost {
    /**
     * The context this host's dialogs are built with.
     */
    fun getContext(): Context
}
