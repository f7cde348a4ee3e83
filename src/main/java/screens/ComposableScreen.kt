package screens

/** A compiled navigation destination's content: [render] of its scope, entry, composer and changed flags, as a Function4. */
interface ComposableScreen : Function4<Any?, Any?, Any?, Any?, Unit> {
    fun render(scope: Any?, navBackStackEntry: Any?, composer: Any?, changed: Any?): Any

    /**
     * The result of render is dropped, so invoke always returns Unit as the Function4 type
     * declares.
     */
    override fun invoke(scope: Any?, navBackStackEntry: Any?, composer: Any?, changed: Any?) {
        render(scope, navBackStackEntry, composer, changed)
    }
}
