@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package bars

import android.app.Activity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import runtime.ComposeBridge
import runtime.Composer

/** A page's collapsing top bar whose back arrow finishes [activity]. */
class TopBarLambda(
    @JvmField val tag: Int,
    @JvmField val scrollBehavior: TopAppBarScrollBehavior,
    @JvmField val activity: Activity?
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = ComposeBridge.call(composer, 1494501046) {
        LargeTopAppBar({ Text("") }, navigationIcon = {
            IconButton({ activity?.finish() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }
        }, scrollBehavior = scrollBehavior)
    }
}
