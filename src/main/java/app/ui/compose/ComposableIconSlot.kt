/*
 * Composable body that skips when its change flags masked with 0x000b equal 2 and the composer is
 * skipping; otherwise it calls u0_2.a with the account drawable and the shared icon content.
 */
package app.ui.compose

import Q.u0_2
import S.u_2
import androidx.compose.runtime.Composer
import app.ui.icons.IconLambdas
import com.app.tgtg.R

object ComposableIconSlot : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer, p2: Int,
    ) {
        if (p2 and 0x000b == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            u0_2.a(
                u_2.V(R.drawable.account, p1),
                null,
                null,
                IconLambdas.iconContent,
                p1,
                3128,
                4
            )
        }
    }
}
