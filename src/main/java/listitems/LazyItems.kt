package listitems

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/** Adds [count] items to [scope], each drawn by the compiled item content [content] (scope, index, composer, changed). */
@Suppress("UNCHECKED_CAST")
fun addItems(scope: LazyListScope, count: Int, content: Any) {
    val itemContent = content as Function4<LazyItemScope, Int, Composer, Int, Unit>
    scope.items(count) { index -> itemContent.invoke(this, index, currentComposer, 0) }
}
