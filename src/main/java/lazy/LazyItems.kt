package lazy

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.SubcomposeMeasureScope

/** A lazy layout's items: how many, each one's key, and the index of a key (-1 when gone). */
interface LazyItemProvider {
    /**
     * Indices valid for keyAt and item run from 0 to itemCount - 1.
     */
    val itemCount: Int

    fun keyAt(index: Int): Any

    /**
     * Returns -1 when no item has the key any more; check before using it as an index.
     */
    fun indexOf(key: Any): Int

    /** Composes the item at [index] in [composer]. */
    fun item(index: Int, key: Any, composer: androidx.compose.runtime.Composer)
}

/** A composed item: where it was last ([index]) and its [key]. */
class ItemState(@JvmField var index: Int, @JvmField val key: Any)

/** A lazy layout's items and the saveable state holder their content is kept in. */
class ListHolder(@JvmField val itemProvider: () -> Any, @JvmField val stateHolder: SaveableStateHolder)

/** The saveable state holder a lazy layout wraps; [wrappedHolder] is set on each composition. */
class LazySaveableStateHolder {
    /**
     * Null until the first composition sets it. As MutableState, reads of it during composition
     * are observed.
     */
    @JvmField
    val wrappedHolder: MutableState<Any?> = mutableStateOf(null)
}

/** The measure scope of a lazy layout pass: the subcompose scope with the list's items. */
class LazyMeasureScopeImpl(@JvmField val holder: ListHolder, @JvmField val scope: SubcomposeMeasureScope) : MeasureScope by scope
