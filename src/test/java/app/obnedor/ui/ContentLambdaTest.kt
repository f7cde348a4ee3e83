package app.obnedor.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.app.tgtg.model.remote.order.Order
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rating.RatingActions
import runtime.ComposeBridge
import testing.nodes
import testing.waitUntil

/** ContentLambda's rating bar (tag 22), composed as a compiled lambda: seeded from the order, a tap rates it. */
@RunWith(RobolectricTestRunner::class)
class ContentLambdaTest {
    @Test
    fun theRatingBarStartsAtTheOrdersRatingAndATapRatesIt() {
        val rated = mutableListOf<Pair<Order, Int>>()
        val order = Order(overallRating = 3)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        @Suppress("UNCHECKED_CAST")
        val bar = ContentLambda(22, order, RatingActions { o, r -> rated += o to r }) as Any as Function2<Composer, Int, Unit>
        activity.setContent { ComposeBridge.composable(bar)() }
        val star = { n: Int -> nodes(activity.window.decorView).firstOrNull { "star $n" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
        waitUntil { star(5) != null }
        assertEquals(true, star(3)!!.config.getOrNull(SemanticsProperties.Selected))
        assertEquals(false, star(4)!!.config.getOrNull(SemanticsProperties.Selected))

        star(5)!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil({ rated }) { star(5)?.config?.getOrNull(SemanticsProperties.Selected) == true }
        assertEquals(listOf(order to 5), rated)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
