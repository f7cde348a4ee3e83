@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package composercalls

import androidx.compose.runtime.Composer

/**
 * The composer as the outlined Java helpers (app.layout.IntrinsicLayoutUtils) call it: each compiled name runs the
 * real composer's call (Java sees neither the runtime typealias nor the real class's private `end`).
 */
class ComposerImpl(@JvmField val composer: Composer) {
    /** end(isNode): ends a node, or a replaceable group. */
    fun putBoolean(isNode: Boolean) {
        // The end must match what was started: a node ends with endNode, a replaceable group with
        // endReplaceableGroup.
        if (isNode) composer.endNode() else composer.endReplaceableGroup()
    }

    /** startReplaceableGroup(key). */
    fun putInt(key: Int) = composer.startReplaceableGroup(key)

    /** rememberedValue(). */
    fun getObject(): Any? = composer.rememberedValue()

    /** updateRememberedValue(value). */
    fun putObject(value: Any?) = composer.updateRememberedValue(value)

    /** apply(value, block): runs a node setter with [value] on the current node. */
    @Suppress("UNCHECKED_CAST")
    fun putChild(value: Int, block: node.ChildCallback) =
        composer.apply(value, block as Function2<Any?, Int, Unit>)
}

/** Runs a layout node's modifier materializer (Compose's materializerOf result) with the real composer. */
object Materializers {
    /**
     * The composer is wrapped in SkippableUpdater, the receiver the materializer takes; changed
     * must be an Int, or the cast throws.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun run(materializer: Any, composer: ComposerImpl, changed: Any?): Any? = ComposableCalls.invoke3(
        materializer, androidx.compose.runtime.SkippableUpdater<androidx.compose.ui.node.ComposeUiNode>(composer.composer), composer.composer, changed as Int
    )
}

/** Calls of compiled composable lambdas with one argument (a slot's scope or padding) from real Compose. */
object ComposableCalls {
    /**
     * [lambda](argument, composer, changed). A runtime ComposableLambda is called through its own interface: a plain
     * cast to Function3 fails on it, as Kotlin's arity check takes it for a Function2.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun invoke3(lambda: Any, argument: Any?, composer: Composer, changed: Int): Any? =
        if (lambda is androidx.compose.runtime.internal.ComposableLambda) lambda.invoke(argument, composer, changed)
        else (lambda as Function3<Any?, Any?, Any?, Any?>).invoke(argument, composer, changed)
}
