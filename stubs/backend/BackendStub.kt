package stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * Stand-in for the app's server, which can't be had here: an HTTP server on loopback that keeps
 * the user, stores, items and orders in memory, seeded from data.json beside this file, and
 * changes them as the app's calls do. Payments stay unpaid: the provider's answer is not rebuilt,
 * and only a test's call of [authorizePayment] sets one authorized. Sign-in is not rebuilt: the seeded user's token is the
 * session; calls without it (but for those the app marks withoutAuthorization) get 401.
 */
class BackendStub(dataFile: File = File("stubs/backend/data.json")) : AutoCloseable {
    private val gson = Gson()
    private val data: JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val routes = mutableListOf<Route>()

    val user: JsonObject get() = data.getAsJsonObject("user")
    val token: String get() = user["token"].asString
    val baseUrl: String get() = "http://localhost:${server.address.port}/"

    private class Route(val method: String, template: String, val open: Boolean, val handle: (Map<String, String>, JsonElement?) -> Any?) {
        val names = Regex("\\{(\\w+)}").findAll(template).map { it.groupValues[1] }.toList()
        val pattern = Regex("/" + template.trimStart('/').replace(Regex("\\{\\w+}"), "([^/]+)"))
    }

    /** An error answer: the status and the message sent as its body. */
    class Failure(val status: Int, message: String) : RuntimeException(message)

    private fun post(template: String, open: Boolean = false, handle: (Map<String, String>, JsonElement?) -> Any?) {
        routes += Route("POST", template, open, handle)
    }

    private val items get() = data.getAsJsonArray("items").map { it.asJsonObject }
    private val orders get() = data.getAsJsonArray("orders")
    private val favorites get() = user.getAsJsonArray("favorites")

    private fun item(itemId: String?): JsonObject =
        items.firstOrNull { it.getAsJsonObject("information")["itemId"].asString == itemId }
            ?: throw Failure(404, "ITEM_NOT_FOUND")

    private fun order(orderId: String?): JsonObject =
        orders.map { it.asJsonObject }.firstOrNull { it["orderId"].asString == orderId }
            ?: throw Failure(404, "ORDER_NOT_FOUND")

    /** The item as this user sees it: with its favourite flag. */
    private fun itemForUser(item: JsonObject) = item.deepCopy().apply {
        addProperty("favorite", favorites.any { it.asString == item.getAsJsonObject("information")["itemId"].asString })
    }

    /** The payment methods offered for an item: the user's saved cards and the store's methods. */
    private fun paymentMethods(itemId: String?) = item(itemId).let {
        mapOf("paymentMethods" to data["paymentMethods"], "providerResponse" to data["providerResponse"])
    }

    private fun address(addressId: String): JsonElement =
        user.getAsJsonArray("addresses").firstOrNull { it.asJsonObject["userAddressId"].asString == addressId }
            ?: throw Failure(404, "ADDRESS_NOT_FOUND")

    private fun reserve(itemId: String?, quantity: Int): JsonObject {
        val item = item(itemId)
        val left = item["itemsAvailable"].asInt
        val limit = item["userPurchaseLimit"]?.asInt ?: Int.MAX_VALUE
        if (quantity < 1 || quantity > limit) throw Failure(400, "QUANTITY_NOT_ALLOWED")
        if (quantity > left) throw Failure(409, "SOLD_OUT")
        item.addProperty("itemsAvailable", left - quantity)
        if (left == quantity) item.addProperty("itemState", "SOLD_OUT")
        val information = item.getAsJsonObject("information")
        val price = information.getAsJsonObject("displayPrice")
        val store = item.getAsJsonObject("store")
        val order = JsonObject().apply {
            addProperty("orderId", (3001 + orders.size()).toString())
            addProperty("itemId", itemId)
            addProperty("itemName", information["name"].asString)
            addProperty("storeId", store["storeId"].asString)
            addProperty("storeName", store["storeNameAndBranch"].asString)
            addProperty("quantity", quantity)
            addProperty("state", "ACTIVE")
            addProperty("orderType", "MAGICBAG")
            addProperty("timeOfPurchase", java.time.Instant.now().toString())
            add("price", price)
            add("totalPrice", price.deepCopy().apply { addProperty("minorUnits", price["minorUnits"].asInt * quantity) })
            add("pickupInterval", item["pickupInterval"])
            add("pickupLocation", store["storeLocation"])
        }
        orders.add(order)
        return order
    }

    /**
     * Cancels an order and puts its bags back on sale; its payments still open end as aborted.
     * The answer says whether it was open.
     */
    private fun cancel(orderId: String?): Map<String, String> {
        val order = order(orderId)
        if (order["state"].asString == "CANCELLED") return mapOf("state" to "ALREADY_CANCELLED")
        order.addProperty("state", "CANCELLED")
        val item = item(order["itemId"].asString)
        item.addProperty("itemsAvailable", item["itemsAvailable"].asInt + order["quantity"].asInt)
        item.addProperty("itemState", "AVAILABLE")
        paymentsOf(order["orderId"].asString).filter { it["state"].asString == UNPAID }.forEach { it.addProperty("state", "ABORTED") }
        return mapOf("state" to "SUCCESS")
    }

    private val payments get() = data.getAsJsonArray("payments").map { it.asJsonObject }

    private fun paymentsOf(orderId: String) = payments.filter { it["orderId"].asString == orderId }

    /** A payment by its id, or else the latest payment of the order with that id (the app asks by either). */
    private fun payment(id: String?): JsonObject =
        payments.firstOrNull { it["paymentId"].asString == id }
            ?: payments.lastOrNull { it["orderId"].asString == id }
            ?: throw Failure(404, "PAYMENT_NOT_FOUND")

    /** Starts a payment of an open order: it stays unpaid until the provider authorizes it. */
    private fun pay(orderId: String?, authorization: JsonElement?): JsonObject {
        val order = order(orderId)
        if (order["state"].asString == "CANCELLED") throw Failure(409, "ORDER_CANCELLED")
        val payment = JsonObject().apply {
            addProperty("paymentId", (4001 + data.getAsJsonArray("payments").size()).toString())
            addProperty("orderId", order["orderId"].asString)
            addProperty("state", UNPAID)
            add("authorization", authorization)
        }
        data.getAsJsonArray("payments").add(payment)
        return payment
    }

    /** Additional authorization (3-D Secure and the like) is recorded; it doesn't pay by itself. */
    private fun additionalAuthorization(paymentId: String?, body: JsonElement?): JsonObject =
        payment(paymentId).apply { add("additionalAuthorization", body) }

    /** Quantity, limit and total of [orderItems] bags of an item, and the voucher amount the user has. */
    private fun priceSpecification(itemId: String?, orderItems: Int): Map<String, Any> {
        val item = item(itemId)
        val max = minOf(item["itemsAvailable"].asInt, item["userPurchaseLimit"]?.asInt ?: Int.MAX_VALUE)
        val price = item.getAsJsonObject("information").getAsJsonObject("displayPrice")
        val quantity = orderItems.coerceIn(minOf(1, max), max)
        return mapOf(
            "maxItemQuantityCount" to max,
            "total" to price.deepCopy().apply { addProperty("minorUnits", price["minorUnits"].asInt * quantity) },
            "totalVoucherAmountAvailable" to user["voucherAmount"],
        )
    }

    /** The payment provider's answer for a payment, which only a test gives: authorized. */
    fun authorizePayment(paymentId: String) = synchronized(data) { payment(paymentId).addProperty("state", "AUTHORIZED") }

    /** The state of a payment as the server keeps it. */
    fun paymentState(paymentId: String): String = synchronized(data) { payment(paymentId)["state"].asString }

    /** The state of an order as the server keeps it. */
    fun orderState(orderId: String): String = synchronized(data) { order(orderId)["state"].asString }

    /** The authorization a payment was started with, as the app sent it (JSON). */
    fun paymentAuthorization(paymentId: String): String = synchronized(data) { payment(paymentId)["authorization"].toString() }

    /** The ids of an order's payments, oldest first. */
    fun paymentIds(orderId: String): List<String> = synchronized(data) { paymentsOf(orderId).map { it["paymentId"].asString } }

    init {
        post("api/item/v8/{itemId}") { p, _ -> itemForUser(item(p["itemId"])) }
        post("api/user/favorite/v1/{itemId}/update") { p, body ->
            val itemId = item(p["itemId"]).getAsJsonObject("information")["itemId"]
            favorites.remove(itemId)
            if (body!!.asJsonObject["isFavorite"].asBoolean) favorites.add(itemId)
            emptyMap<String, String>()
        }
        post("api/order/v7/create/{itemId}") { p, body ->
            mapOf("state" to "SUCCESS", "order" to reserve(p["itemId"], body!!.asJsonObject["quantity"].asInt))
        }
        post("api/order/v7/active") { _, _ ->
            mapOf("orders" to orders.filter { it.asJsonObject["state"].asString in ACTIVE_STATES })
        }
        post("api/order/v8/{orderId}/cancel") { p, _ -> cancel(p["orderId"]) }
        post("api/order/v8/{orderId}/abort") { p, _ -> cancel(p["orderId"]) }
        post("api/order/v8/create/{itemId}") { p, body ->
            val request = body!!.asJsonObject
            val order = reserve(p["itemId"], request["quantity"].asInt)
            request["userAddressId"]?.let { id -> order.add("additionalOrderInformation", JsonObject().apply { add("userAddress", address(id.asString)) }) }
            mapOf("state" to "SUCCESS", "order" to order)
        }
        post("api/order/v7/{orderId}/pay") { p, body ->
            pay(p["orderId"], body?.asJsonObject?.get("authorization")).let { mapOf("paymentId" to it["paymentId"], "orderId" to it["orderId"]) }
        }
        post("api/order/v8/{orderId}/pay") { p, body ->
            val count = body?.asJsonObject?.getAsJsonArray("payments")?.size()?.coerceAtLeast(1) ?: 1
            val created = List(count) { pay(p["orderId"], null) }
            mapOf("hasMultiplePayments" to (count > 1), "payments" to created)
        }
        post("api/payment/v4/{paymentId}") { p, _ -> payment(p["paymentId"]) }
        post("api/payment/v4/order/{orderId}") { p, _ ->
            paymentsOf(order(p["orderId"])["orderId"].asString).let { mapOf("hasMultiplePayments" to (it.size > 1), "payments" to it) }
        }
        post("api/payment/v4/{paymentId}/additionalAuthorization") { p, body -> additionalAuthorization(p["paymentId"], body) }
        post("api/payment/v3/{paymentId}/additionalAuthorization") { p, body ->
            additionalAuthorization(p["paymentId"], body).let { mapOf("paymentId" to it["paymentId"], "orderId" to it["orderId"]) }
        }
        post("api/payment/v3/{paymentId}/biometrics") { p, _ -> payment(p["paymentId"]).let { emptyMap<String, String>() } }
        post("api/payment/v4/{paymentId}/biometrics") { p, _ -> payment(p["paymentId"]).let { emptyMap<String, String>() } }
        post("api/paymentMethod/v1/item/{itemId}") { p, _ -> paymentMethods(p["itemId"]) }
        post("api/paymentMethod/v2/item/{itemId}") { p, _ -> paymentMethods(p["itemId"]) }
        post("api/item/v8/{itemId}/getPriceSpecifications") { p, _ -> priceSpecification(p["itemId"], 1) }
        post("api/item/v8/{itemId}/getExtendedPriceSpecifications") { p, body ->
            priceSpecification(p["itemId"], body!!.asJsonObject["orderItems"].asInt)
        }
        post("api/user/v2/getDeliveryInfo") { _, _ -> mapOf("defaultDeliveryAddress" to user.getAsJsonArray("addresses").firstOrNull()) }
        post("api/item/v8/{itemId}/getDeliveryAddressInfo") { p, _ -> item(p["itemId"]).let { emptyMap<String, String>() } }
        // A filler bucket holds the items of its type (e.g. "CHARITY"), as this user sees them.
        post("api/discover/v1/bucket") { _, body ->
            val fillerType = body?.asJsonObject?.get("fillerType")?.takeIf { it.isJsonPrimitive }?.asString
            mapOf("bucket" to mapOf(
                "displayType" to fillerType,
                "fillerType" to fillerType,
                "items" to items.filter { it["itemType"]?.takeIf { t -> t.isJsonPrimitive }?.asString == fillerType }.map(::itemForUser),
            ))
        }
        server.createContext("/") { exchange -> exchange.use { serve(it) } }
        server.start()
    }

    private fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val route = routes.firstOrNull { it.method == exchange.requestMethod && it.pattern.matches(path) }
        val (status, body) = try {
            when {
                route == null -> throw Failure(404, "no such endpoint: $path")
                !route.open && exchange.requestHeaders.getFirst("Authorization") != "Bearer $token" ->
                    throw Failure(401, "not signed in")
                else -> {
                    val params = route.names.zip(route.pattern.matchEntire(path)!!.groupValues.drop(1)).toMap()
                    val text = exchange.requestBody.readBytes().decodeToString()
                    val answer = synchronized(data) { route.handle(params, text.takeIf { it.isNotBlank() }?.let(JsonParser::parseString)) }
                    200 to gson.toJson(answer)
                }
            }
        } catch (failure: Failure) {
            failure.status to gson.toJson(mapOf("errors" to listOf(mapOf("code" to failure.message))))
        }
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    override fun close() = server.stop(0)

    private companion object {
        val ACTIVE_STATES = setOf("ACTIVE", "AUTHORIZED", "CAPTURED")

        /** A payment the provider hasn't answered for yet. */
        const val UNPAID = "PENDING"
    }
}
