/*
 * Gives Compose layout's measure policy and layout coordinates second names, and exposes the Crop
 * content scale as a field.
 */
package measure

import androidx.compose.ui.layout.ContentScale

typealias MeasurePolicy = androidx.compose.ui.layout.MeasurePolicy
typealias LayoutCoordinates = androidx.compose.ui.layout.LayoutCoordinates

/** Content scales under their compiled names. */
object ContentScales {
    @JvmField val crop: ContentScale = ContentScale.Crop
}
