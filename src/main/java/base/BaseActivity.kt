package base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.inject.ActivityComponentImpl
import app.inject.ViewModelFactory
import com.app.tgtg.TgtgApplication

/**
 * The root of the app's injected activities: each gets its activity component of the application
 * graph, and its view models from the graph's factory.
 */
abstract class BaseActivity : AppCompatActivity() {
    private var component: ActivityComponentImpl? = null

    fun generatedComponent(): Any = component ?: (application as TgtgApplication).let {
        ActivityComponentImpl(it.appProviders, it.singletonComponent, this)
    }.also { component = it }

    /** View models come from the graph, with this activity's saved state. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactory(generatedComponent() as ActivityComponentImpl)
}
