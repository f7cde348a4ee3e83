package T8

import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat

/** The HTML of [textRes] with the text of [linkRes] put in its placeholder as a link to [url]. */
fun linkedStringRes(@StringRes textRes: Int, @StringRes linkRes: Int, context: Context, url: String): String =
    context.getString(textRes, "<a href=\"$url\">${context.getString(linkRes)}</a>")

/** Shows [html] as styled text whose links open when tapped. */
fun TextView.setHtmlText(html: String) {
    // Tags in html become spans on the text.
    text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    // Without this movement method, links show but do not respond to taps.
    movementMethod = LinkMovementMethod.getInstance()
}
