package app.inject.provider

/** Provider of one fixed map: every [get] returns the map it was built with. */
class MapProvider<K, V>(private val map: Map<K, V>) : Provider<Map<K, V>> {

    /**
     * Every caller gets the same map object this was constructed with.
     */
    override fun get(): Map<K, V> = map
}
