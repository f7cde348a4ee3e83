package links

/** The user's invite link, as shared. */
data class ReferralLink(val url: String) {
    /**
     * Only the url, so the link drops straight into share text.
     */
    override fun toString(): String = url
}
