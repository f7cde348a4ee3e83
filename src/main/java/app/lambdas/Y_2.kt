package app.lambdas

/** An animated visibility's holder: [a].e tells whether its content is kept once it has exited. */
class Y_2(@JvmField val a: Flags) {
    /** The holder's flags; [e]: keep the content after its exit. */
    class Flags(@JvmField var e: Boolean = false)
}
