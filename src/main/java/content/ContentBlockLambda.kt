/*
 * Holds the badges screen's top bar as a compiled lambda called with a composer and change flags.
 * Its captures let the bar collapse with the given scroll behaviour, finish the fragment's
 * activity and raise the about-badges flag.
 */
package content

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import com.app.tgtg.R
import runtime.ComposeBridge

/**
 * A screen's top bar as a compiled composable lambda ([tag] 3: the badges screen's): its title, a back button
 * closing [fragment]'s activity, and an info button setting [infoShown].
 */
@OptIn(ExperimentalMaterial3Api::class)
class ContentBlockLambda(
    @JvmField val tag: Int,
    @JvmField val scrollBehavior: TopAppBarScrollBehavior,
    @JvmField val fragment: Fragment,
    @JvmField val infoShown: MutableState<Any?>,
) : Function2<Any?, Any?, Any?> {
    @OptIn(ExperimentalMaterial3Api::class)
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // The untyped composer is cast here, so anything other than a Composer throws
        // ClassCastException.
        ComposeBridge.call(composer as Composer, 396788855) {
            // Back finishes the whole activity through requireActivity, which throws if the
            // fragment is detached; the info action only sets infoShown to true, and clearing it
            // again is left to whoever reads it.
            TopAppBar(
                title = { Text(stringResource(R.string.t21b_badges)) },
                navigationIcon = { TextButton({ fragment.requireActivity().finish() }) { Text(stringResource(R.string.t21b_back)) } },
                actions = { TextButton({ infoShown.value = true }) { Text(stringResource(R.string.t21b_about_badges)) } },
                scrollBehavior = scrollBehavior,
            )
        }
        // A Function2 must return a value, so Unit is returned once the bar is drawn.
        return Unit
    }
}
