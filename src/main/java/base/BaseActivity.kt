package base

import androidx.appcompat.app.AppCompatActivity
import app.inject.ActivityComponentImpl
import com.app.tgtg.TgtgApplication

/** The root of the app's injected activities: each gets its activity component of the application graph. */
abstract class BaseActivity : AppCompatActivity() {
    private var component: ActivityComponentImpl? = null

    fun generatedComponent(): Any = component ?: (application as TgtgApplication).let {
        ActivityComponentImpl(it.appProviders, it.singletonComponent, this)
    }.also { component = it }
}
