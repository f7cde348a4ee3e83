package ui

import android.view.Window
import androidx.appcompat.widget.Toolbar

/** The window callback of a toolbar action bar, told when its menus open and close. */
class ToolbarMenuCallback(val actionBar: ActionBar, val windowCallback: Window.Callback) {
    /** The action bar drawn by [toolbar]. */
    class ActionBar(val toolbar: Toolbar)
}
