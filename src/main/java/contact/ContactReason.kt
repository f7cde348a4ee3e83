package contact

import com.app.tgtg.R

/** Why the user writes to support; [titleRes] is the message's subject. */
enum class ContactReason(val titleRes: Int) {
    /**
     * The subject is a string resource id rather than text, so it follows the device's language.
     */
    STORE_SUGGESTION(R.string.s18_store_suggestion_subject),
}
