package core

import android.content.Intent

/** The app-wide service injected into every screen of the sign-in, main, item and order flows. */
class SharedActivityService {
    /** A plain-text share of [text]; [title], when given, is the share's subject. */
    fun buildShareIntent(text: String, title: String?): Intent =
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
            // A null title leaves EXTRA_SUBJECT out entirely rather than adding an absent subject.
            if (title != null) putExtra(Intent.EXTRA_SUBJECT, title)
        }
}
