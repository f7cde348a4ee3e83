package moneyimpact

/** The money saved screen as its list sees it: the period at a list position was selected. */
interface MagicBagListener {
    /**
     * [position] is RecyclerView.NO_POSITION when the list has no laid-out children.
     */
    fun updateMagicBagText(position: Int)
}
