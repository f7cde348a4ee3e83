package callbacks

import host.ComponentHost

/** A callback of kind [kind] bound to [host]. */
class HostCallback(val kind: Int, val host: ComponentHost)
