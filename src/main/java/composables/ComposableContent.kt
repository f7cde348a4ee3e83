package composables

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** A compiled composable lambda around [block], as the Compose compiler builds one for [key]. */
@Suppress("FunctionName")
fun ComposableContent(block: Any, tracked: Boolean, key: Int): ComposableLambda =
    composableLambdaInstance(key, tracked, block)
