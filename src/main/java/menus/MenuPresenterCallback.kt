package menus

import androidx.appcompat.view.menu.MenuBuilder

/** Told when a presenter's menu closes and when it opens a submenu. */
interface MenuPresenterCallback {
    /**
     * [menuBuilder] may be null in both calls, and implementations must allow it.
     */
    fun onMenuClosed(menuBuilder: MenuBuilder?, closeAllMenus: Boolean)
    fun onOpenSubMenu(subMenu: MenuBuilder?): Boolean
}
