package app.database

import android.app.Application
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Small helpers for views, the application object, the stored orders and the vouchers' navigation graph. */
object ViewBindingUtils {
    /** builder.composable(route, arguments) with compiled [content] (an animated content scope and the entry). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun addComposable(builder: NavGraphBuilder, route: String, arguments: List<NamedNavArgument>?, content: Any, mask: Int) =
        builder.composable(route, arguments ?: emptyList(), content = runtime.composableOf<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>(content))

    /** builder.navigation(startDestination, route) { build() }. */
    @JvmStatic
    fun addNavigation(builder: NavGraphBuilder, startDestination: String, route: String, build: (NavGraphBuilder) -> Unit) =
        builder.navigation(startDestination, route) { build(this) }

    /**
     * Null when context is null or its application context is not an Application.
     */
    @JvmStatic
    fun getApplication(context: Context?): Application? = context?.applicationContext as? Application

    /**
     * Throws IllegalStateException carrying message when condition is false.
     */
    @JvmStatic
    fun checkState(condition: Boolean, message: String) = check(condition) { message }

    /**
     * Searches root and its descendants; null when no view has this id.
     */
    @JvmStatic
    fun findChildViewById(root: View, id: Int): View? = root.findViewById(id)

    @JvmStatic
    fun setImageTint(view: ImageView, tint: ColorStateList?) {
        // A null tint clears any tint set before.
        view.imageTintList = tint
    }

    /** Sets the stored order's state and whether it still has to be synced with the server. */
    @JvmStatic
    suspend fun updateOrderState(database: OrderDatabase, orderId: String, state: OrderState, needsSync: Boolean) = withContext(Dispatchers.IO) {
        // updateState blocks, so it runs on Dispatchers.IO. Returns the rows changed, 0 for an
        // unknown orderId.
        database.updateState(orderId, state, needsSync)
    }
}
