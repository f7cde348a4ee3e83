package util

import android.graphics.BitmapFactory
import android.widget.ImageView
import java.net.URL
import java.util.concurrent.Executors

private val imageLoader = Executors.newFixedThreadPool(2)

/** Empties the view and forgets the image it was waiting for. */
fun clearImage(imageView: ImageView) {
    imageView.tag = null
    imageView.setImageDrawable(null)
}

/** Downloads [url] off the main thread into the view, unless the view was given another image meanwhile. */
fun loadImage(url: String?, imageView: ImageView) {
    if (url.isNullOrEmpty()) return
    imageView.tag = url
    imageLoader.execute {
        // Any network or decoding failure gives null, and the view is then left as it was.
        val bitmap = runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
        if (bitmap != null) {
            // post runs the update on the main thread. The tag check drops a late bitmap when the
            // view was cleared or given another URL meanwhile.
            imageView.post { if (imageView.tag == url) imageView.setImageBitmap(bitmap) }
        }
    }
}

fun loadBrandLogo(url: String?, imageView: ImageView) = loadImage(url, imageView)
