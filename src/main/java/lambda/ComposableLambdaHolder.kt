package lambda

import androidx.compose.runtime.Composer

/** A compiled composable lambda [block] as subcomposed content, under [key] (ComposableLambdaImpl's arguments). */
class ComposableLambdaHolder(@JvmField val block: Function2<Any?, Any?, Any?>, @JvmField val tracked: Boolean, @JvmField val key: Int) :
    Function2<Composer, Int, Unit> {
    /**
     * The Int is the changed bitmask; block's result is dropped.
     */
    override fun invoke(composer: Composer, changed: Int) {
        block.invoke(composer, changed)
    }
}
