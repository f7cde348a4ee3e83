/*
 * A postal and contact address in which every field is optional. It covers both the
 * address1/address2 form and the split street, house number and addition form, plus the address
 * type and id. It is Serializable because AdditionalOrderInformation embeds it.
 */
package com.app.tgtg.model.remote.user.requests

import addresses.AddressType
import java.io.Serializable

data class UserAddress(
    val name: String? = null,
    val email: String? = null,
    val phoneCountryCode: String? = null,
    val phone: String? = null,
    val address1: String? = null,
    val address2: String? = null,
    val city: String? = null,
    val state: String? = null,
    val postalCode: String? = null,
    val country: String? = null,
    val streetName: String? = null,
    val houseNumber: String? = null,
    val houseNumberAddition: String? = null,
    val userAddressType: AddressType? = null,
    val userAddressId: String? = null,
) : Serializable
