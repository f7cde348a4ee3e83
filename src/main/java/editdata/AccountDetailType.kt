package editdata

/** The profile field the edit screen opens on. */
enum class AccountDetailType {
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes what an ordinal
     * names.
     */
    NAME,
    EMAIL,
    PHONE,
    COUNTRY,
    GENDER,
    DIETARY,
}
