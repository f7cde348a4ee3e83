package com.app.tgtg.model.remote.item.response

enum class PackagingOptions {
    ADDITIONAL_CHARGES_MANDATED,
    ADDITIONAL_CHARGES_MAY_APPLY,
    MUST_BRING_PACKAGING,
}
