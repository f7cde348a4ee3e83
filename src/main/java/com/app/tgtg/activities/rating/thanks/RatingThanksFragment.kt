/*
 * Shows the rating flow's closing page in a ComposeView. onCreateView sets the view's content from
 * ComposeLambda kind 27 through ComposeBridge. The companion's thanksContent lays out the page: a
 * title, a text and a full-width close button. That button finishes the hosting activity, so the
 * whole rating screen closes, not only this page.
 */
package com.app.tgtg.activities.rating.thanks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.lambdas.ComposeLambda
import com.app.tgtg.R
import runtime.ComposeBridge
import theme.AppTypography

/** The rating flow's last page: thanks for the rating, and a button closing the rating screen (ComposeLambda kind 27). */
class RatingThanksFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            // The cast to Function2<Composer, Int, Unit> is the shape ComposeBridge.composable
            // takes. Only the Function2 part is checked at runtime, so wrong argument types would
            // fail only when the content runs.
            @Suppress("UNCHECKED_CAST")
            val content = ComposeLambda(27, this@RatingThanksFragment) as Function2<Composer, Int, Unit>
            setContent { ComposeBridge.composable(content)() }
        }

    companion object {
        /** The thanks page of [fragment]: its title, text and the close button. */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun thanksContent(fragment: RatingThanksFragment, composer: Composer, changed: Int) =
            ComposeBridge.call(composer, -1599318346) {
                // Full width with 24dp on every side; the texts stack in order inside the column.
                Column(Modifier.fillMaxWidth().padding(24.dp)) {
                    Text(stringResource(R.string.t21c_rating_thanks_title), style = AppTypography.SectionTitle)
                    Text(stringResource(R.string.t21c_rating_thanks_text), Modifier.padding(top = 8.dp))
                    // activity is null once the fragment is detached, so a late tap does nothing
                    // instead of throwing.
                    Button(onClick = { fragment.activity?.finish() }, modifier = Modifier.fillMaxWidth().padding(top = 24.dp)) {
                        Text(stringResource(R.string.t21c_close))
                    }
                }
            }
    }
}
