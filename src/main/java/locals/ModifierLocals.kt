package locals

/** A modifier-local key with the function giving its value where no ancestor provides one. */
class ModifierLocalKey(@JvmField val defaultValue: Function0<Any?>)

/** The values a modifier node provides, by key. */
class ModifierLocalMap(private val values: Map<ModifierLocalKey, Any?> = emptyMap()) {
    /**
     * contains tells a key provided with null apart from a key not provided, which get alone
     * cannot.
     */
    fun contains(key: ModifierLocalKey): Boolean = values.containsKey(key)

    fun get(key: ModifierLocalKey): Any? = values[key]
}

/** A modifier node that provides modifier-local values. */
interface ModifierLocalSource {
    fun getModifierLocalMap(): ModifierLocalMap
}
