/*
 * Static entry points for Java callers, each delegating to Kotlin helpers.
 */
package util

object LoadHelper {
    @JvmStatic
    fun isNotNullOrEmpty(collection: Collection<*>?): Boolean = !collection.isNullOrEmpty()

    @JvmStatic
    fun loadImage(url: String?, imageView: android.widget.ImageView) = util.loadImage(url, imageView)
}
