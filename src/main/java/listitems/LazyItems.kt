package listitems

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

/** Adds [count] items to [scope], each drawn by the compiled item content [content] (scope, index, composer, changed). */
@Suppress("UNCHECKED_CAST")
fun addItems(scope: LazyListScope, count: Int, content: Any) {
    // A compiled composable lambda serves every arity, so Kotlin's function-type cast (which checks the first
    // arity it finds) refuses it: it is called through its own four-argument form instead.
    if (content is ComposableLambda) {
        scope.items(count) { index -> content.invoke(this, index, currentComposer, 0) }
        // Without this return the items would be added to scope a second time.
        return
    }
    // The cast is unchecked. A content of any other shape fails only when an item is first drawn.
    val itemContent = content as Function4<LazyItemScope, Int, Composer, Int, Unit>
    scope.items(count) { index -> itemContent.invoke(this, index, currentComposer, 0) }
}
