package menus

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder

/** Told when an item of a menu is picked and when the menu is shown. */
interface MenuModelCallback {
    fun onMenuItemSelected(menuBuilder: MenuBuilder?, item: MenuItem?): Boolean
    /**
     * [menuBuilder] is never null here, unlike in onMenuItemSelected.
     */
    fun onMenuShown(menuBuilder: MenuBuilder)
}
