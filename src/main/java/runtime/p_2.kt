package runtime

import androidx.compose.runtime.collectAsState

/**
 * The runtime's state calls that compiled files name `kotlin.jvm.internal.p_2` (a kotlin.* class would load outside
 * the app's class loader; each caller package shadows the name).
 */
object p_2 {
    /**
     * flow.collectAsState(): a StateFlow starts from its value, any other flow from null. The value is read here, so
     * the caller composes again when the flow delivers: a caller that writes its display state into states new to
     * its first pass (the order card) shows that state only from its second one.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun D(flow: kotlinx.coroutines.flow.Flow<*>, composer: androidx.compose.runtime.Composer): androidx.compose.runtime.State<Any?> =
        ComposeBridge.value(composer, -1439883919) {
            // as? gives null for a flow that is not a StateFlow, so such a flow starts at null
            // instead of throwing.
            val initial = (flow as? kotlinx.coroutines.flow.StateFlow<*>)?.value
            (flow as kotlinx.coroutines.flow.Flow<Any?>).collectAsState(initial).also { it.value }
        }

    /** flow.collectAsState(initial, context): [initial] until the flow gives a value (a null context is the default). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun C(flow: kotlinx.coroutines.flow.Flow<*>, initial: Any?, context: kotlin.coroutines.CoroutineContext?, composer: androidx.compose.runtime.Composer,
          changed: Int): androidx.compose.runtime.State<Any?> = ComposeBridge.value(composer, -1439881934) {
        (flow as kotlinx.coroutines.flow.Flow<Any?>).collectAsState(initial, context ?: kotlin.coroutines.EmptyCoroutineContext)
    }

    /** HorizontalDivider(modifier, thickness, packed color) (modifier and thickness at their defaults where the mask says). */
    @JvmStatic
    fun f(modifier: androidx.compose.ui.Modifier?, thickness: Float, color: Long, composer: androidx.compose.runtime.Composer,
          changed: Int, defaults: Int) = ComposeBridge.call(composer, 75144485) {
        // Bit 2 of defaults selects DividerDefaults.Thickness and ignores thickness. The modifier
        // defaults only when it is null. toULong keeps the Long's bits, the reverse of
        // colorResource's toLong, so the packed colour reaches Color unchanged.
        androidx.compose.material3.HorizontalDivider(modifier ?: androidx.compose.ui.Modifier,
            if ((defaults and 2) != 0) androidx.compose.material3.DividerDefaults.Thickness else androidx.compose.ui.unit.Dp(thickness),
            androidx.compose.ui.graphics.Color(color.toULong()))
    }

    /**
     * AnimatedContent(targetState, modifier, transitionSpec, contentAlignment, label, contentKey) { content }, with
     * the compiled spec, key and content lambdas ([content] takes the content scope and the state shown).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun a(
        targetState: Any?, modifier: androidx.compose.ui.Modifier, transitionSpec: Function1<*, *>,
        contentAlignment: androidx.compose.ui.Alignment, label: String, contentKey: Function1<*, *>,
        content: Function4<Any?, Any?, Any?, Any?, Any?>, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int,
    ) = ComposeBridge.call(composer, 2132720749) {
        // The spec and key casts are unchecked, so a wrong lambda fails only when AnimatedContent
        // calls it. The content gets the content scope as its first argument and changed flags 0,
        // so it compares its arguments itself.
        androidx.compose.animation.AnimatedContent(
            targetState, modifier,
            transitionSpec as androidx.compose.animation.AnimatedContentTransitionScope<Any?>.() -> androidx.compose.animation.ContentTransform,
            contentAlignment, label, contentKey as (Any?) -> Any?,
        ) { state -> content.invoke(this, state, androidx.compose.runtime.currentComposer, 0) }
    }
}
