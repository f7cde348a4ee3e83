package listeners

/** Told what was tapped: a row's view or the item it shows. */
fun interface ClickListener {
    /**
     * target is either the row's view or its item; check its type.
     */
    fun onClick(target: Any)
}
