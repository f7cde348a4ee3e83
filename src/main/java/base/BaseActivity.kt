package base

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.inject.ActivityComponentImpl
import app.inject.ViewModelFactory
import com.app.tgtg.TgtgApplication
import core.SharedActivityService

/**
 * The root of the app's injected activities: each gets its activity component of the application
 * graph, and its view models from the graph's factory. [screenId] is the id a screen passes that
 * neither injecting base lists.
 */
abstract class BaseActivity @JvmOverloads constructor(val screenId: Int = 0) : AppCompatActivity() {
    private var component: ActivityComponentImpl? = null

    @JvmField
    var sharedService: SharedActivityService? = null

    /**
     * The component is built on first use and then cached, so the activity and its view models
     * share it. This requires the application to be a TgtgApplication.
     */
    fun generatedComponent(): Any = component ?: (application as TgtgApplication).let {
        ActivityComponentImpl(it.appProviders, it.singletonComponent, this)
    }.also { component = it }

    /** Fills the activity's injected fields from its component; the injecting bases override it. */
    open fun injectDependencies() {}

    /** View models come from the graph, with this activity's saved state. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactory(generatedComponent() as ActivityComponentImpl)

    /** True once the screen has said its views are set up and bound ([onViewsReady]). */
    var viewsReady: Boolean = false
        /**
         * Only onViewsReady sets this, and nothing here sets it back to false.
         */
        private set

    /** Called by a screen at the end of its set-up, once its views are bound. */
    fun onViewsReady() {
        viewsReady = true
    }
    /** Lays the content out inside the system bars; screens call it after their status bar setup. */
    fun initWindow() = WindowCompat.setDecorFitsSystemWindows(window, true)
    /**
     * Sets up the cart bar at the bottom of a screen with [appBar] over the [list]. The cart has no
     * content yet (CartRepository holds nothing), so no bar is added and the screen keeps its layout.
     */
    open fun setupBottomCart(appBar: View, list: RecyclerView) {}
}
