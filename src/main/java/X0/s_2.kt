package X0

/** The constraint layout's scope: [helpersHashCode] changes when its content's helpers change. */
class s_2 {
    var helpersHashCode = 0
}
