package bundle

import android.os.Bundle

/** Bundle building, under its compiled name. */
object BundleUtils {
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
}
