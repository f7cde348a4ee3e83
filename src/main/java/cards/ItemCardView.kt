package cards

import android.content.Context
import android.widget.LinearLayout
import app.discover.DiscoverItemView

/** A discover item as a card: its name over its favourite button. */
class ItemCardView(context: Context) : DiscoverItemView(context, LinearLayout.VERTICAL)
