package app.lifecycle

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import base.BaseActivity

/** Injects [activity]'s fields once its context is available; [hook] is the injection hook's index. */
open class InjectionContextListener(private val activity: BaseActivity, val hook: Int) : OnContextAvailableListener {
    /**
     * Called from ComponentActivity's onCreate, so fields are injected before super.onCreate
     * returns.
     */
    override fun onContextAvailable(context: Context) = activity.injectDependencies()
}
