package androidx.activity

/**
 * A screen's back handling under its shortened name: registered on the activity as it is built, a
 * back press finishes the screen; [b] unregisters it. [kind] names the screen (29: account details).
 */
class J_2(private val kind: Int, private val activity: ComponentActivity) : OnBackPressedCallback(true) {
    init {
        activity.onBackPressedDispatcher.addCallback(this)
    }

    override fun handleOnBackPressed() {
        activity.finish()
    }

    fun b() {
        remove()
    }
}
