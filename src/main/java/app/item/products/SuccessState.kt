/*
 * Success result holding the products of the loaded item.
 */
package app.item.products

import com.app.tgtg.model.remote.user.response.charity.Product

data class SuccessState(val products: List<Product>) : FilterState() {
    override fun toString(): String = "Success(products=$products)"
}
