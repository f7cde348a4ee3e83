package state

/** A value posted to an observer: a loaded result or the failure that replaced it. */
data class ResourceState<out T>(val data: T)
