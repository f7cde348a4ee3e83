/*
 * Lists the packaging rules an item's information can name.
 */
package com.app.tgtg.model.remote.item.response

enum class PackagingOptions {
    MUST_BRING_PACKAGING,
    ADDITIONAL_CHARGES_MAY_APPLY,
    ADDITIONAL_CHARGES_MANDATED,
}
