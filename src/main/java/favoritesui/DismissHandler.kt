package favoritesui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The base of the favourites tab's cards, which the user can dismiss from the list. */
open class DismissHandler(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr)
