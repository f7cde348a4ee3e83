@file:Suppress("ClassName")

package app.lambdas

/** The obfuscated kotlin.* names the compiled files here call, pointed at the app's forwarders. */
internal object kotlin {
    object jvm {
        object `internal` {
            @JvmField
            val p_2 = runtime.p_2

            typealias E_2 = runtime.E_2
        }
    }

    object coroutines {
        @JvmField
        val j_2 = runtime.j_2
    }
}
