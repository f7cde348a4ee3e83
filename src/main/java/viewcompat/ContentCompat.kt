package viewcompat

import android.content.ClipData
import android.view.ContentInfo

/** Content received by a view: the platform's content info, its source, flags and clip. */
interface ContentCompat {
    fun getContentInfo(): ContentInfo
    fun getSource2(): Int
    fun getFlags2(): Int
    fun getClip2(): ClipData
}
