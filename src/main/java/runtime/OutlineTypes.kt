package runtime

import androidx.compose.runtime.State

/** The composer handed to a layout node's modifier materializer (Compose's SkippableUpdater). */
class ComposerScope(@JvmField val composer: Any?)

/** A remembered state whose value is read from its source each time (a derived state's reader). */
class ObjectReader(@JvmField val source: values.ValueSource) : State<Any?> {
    /**
     * Nothing is cached: every read calls source.get(), so the value follows the source.
     */
    override val value: Any?
        get() = source.get()
}
