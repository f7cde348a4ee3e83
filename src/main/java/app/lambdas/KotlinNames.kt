@file:Suppress("ClassName")

package app.lambdas

/** The obfuscated kotlin.* names the compiled files here call, pointed at the app's forwarders. */
internal object kotlin {
    object jvm {
        object `internal` {
            @JvmField
            val p_2 = runtime.p_2
        }
    }
}
