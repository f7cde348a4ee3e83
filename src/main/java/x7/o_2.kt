package x7

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

/** Modifier materialisation under its compiled name. */
object o_2 {
    /** composer.materialize(modifier): composed elements built for [composer]. */
    @JvmStatic
    fun N(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}
