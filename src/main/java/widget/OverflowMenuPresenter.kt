package widget

import androidx.appcompat.view.menu.MenuBuilder
import menus.MenuPresenterCallback

/** A toolbar's overflow menu presenter: its menu, the callback told of it, and the submenu it opened last. */
class OverflowMenuPresenter(var menu: MenuBuilder? = null, var callback: MenuPresenterCallback? = null) {
    var openSubMenuId = 0
}
