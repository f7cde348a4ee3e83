package composition

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/** A compiled composable lambda around [block] (built for [key]) as the composable content a view shows. */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun ComposableContent(block: Any, tracked: Boolean, key: Int): @Composable () -> Unit =
    composableLambdaInstance(key, tracked, block) as Any as @Composable () -> Unit
