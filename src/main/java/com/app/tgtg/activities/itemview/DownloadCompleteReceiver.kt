package com.app.tgtg.activities.itemview

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Opens a file the item screen downloaded (e.g. a document of the item) once the download is complete. */
class DownloadCompleteReceiver(private val activity: ItemViewActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
        // -1 is the default when the broadcast carries no download id.
        if (id == -1L) return
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Null when the download did not succeed; nothing opens then.
        val uri = manager.getUriForDownloadedFile(id) ?: return
        val view = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, manager.getMimeTypeForDownloadedFile(id))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Starts a viewer only when one handles the type, avoiding ActivityNotFoundException.
        if (view.resolveActivity(activity.packageManager) != null) activity.startActivity(view)
    }
}
