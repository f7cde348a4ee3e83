package sections

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.ViewModel

/** A section of a screen built from server-sent sections; its state lives in a [SectionViewModel]. */
class SectionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

/** A carousel section; its state lives in a [CarouselViewModel]. */
class CarouselView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

/** The state of a [SectionView], kept in the store of the screen holding the view. */
class SectionViewModel : ViewModel()

/** The state of a [CarouselView], kept in the store of the screen holding the view. */
class CarouselViewModel : ViewModel()
