package app.inject.provider

/** Provider of one fixed instance: every [get] returns the instance given to [of]. */
class Factory<T> private constructor(private val instance: T) : Provider<T> {

    /**
     * Never builds anything: every call hands back the one instance given.
     */
    override fun get(): T = instance

    companion object {
        @JvmStatic
        fun <T> of(instance: T): Factory<T> = Factory(instance)
    }
}
