package ranges

/** An action of kind [kind] over [range]. */
class RangeAction(val kind: Int, val range: IntRange)
