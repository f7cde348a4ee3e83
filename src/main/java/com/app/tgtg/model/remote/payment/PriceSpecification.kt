package com.app.tgtg.model.remote.payment

/**
 * specificationLines is declared in the body, so equals, hashCode and copy leave it out.
 */
data class PriceSpecification(
    val total: Price? = null,
    val voucherWithPriceMap: Map<String, Any>? = null,
) {
    /** The lines of the breakdown (from the server's "specification_lines"). */
    var specificationLines: List<SpecificationLine> = emptyList()
}

/** One line of a price breakdown: its label and amount. */
data class SpecificationLine(val displayValue: String? = null, val amount: Price? = null)
