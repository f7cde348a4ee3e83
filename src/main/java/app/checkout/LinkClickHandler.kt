/*
 * Forwards a clicked link to the fragment's onLinkClicked. Both type branches do the same thing,
 * so the type value does not change the behaviour.
 */
package app.checkout

class LinkClickHandler(
    private val type: Int,
    private val fragment: PaymentSheetFragment
) : (String) -> Unit {
    override fun invoke(link: String) {
        when (type) {
            0 -> fragment.onLinkClicked(link)
            else -> fragment.onLinkClicked(link)
        }
    }
}
