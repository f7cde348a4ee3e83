package browsebuckets

import app.lifecycle.InjectionContextListener
import base.BaseActivity

/** The injection hook of ActivityInjector's ids 24 to 29 ([hook] = id - 24). */
class InjectionListener(activity: BaseActivity, hook: Int) : InjectionContextListener(activity, hook)
