@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION", "UNCHECKED_CAST")

package androidx.compose.ui.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** materializerOf(modifier) as the plain function compiled code invokes (its receiver a boxed SkippableUpdater). */
internal fun nodeMaterializer(modifier: Modifier): Function3<Any?, Composer, Int, Unit> =
    runtime.composableOf(materializerOf(modifier))
