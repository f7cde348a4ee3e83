package nodes

import app.compat.CompatWrapper

/** The platform node provider below API 26, backed by a compat [wrapper]. */
class DismissHandler(wrapper: CompatWrapper) : NodeProviderBridge(wrapper)
