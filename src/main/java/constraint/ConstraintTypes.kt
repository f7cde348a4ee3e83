package constraint

/** The constraint layout's measurer: remembered per layout; it keeps nothing the app reads. */
class Measurer

/** The constraint layout's scope: its [helpersHashCode] changes when its helpers do. */
class ConstraintScope {
    @JvmField
    var helpersHashCode: Int = 0
}
