package com.app.tgtg.model.remote.user.response

/** The fields of an address form; which are shown and required depends on the country. */
enum class AddressField {
    /**
     * Declaration order is the ordinal order, from NAME first to COUNTRY last.
     */
    NAME,
    ADDRESS1,
    ADDRESS2,
    CITY,
    STATE,
    POSTAL_CODE,
    COUNTRY,
}
