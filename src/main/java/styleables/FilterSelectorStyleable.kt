package styleables

import com.app.tgtg.R

/** The XML attributes of a filter selector chip: its icon (index 0) and its label (index 1). */
object FilterSelectorStyleable {
    @JvmField
    val buttonAttrs: IntArray = R.styleable.FilterSelectorButtonView
}
