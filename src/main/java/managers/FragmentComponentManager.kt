package managers

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.Fragment
import app.inject.ActivityComponentImpl
import app.inject.ViewComponentImpl
import base.BaseActivity

/** Builds, once, the component an injected fragment gets: a child of its activity's component. */
class FragmentComponentManager(private val fragment: Fragment) {
    private var component: ViewComponentImpl? = null

    /**
     * Built on the first call and cached, so later calls return the same component.
     */
    fun generatedComponent(): Any = component ?: run {
        // The fragment must be attached to a BaseActivity. requireActivity throws before attach,
        // and the cast fails for other activities.
        val activityComponent = (fragment.requireActivity() as BaseActivity).generatedComponent() as ActivityComponentImpl
        ViewComponentImpl(activityComponent.appProviders, activityComponent.singletonImpl, activityComponent)
    }.also { component = it }

    companion object {
        /** The activity a (possibly wrapped) context belongs to, or the context itself when none. */
        @JvmStatic
        fun findActivity(context: Context): Context {
            var current = context
            // Unwraps until it reaches an Activity, a null base context or a context that is not a
            // wrapper.
            while (current is ContextWrapper && current !is Activity) {
                current = current.baseContext ?: break
            }
            return current
        }
    }
}
