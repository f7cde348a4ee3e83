package images

import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import runtime.ComposeBridge
import runtime.Composer
import util.loadImage

/** An image the server sends (its address) under its compiled name. */
typealias ImageSource = com.app.tgtg.model.remote.item.Picture

/** Remote images in compiled screens, loaded with the app's image loader ([loadImage]). */
object Images {
    /** The image at [url] in [modifier], cropped when [contentScale] is Crop. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun asyncImage(url: String?, modifier: Modifier?, contentScale: ContentScale, composer: Composer, changed: Int, defaults: Int) =
        ComposeBridge.call(composer, -1764112745) { RemoteImage(url, modifier ?: Modifier, contentScale) }

    /** [asyncImage] drawing [placeholder] under the image until it has loaded. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun asyncImageWithPlaceholder(
        url: String?, modifier: Modifier?, transform: Any?, onState: Any?, placeholder: Painter, contentScale: ContentScale,
        composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) = ComposeBridge.call(composer, -1764112746) {
        // The placeholder is drawn first, so the loaded image paints over it in the Box.
        Box(modifier ?: Modifier) {
            // A null content description leaves the placeholder out of accessibility
            // announcements.
            Image(placeholder, null, Modifier, contentScale = contentScale)
            RemoteImage(url, Modifier, contentScale)
        }
    }

    /** The [image] in [modifier]; a tap calls [onClick]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun remoteImage(
        modifier: Modifier?, image: ImageSource, crop: Boolean, label: String?, alpha: Float, onClick: Function0<*>?,
        composer: Composer, changed: Int, defaults: Int
    ) = ComposeBridge.call(composer, -1764112747) {
        // The image is always drawn with Fit scaling. It stays clickable even when onClick is
        // null, and then a tap does nothing.
        RemoteImage(image.currentUrl, (modifier ?: Modifier).clickable { onClick?.invoke() }, ContentScale.Fit)
    }

    /** A coroutine scope on [dispatcher]. */
    @JvmStatic
    fun coroutineScope(dispatcher: CoroutineDispatcher): CoroutineScope = CoroutineScope(dispatcher)
}

/**
 * Hosts a platform ImageView inside composition so the app's image loader can fill it.
 */
@androidx.compose.runtime.Composable
private fun RemoteImage(url: String?, modifier: Modifier, contentScale: ContentScale) {
    // Only Crop maps to CENTER_CROP, and every other ContentScale shows as FIT_CENTER. This block
    // reruns on recomposition, so a new url reloads into the same view.
    AndroidView({ ImageView(it) }, modifier) { view ->
        view.scaleType = if (contentScale == ContentScale.Crop) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
        // url may be null and is passed through unchanged.
        loadImage(url, view)
    }
}
