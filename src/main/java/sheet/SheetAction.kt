package sheet

/** An item sheet's action by kind: 7 closes [sheet] (its button). */
class SheetAction(private val sheet: ItemSheet, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            7 -> sheet.dismiss()
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
