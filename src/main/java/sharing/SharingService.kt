package sharing

import android.app.Activity
import android.content.Intent

/** Shares a text through the system's share sheet. */
class SharingService {
    fun share(activity: Activity, title: String, body: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, body)
        activity.startActivity(Intent.createChooser(send, title))
    }

    /** The send intent of [body] under [title], for a chooser. */
    fun createShareIntent(body: String, title: String): Intent =
        Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, body)
}
