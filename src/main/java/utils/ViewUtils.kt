package utils

import android.widget.ImageView

/** The image and size helpers the modular feed's rows call, over the app's `util` functions. */
object ViewUtils {
    fun resetImage(imageView: ImageView) = util.clearImage(imageView)

    fun loadImage(url: String?, imageView: ImageView) = util.loadImage(url, imageView)

    fun loadLogo(url: String?, imageView: ImageView) = util.loadBrandLogo(url, imageView)

    fun dpToPx(dp: Int): Int = util.dpToPx(dp)
}
