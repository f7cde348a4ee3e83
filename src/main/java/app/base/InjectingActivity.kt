package app.base

/** The graph's root base under the name the settings and profile screens' base extends; it injects through [inject]. */
abstract class InjectingActivity : base.BaseActivity() {
    abstract fun inject()

    /**
     * Final, so subclasses inject only through [inject], never by overriding this.
     */
    final override fun injectDependencies() = inject()
}
