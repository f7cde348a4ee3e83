package extensions

import android.widget.ImageView

/** The image helpers the store item cards call, over the app's `util` functions. */
object CoroutineBuilders {
    /**
     * Forwards the image helpers unchanged to the app's util functions.
     */
    fun clearImage(imageView: ImageView) = util.clearImage(imageView)

    fun loadImage(url: String?, imageView: ImageView) = util.loadImage(url, imageView)

    /**
     * Brand images go through util.loadBrandLogo, not the plain loadImage used for pictures.
     */
    fun loadBrandImage(url: String?, imageView: ImageView) = util.loadBrandLogo(url, imageView)
}
