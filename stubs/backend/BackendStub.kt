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
        if (order["cancelUntil"]?.asString?.let { java.time.Instant.parse(it) < java.time.Instant.now() } == true) return mapOf("state" to "CANCEL_DEADLINE_EXCEEDED")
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

    /** The user's orders that are over (neither open nor cancelled): those that saved food. */
    private fun savedOrders() = orders.map { it.asJsonObject }
        .filter { it["state"].asString !in ACTIVE_STATES && it["state"].asString != "CANCELLED" }

    /**
     * A page of the finished orders, newest first, by month of purchase; [cursor] is the index of the
     * page's first order, and the answer's nextCursor that of the next page (none after the last).
     */
    private fun finishedOrders(cursor: String?): Map<String, Any?> {
        val finished = orders.map { it.asJsonObject }.filter { it["state"].asString !in ACTIVE_STATES }
            .sortedByDescending { it["timeOfPurchase"].asString }
        val start = cursor?.toIntOrNull() ?: 0
        val page = finished.drop(start).take(ORDER_PAGE_SIZE)
        val months = page.groupBy { it["timeOfPurchase"].asString.take(7) }
            .map { (month, monthOrders) -> mapOf("month" to month, "orders" to monthOrders) }
        val next = start + page.size
        return mapOf("orders" to months, "nextCursor" to if (next < finished.size) next.toString() else null)
    }

    /**
     * The money saved with the orders that are over: per order, the bags' worth less what was paid,
     * in all and by month of purchase, with the bags bought.
     */
    private fun moneySaved(): Map<String, Any> {
        fun saved(order: JsonObject): Int {
            val worth = item(order["itemId"].asString).getAsJsonObject("information").getAsJsonObject("displayValue")["minorUnits"].asInt
            return worth * order["quantity"].asInt - order.getAsJsonObject("totalPrice")["minorUnits"].asInt
        }
        val done = savedOrders()
        val currency = done.firstOrNull()?.getAsJsonObject("totalPrice") ?: user.getAsJsonObject("voucherAmount")
        fun price(minorUnits: Int) = currency.deepCopy().apply { addProperty("minorUnits", minorUnits) }
        val periods = done.groupBy { it["timeOfPurchase"].asString.take(7) }.toSortedMap().map { (month, monthOrders) ->
            mapOf("period" to month, "moneySaved" to price(monthOrders.sumOf { saved(it) }), "magicBagCount" to monthOrders.sumOf { it["quantity"].asInt })
        }
        return mapOf("moneySaved" to price(done.sumOf { saved(it) }), "magicBagCount" to done.sumOf { it["quantity"].asInt }, "periods" to periods)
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
        post("api/manufactureritem/v1/{itemId}") { p, _ ->
            item(p["itemId"]).takeIf { it["itemType"]?.asString == "MANUFACTURER" }?.let { itemForUser(it) }
                ?: throw Failure(404, "ITEM_NOT_FOUND")
        }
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
        post("api/user/v2/update") { _, body ->
            // The fields sent replace the user's; a clearDateOfBirth of true removes the date of birth.
            body!!.asJsonObject.entrySet().forEach { (name, value) -> if (name != "token") user.add(name, value) }
            if (user.remove("clearDateOfBirth")?.takeIf { it.isJsonPrimitive }?.asBoolean == true) user.remove("birthDate")
            if (user.remove("clearGender")?.takeIf { it.isJsonPrimitive }?.asBoolean == true) user.remove("gender")
            if (user.remove("clearDietary")?.takeIf { it.isJsonPrimitive }?.asBoolean == true) user.remove("dietary")
            user
        }
        post("api/user/v2/getPushNotificationSettings") { _, _ -> user["pushNotificationSettings"] ?: JsonObject() }
        post("api/user/v2/updatePushNotificationSettings") { _, body ->
            user.add("pushNotificationSettings", body!!.asJsonObject)
            user["pushNotificationSettings"]
        }
        // Sign-in is not rebuilt (the seeded token stays the session), so logging out only answers.
        post("api/auth/v4/logout") { _, _ -> emptyMap<String, String>() }
        post("api/item/v8/") { _, body ->
            val favoritesOnly = body?.asJsonObject?.get("favoritesOnly")?.asBoolean ?: false
            val listed = items.filter { !favoritesOnly || favorites.any { id -> id.asString == it.getAsJsonObject("information")["itemId"].asString } }
            mapOf("items" to listed.map { itemForUser(it) })
        }
        post("api/order/v7/") { _, body -> finishedOrders(body?.asJsonObject?.get("cursor")?.takeUnless { it.isJsonNull }?.asString) }
        post("api/impact/v1/moneySaved") { _, _ -> moneySaved() }
        post("api/impact/v1/co2eSaved") { _, _ ->
            mapOf("co2eSaved" to savedOrders().sumOf { it["quantity"].asInt } * data.getAsJsonObject("impact")["co2eKgPerBag"].asDouble)
        }
        post("api/support/v2/consumer/refund/choice") { _, body ->
            val choices = data.getAsJsonArray("refundChoices") ?: com.google.gson.JsonArray().also { data.add("refundChoices", it) }
            choices.add(body)
            emptyMap<String, String>()
        }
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

        /** How many finished orders a page of the order list holds. */
        const val ORDER_PAGE_SIZE = 20

        /** A payment the provider hasn't answered for yet. */
        const val UNPAID = "PENDING"
    }

    /** Sign-in links e-mailed by authByEmail: the address each polling id was sent to. */
    private class SignInLink(val email: String)

    private val signInLinks = mutableMapOf<String, SignInLink>()

    /** The user's saved cards: the payment methods of provider type adyenSavedPaymentMethod. */
    private val savedCards get() = data.getAsJsonArray("paymentMethods").map { it.asJsonObject }.filter { it["providerType"]?.asString == "adyenSavedPaymentMethod" }

    init {
        post("api/paymentMethod/v2") { _, _ -> mapOf("paymentMethods" to savedCards) }
        post("api/paymentMethod/v2/savedpaymentmethod/delete") { _, body ->
            val request = body!!.asJsonObject
            val card = savedCards.firstOrNull {
                it["cardIdentifier"]?.asString == request["cardIdentifier"]?.asString && it["paymentProvider"]?.asString == request["paymentProvider"]?.asString
            } ?: throw Failure(404, "CARD_NOT_FOUND")
            data.getAsJsonArray("paymentMethods").remove(card)
            emptyMap<String, String>()
        }
        post("api/auth/v4/authByEmail", open = true) { _, body ->
            val email = body!!.asJsonObject["email"].asString
            if (!email.equals(user["email"].asString, ignoreCase = true)) throw Failure(404, "USER_NOT_FOUND")
            val pollingId = "polling-${signInLinks.size + 1}"
            signInLinks[pollingId] = SignInLink(user["email"].asString)
            mapOf("state" to "WAIT", "pollingId" to pollingId)
        }
        // Sign-in is not rebuilt: the next poll of a requested sign-in completes it (the link is
        // used up); an id not requested, or polled for another address, is refused.
        post("api/auth/v4/authByRequestPollingId", open = true) { _, body ->
            val request = body!!.asJsonObject
            val pollingId = request["requestPollingId"].asString
            signInLinks[pollingId]
                ?.takeIf { it.email.equals(request["email"].asString, ignoreCase = true) }
                ?: throw Failure(404, "POLLING_ID_NOT_FOUND")
            signInLinks.remove(pollingId)
            mapOf("accessToken" to token)
        }
    }

    init {
        // What the app loads at start: the user as the stand-in holds it now.
        post("api/app/v1/onStartup") { _, _ -> mapOf("user" to user) }
        post("/api/user/offers") { _, _ -> mapOf("specialOffers" to (data["specialOffers"] ?: com.google.gson.JsonArray())) }
    }

    /** The refund choices sent, as the server keeps them (JSON), oldest first. */
    fun refundChoices(): List<String> = synchronized(data) { data.getAsJsonArray("refundChoices")?.map { it.toString() }.orEmpty() }

    init {
        // The e-mail status: a change waits for its link while pendingEmail is held, else the current e-mail needs verifying or is verified.
        post("api/user/v2/getEmailStatus") { _, _ ->
            val status = when {
                user.has("pendingEmail") -> "VERIFY_EMAIL_CHANGE"
                user["shouldVerifyEmail"]?.asBoolean == true -> "VERIFY_CURRENT_EMAIL"
                else -> "EMAIL_VERIFIED"
            }
            mapOf("currentEmail" to user["email"], "pendingEmail" to user["pendingEmail"], "status" to status)
        }
        // Asking for the current e-mail drops a pending change; another one becomes the pending change.
        post("api/user/v2/emailChangeRequest") { _, body ->
            val newEmail = body!!.asJsonObject["newEmail"]?.asString ?: throw Failure(400, "EMAIL_MISSING")
            if (newEmail.equals(user["email"].asString, ignoreCase = true)) user.remove("pendingEmail") else user.addProperty("pendingEmail", newEmail)
            user.addProperty("hasActiveEmailChangeRequest", user.has("pendingEmail"))
            emptyMap<String, String>()
        }
        // The verification link is e-mailed; nothing held changes until it is opened.
        post("api/user/v2/resendWelcomeEmail") { _, _ -> emptyMap<String, String>() }
    }

    init {
        // The account and its session are gone: only an empty record stays, whose token no call carries.
        post("api/gdpr/v1/{userId}/deleteUser") { p, _ ->
            if (p["userId"] != user["userId"]?.asString) throw Failure(404, "USER_NOT_FOUND")
            data.add("user", JsonObject().apply { addProperty("token", "") })
            emptyMap<String, String>()
        }
    }

    /** The rating sent for an order (JSON), or null while it has none. */
    fun orderRating(orderId: String): String? = synchronized(data) { order(orderId)["rating"]?.toString() }

    /** Whether the user said they would buy an order's bag again, or null while unanswered. */
    fun wouldBuyAgain(orderId: String): Boolean? = synchronized(data) { order(orderId)["wouldBuyAgain"]?.asBoolean }

    /** The user's answers to the demographics survey, by question. */
    fun demographics(): Map<String, String> = synchronized(data) {
        user.getAsJsonObject("demographics")?.entrySet()?.associate { it.key to it.value.asString }.orEmpty()
    }

    init {
        // An order is rated once: the rating is kept on it with its overall stars.
        post("api/order/v7/{orderId}/rate") { p, body ->
            val order = order(p["orderId"])
            if (order["isRated"]?.asBoolean == true) throw Failure(409, "ALREADY_RATED")
            val rating = body?.asJsonObject ?: throw Failure(400, "RATING_MISSING")
            order.add("rating", rating)
            order.addProperty("isRated", true)
            rating.getAsJsonObject("overall")?.get("rating")?.let { order.add("overallRating", it) }
            emptyMap<String, String>()
        }
        post("api/order/v7/{orderId}/wouldBuyAgain") { p, body ->
            val answer = body?.asJsonObject?.get("wouldBuyAgain") ?: throw Failure(400, "ANSWER_MISSING")
            order(p["orderId"]).add("wouldBuyAgain", answer)
            emptyMap<String, String>()
        }
        // Each answer of the survey is kept under its question; a later answer replaces an earlier one.
        post("api/user/demographics/update") { _, body ->
            val update = body?.asJsonObject ?: throw Failure(400, "ANSWER_MISSING")
            val question = update["question"]?.asString ?: throw Failure(400, "QUESTION_MISSING")
            val answers = user.getAsJsonObject("demographics") ?: JsonObject().also { user.add("demographics", it) }
            answers.add(question, update["answer"])
            emptyMap<String, String>()
        }
    }

    init {
        // The charity's donation items are items like the stores' (item calls, checkout, the CHARITY bucket).
        data.getAsJsonArray("items").addAll(data.getAsJsonArray("charityItems"))
        // The charity's home: its donation items not passed on yet, as this user sees them.
        post("/api/charity/v1/home") { _, _ ->
            mapOf("items" to items.filter { it["itemType"]?.asString == "CHARITY" && it["passedOn"]?.asBoolean != true }.map(::itemForUser))
        }
        // Passing on a donation item leaves it to other charities: it is gone from this one's home.
        post("/api/charity/v1/{itemId}/passOn") { p, _ ->
            item(p["itemId"]).addProperty("passedOn", true)
            emptyMap<String, String>()
        }
    }

    init {
        // The flash sales are items: the item, favourite, order and bucket calls serve them. Each sale runs over the
        // minutes its seed gives around the stand-in's start, as does an item screen's item seeded with such a window;
        // the seed's favourite sales are among the user's favourites.
        val now = java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS)
        val sales = data.getAsJsonArray("flashSales")?.map { it.asJsonObject }.orEmpty()
        (sales + data.getAsJsonArray("itemViewItems").map { it.asJsonObject }).forEach { item ->
            val window = item.remove("saleWindowMinutes")?.asJsonObject ?: return@forEach
            item.add("pickupInterval", JsonObject().apply {
                addProperty("intervalStart", now.plusSeconds(window["start"].asLong * 60).toString())
                addProperty("intervalEnd", now.plusSeconds(window["end"].asLong * 60).toString())
            })
        }
        sales.forEach { sale ->
            if (sale.remove("favorite")?.asBoolean == true) favorites.add(sale.getAsJsonObject("information")["itemId"])
            data.getAsJsonArray("items").add(sale)
        }
    }

    /** The ids of the user's favourite items, as the server keeps them. */
    fun favoriteIds(): List<String> = synchronized(data) { favorites.map { it.asString } }

    /** How many of an item are left on sale. */
    fun itemsAvailable(itemId: String): Int = synchronized(data) { item(itemId)["itemsAvailable"].asInt }

    init {
        // The item screen's seeded items are items like the others (item, favourite and order calls).
        data.getAsJsonArray("items").addAll(data.getAsJsonArray("itemViewItems"))
        // Nearby stores: the other stores' items still on sale, nearest to the asked item's store first.
        post("api/item/v8/recommendations") { _, body ->
            val asked = item(body?.asJsonObject?.get("itemId")?.asString)
            fun position(item: JsonObject) = item.getAsJsonObject("store").getAsJsonObject("storeLocation").getAsJsonObject("latLngInfo")
            fun distance(item: JsonObject) = Math.hypot(
                position(item)["latitude"].asDouble - position(asked)["latitude"].asDouble,
                position(item)["longitude"].asDouble - position(asked)["longitude"].asDouble,
            )
            val nearby = items.filter {
                it.getAsJsonObject("store")["storeId"] != asked.getAsJsonObject("store")["storeId"] &&
                    it["itemsAvailable"].asInt > 0 && it["itemType"]?.asString == "SURPLUS"
            }
            mapOf("items" to nearby.sortedBy(::distance).map(::itemForUser))
        }
        // Ahead of api/item/v8/{itemId}, which would take "recommendations" for an item id.
        routes.add(0, routes.removeAt(routes.lastIndex))
    }
    init {
        // The user's vouchers: active ones until used or expired; a code adds the voucher it stands for once.
        val vouchers = data.getAsJsonArray("vouchers")
        fun voucherList(active: Boolean) =
            mapOf("vouchers" to vouchers.map { it.asJsonObject }.filter { (it["state"].asString in listOf("ACTIVE", "PENDING")) == active })
        post("api/voucher/v4/active") { _, _ -> voucherList(true) }
        post("api/voucher/v4/used") { _, _ -> voucherList(false) }
        // The stores a voucher is limited to (whitelist) or kept from (blacklist), by the voucher's filter type.
        post("api/voucher/v4/{voucherId}/storeFilterList") { p, _ ->
            val voucher = vouchers.map { it.asJsonObject }.firstOrNull { it["id"].asString == p["voucherId"] }
                ?: throw Failure(404, "VOUCHER_NOT_FOUND")
            val stores = voucher["storeIds"]?.asJsonArray?.map { id ->
                mapOf("name" to items.first { it.getAsJsonObject("store")["storeId"] == id }.getAsJsonObject("store")["storeNameAndBranch"].asString)
            }.orEmpty()
            when (voucher["storeVoucherFilterType"]?.asString) {
                "WHITELIST" -> mapOf("whitelist" to stores)
                "BLACKLIST" -> mapOf("blacklist" to stores)
                else -> emptyMap()
            }
        }
        post("api/voucher/v4/add") { _, body ->
            val code = body?.asJsonObject?.get("code")?.asString?.trim()?.uppercase()
            val codes = data.getAsJsonObject("voucherCodes")
            val offer = code?.let { codes.remove(it) }?.asJsonObject ?: return@post mapOf("state" to "INVALID_CODE")
            val voucher = offer.getAsJsonObject("voucher").deepCopy().apply {
                addProperty("id", (9001 + vouchers.size()).toString())
                addProperty("state", "ACTIVE")
            }
            vouchers.add(voucher)
            mapOf("state" to "OK", "type" to offer["type"], "voucher" to voucher)
        }
    }

    /** Invitations to collect an order for its buyer: who sent it, for which order, and how far it went. */
    private val invitations get() = data.getAsJsonArray("invitations")

    /** An order of the user or one a friend shares with the user through an invitation. */
    private fun anyOrder(orderId: String?): JsonObject =
        (orders + data.getAsJsonArray("friendOrders")).map { it.asJsonObject }.firstOrNull { it["orderId"].asString == orderId }
            ?: throw Failure(404, "ORDER_NOT_FOUND")

    private fun invitation(key: String, value: String?): JsonObject =
        invitations.map { it.asJsonObject }.firstOrNull { it[key]?.asString == value } ?: throw Failure(404, "ENTITY_NOT_FOUND")

    /** The state of an invitation as the server keeps it. */
    fun invitationState(invitationId: String): String = synchronized(data) { invitation("id", invitationId)["state"].asString }

    /** The user's stamps on their loyalty card. */
    fun loyaltyStamps(): Int = synchronized(data) { user.getAsJsonObject("mobileUserLoyaltyCard")["loyaltyStamps"].asInt }

    /** The time to cancel the order [orderId] ends at [until] (e.g. its pickup has begun). */
    fun setCancelUntil(orderId: String, until: java.time.Instant) = synchronized(data) { order(orderId).addProperty("cancelUntil", until.toString()) }

    init {
        user.add("mobileUserLoyaltyCard", data["loyaltyCard"])
        // Any order of the user's, or shared with them, in whatever state it is.
        post("api/order/v7/{orderId}") { p, _ -> mapOf("order" to anyOrder(p["orderId"])) }
        // Collecting an open order redeems it; each bag is a stamp on the buyer's card, nine at most.
        post("api/order/v7/{orderId}/redeem") { p, _ ->
            val order = anyOrder(p["orderId"])
            if (order["state"].asString !in ACTIVE_STATES + "COLLECTION_DELEGATED") throw Failure(409, "ORDER_NOT_REDEEMABLE")
            order.addProperty("state", "REDEEMED")
            order.addProperty("redeemedAtUtc", java.time.Instant.now().toString())
            if (order["redeemingUserId"] == null && user["isBusiness"]?.asBoolean != true) {
                val card = user.getAsJsonObject("mobileUserLoyaltyCard")
                card.addProperty("loyaltyStamps", minOf(9, card["loyaltyStamps"].asInt + order["quantity"].asInt))
            }
            emptyMap<String, String>()
        }
        post("api/order/v7/{orderId}/markNotCollected") { p, _ ->
            anyOrder(p["orderId"]).addProperty("state", "NOT_COLLECTED")
            emptyMap<String, String>()
        }
        // The buyer invites a friend to collect an open order: one invitation per order, enabled again when it was taken back.
        post("api/invitation/v1/order/{orderId}/createOrEnable") { p, _ ->
            val order = order(p["orderId"])
            if (order["state"].asString !in ACTIVE_STATES) throw Failure(409, "ORDER_NOT_ACTIVE")
            val invitation = invitations.map { it.asJsonObject }.firstOrNull { it["relatedEntityId"].asString == order["orderId"].asString }
                ?: JsonObject().apply {
                    addProperty("id", (7001 + invitations.size()).toString())
                    addProperty("externalId", "share-" + (7001 + invitations.size()))
                    addProperty("relatedEntityId", order["orderId"].asString)
                    addProperty("sender", user["userId"].asString)
                    invitations.add(this)
                }
            invitation.addProperty("state", "PENDING")
            order.addProperty("invitationId", invitation["id"].asString)
            invitation
        }
        post("api/invitation/v1/order/{orderId}") { p, _ -> invitation("relatedEntityId", p["orderId"]) }
        // The buyer takes the invitation back: the friend can no longer accept or collect it.
        post("api/invitation/v1/{invitationId}/disable") { p, _ ->
            val invitation = invitation("id", p["invitationId"])
            invitation.addProperty("state", "DISABLED")
            anyOrder(invitation["relatedEntityId"].asString).apply { remove("invitationId"); remove("redeemingUserId"); addProperty("state", "ACTIVE") }
            invitation
        }
        // The invitation as the link shows it to the friend, with the store of the order.
        post("api/invitation/v1/order/fromLink/{externalId}") { p, _ ->
            val invitation = invitation("externalId", p["externalId"])
            val order = anyOrder(invitation["relatedEntityId"].asString)
            mapOf(
                "invitation" to invitation,
                "orderDataForInvitation" to mapOf("storeInfo" to mapOf("storeId" to order["storeId"], "storeNameAndBranch" to order["storeName"])),
                "allergensInfo" to order["allergensInfo"],
            )
        }
        // The friend accepts a pending invitation and becomes the order's collector.
        post("api/invitation/v1/{externalId}/accept") { p, _ ->
            val invitation = invitation("externalId", p["externalId"])
            if (invitation["state"].asString != "PENDING") throw Failure(404, "ENTITY_NOT_FOUND")
            invitation.addProperty("state", "ACCEPTED")
            anyOrder(invitation["relatedEntityId"].asString).apply {
                addProperty("redeemingUserId", user["userId"].asString)
                addProperty("invitationId", invitation["id"].asString)
            }
            invitation
        }
        // Only the collector who accepted the invitation gets its order.
        post("api/invitation/v1/order/getOrder/{invitationId}") { p, _ ->
            val invitation = invitation("id", p["invitationId"])
            val order = anyOrder(invitation["relatedEntityId"].asString)
            if (invitation["state"].asString != "ACCEPTED" || order["redeemingUserId"]?.asString != user["userId"].asString) throw Failure(401, "UNAUTHORIZED")
            mapOf("order" to order)
        }
        // The collector gives the order back to its buyer.
        post("api/invitation/v1/{invitationId}/regret") { p, _ ->
            val invitation = invitation("id", p["invitationId"])
            invitation.addProperty("state", "RETURNED")
            anyOrder(invitation["relatedEntityId"].asString).remove("redeemingUserId")
            invitation
        }
    }

    init {
        // The delivery tab's items are items like the others.
        // They are made from the seed: "count" boxes, the stores taking turns, each box dearer than the last, each
        // delivered in the same estimated time.
        val catalogue = data.getAsJsonObject("manufacturerItems")
        val stores = catalogue.getAsJsonArray("stores").map { it.asJsonArray }
        for (i in 1..catalogue["count"].asInt) {
            val (storeId, storeName) = stores[(i - 1) % stores.size].map { it.asString }
            fun price(minorUnits: Int) = mapOf("currency" to "EUR", "decimals" to 2, "minorUnits" to minorUnits)
            data.getAsJsonArray("items").add(gson.toJsonTree(mapOf(
                "information" to mapOf("itemId" to "${4000 + i}", "name" to "$storeName box $i", "description" to "Surplus stock, delivered",
                    "displayPrice" to price(989 + 10 * i), "displayValue" to price(2489 + 10 * i),
                    "manufacturerInformation" to mapOf("estimatedDelivery" to "2-4 days")),
                "store" to mapOf("storeId" to storeId, "storeNameAndBranch" to storeName), "displayName" to storeName,
                "itemType" to "MANUFACTURER", "itemState" to "AVAILABLE", "itemsAvailable" to 5, "userPurchaseLimit" to 3, "isAvailable" to true,
            )))
        }
        // Delivered manufacturer orders are rated once, like the others, but stay out of the order lists and the money saved.
        val rate = routes.first { it.method == "POST" && it.pattern.matches("/api/order/v7/0/rate") }
        post("api/order/v7/{orderId}/rate") { p, body ->
            val order = manufacturerOrder(p["orderId"]) ?: return@post rate.handle(p, body)
            if (order["isRated"]?.asBoolean == true) throw Failure(409, "ALREADY_RATED")
            order.add("rating", body?.asJsonObject ?: throw Failure(400, "RATING_MISSING"))
            order.addProperty("isRated", true)
            emptyMap<String, String>()
        }
        routes.add(0, routes.removeAt(routes.lastIndex))
        // The manufacturers' items a page at a time: pages count from 1, pageSize items each.
        post("api/manufactureritem/v1/") { _, body ->
            val request = body?.asJsonObject ?: throw Failure(400, "REQUEST_MISSING")
            val pageSize = request["pageSize"]?.asInt ?: 0
            val page = request["page"]?.asInt ?: 0
            if (pageSize < 1 || page < 1) throw Failure(400, "PAGE_NOT_ALLOWED")
            val all = items.filter { it["itemType"]?.asString == "MANUFACTURER" }
            mapOf("manufacturerItems" to all.drop((page - 1) * pageSize).take(pageSize).map(::itemForUser))
        }
    }

    private fun manufacturerOrder(orderId: String?): JsonObject? =
        data.getAsJsonArray("manufacturerOrders").map { it.asJsonObject }.firstOrNull { it["orderId"].asString == orderId }

    /** Whether the order was rated. */
    fun orderIsRated(orderId: String): Boolean = synchronized(data) { (manufacturerOrder(orderId) ?: order(orderId))["isRated"]?.asBoolean == true }

    init {
        // The hidden stores the user unlocked; "remove" takes them all off the user's list.
        val hiddenStores = data.getAsJsonArray("hiddenStores")
        post("api/hiddenstore/v2/remove") { _, _ ->
            hiddenStores.removeAll { true }
            emptyMap<String, Any>()
        }
    }

    /** The ids of the hidden stores the user has unlocked. */
    fun hiddenStoreIds(): List<String> = synchronized(data) { data.getAsJsonArray("hiddenStores").map { it.asJsonObject["storeId"].asString } }

    init {
        // The discover page: each seeded bucket with the items of its type, as this user sees them; a charity bucket
        // offers its first item as the donation, a bucket of no item type (logo only) the stores that have items.
        post("api/discover/v1/") { _, _ ->
            mapOf("buckets" to data.getAsJsonArray("discoverBuckets").map { it.asJsonObject }.map { seed ->
                val type = seed["itemType"]?.asString
                val listed = items.filter { type != null && it["itemType"]?.asString == type && it["passedOn"]?.asBoolean != true }.map(::itemForUser)
                mapOf(
                    "displayType" to seed["displayType"].asString,
                    "bucketTitle" to seed["bucketTitle"].asString,
                    "description" to seed["description"]?.asString,
                    "items" to listed,
                    "donation" to listed.firstOrNull()?.takeIf { type == "CHARITY" },
                    "stores" to if (type == null) items.map { it["store"] }.distinctBy { it.asJsonObject["storeId"].asString } else null,
                )
            })
        }
        // The item list, narrowed as asked (favourites only, sold-out items hidden, a phrase in the item's or the
        // store's name) and cut into pages of pageSize items from page 1 (all on one page when pageSize is 0).
        post("api/item/v8/") { _, body ->
            val request = body?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
            fun flag(name: String) = request[name]?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false
            val phrase = request["searchPhrase"]?.takeIf { it.isJsonPrimitive }?.asString?.trim().orEmpty()
            val listed = items.filter { item ->
                val information = item.getAsJsonObject("information")
                item["itemType"]?.asString != "MANUFACTURER" && (!flag("favoritesOnly") || favorites.any { it.asString == information["itemId"].asString }) &&
                    (!flag("hideSoldOut") || item["itemsAvailable"].asInt > 0) &&
                    (phrase.isEmpty() || listOf(information["name"], item.getAsJsonObject("store")["storeNameAndBranch"])
                        .any { it != null && it.asString.contains(phrase, ignoreCase = true) })
            }
            val pageSize = request["pageSize"]?.asInt ?: 0
            val page = request["page"]?.asInt ?: 1
            mapOf("items" to (if (pageSize > 0) listed.drop((page - 1) * pageSize).take(pageSize) else listed).map(::itemForUser))
        }
        // Ahead of the first item list route, which lists everything.
        routes.add(0, routes.removeAt(routes.lastIndex))
    }

    /** The payment provider's answer for a payment, which only a test gives: declined, for [reason]. */
    fun declinePayment(paymentId: String, reason: String) = synchronized(data) {
        payment(paymentId).apply { addProperty("state", "FAILED"); addProperty("failureReason", reason) }
    }

    init {
        // A consumer's support request is filed under a new id; the store offers a refund at once for a request
        // about one of the user's orders that is over and not cancelled.
        post("api/support/v2/consumer/") { _, body ->
            val requests = data.getAsJsonArray("supportRequests") ?: com.google.gson.JsonArray().also { data.add("supportRequests", it) }
            val request = body!!.asJsonObject.deepCopy().apply { addProperty("supportRequestId", (4101 + requests.size()).toString()) }
            requests.add(request)
            val orderId = request["orderId"]?.takeIf { it.isJsonPrimitive }?.asString
            mapOf("supportRequestId" to request["supportRequestId"].asString, "autoRefundAvailable" to savedOrders().any { it["orderId"].asString == orderId })
        }
        // The profile page's totals: the CO2e and money saved with the orders that are over, and the bags saved.
        post("api/user/v2/profileDetails") { _, _ ->
            val saved = moneySaved()
            mapOf(
                "co2eSaved" to savedOrders().sumOf { it["quantity"].asInt } * data.getAsJsonObject("impact")["co2eKgPerBag"].asDouble,
                "moneySaved" to saved["moneySaved"],
                "magicBagCount" to saved["magicBagCount"],
            )
        }
    }

    /** The support requests filed, as the server keeps them (JSON), oldest first. */
    fun supportRequests(): List<String> = synchronized(data) { data.getAsJsonArray("supportRequests")?.map { it.toString() }.orEmpty() }

    init {
        // A delivery item's questions and answers: the seed's FAQ rows go into that item's manufacturer information.
        val faqs = data.getAsJsonObject("manufacturerFaqs")
        items.first { it.getAsJsonObject("information")["itemId"].asString == faqs["itemId"].asString }.getAsJsonObject("information")
            .getAsJsonObject("manufacturerInformation").add("faqList", faqs["faqList"])
    }

    init {
        // A store with several bags, which the map's store preview lists; its items are items like the others.
        data.getAsJsonArray("items").addAll(data.getAsJsonArray("storePreviewItems"))
        // A store as the user sees it: its information, taken from its items, with those items.
        post("api/store/v4/{storeId}") { p, _ ->
            val listed = items.filter { it.getAsJsonObject("store")["storeId"].asString == p["storeId"] }
            if (listed.isEmpty()) throw Failure(404, "STORE_NOT_FOUND")
            listed.first().getAsJsonObject("store").deepCopy().apply { add("items", gson.toJsonTree(listed.map(::itemForUser))) }
        }
    }

    /** The experiment variants the stand-in assigns the user (experiment name to variant), sent with the start-up data. */
    val experiments: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

    init {
        // What the app loads at start, as before, with the seed's app settings (the blog's, privacy policy's and store
        // sign-up form's addresses) and the experiments assigned.
        val startup = routes.first { it.method == "POST" && it.pattern.matches("/api/app/v1/onStartup") }
        post("api/app/v1/onStartup") { p, body ->
            val answer = gson.toJsonTree(startup.handle(p, body)).asJsonObject
            val settings = data.getAsJsonObject("appSettings").deepCopy().also { answer.add("appSettings", it) }
            settings.add("experiments", gson.toJsonTree(experiments))
            answer
        }
        routes.add(0, routes.removeAt(routes.lastIndex))
        // The delivery tab's modular feed: the seed's header, one element per manufacturer item (of the asked
        // manufacturer, or all when none is asked), the seed's closing text; only the element types asked for.
        post("api/manufactureritem/v2/") { _, body ->
            val request = body?.asJsonObject ?: throw Failure(400, "REQUEST_MISSING")
            val types = request.getAsJsonArray("elementTypes")?.map { it.asString }.orEmpty()
            val manufacturerId = request["manufacturerId"]?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
            val feed = data.getAsJsonObject("manufacturerFeed")
            val listed = items.filter { it["itemType"]?.asString == "MANUFACTURER" }
                .filter { manufacturerId.isEmpty() || it.getAsJsonObject("store")["storeId"].asString == manufacturerId }
            val elements = listOf(feed.getAsJsonObject("header").deepCopy().apply { addProperty("elementType", "ELEMENT_HEADER") }) +
                listed.map { gson.toJsonTree(mapOf("elementType" to "ITEM", "item" to itemForUser(it), "availableStock" to it["itemsAvailable"].asInt)) } +
                feed.getAsJsonObject("text").deepCopy().apply { addProperty("elementType", "PARCEL_TEXT") }
            val available = listed.count { it["isAvailable"]?.asBoolean == true }
            mapOf(
                "eventData" to mapOf("availableItemCount" to available, "soldOutItemCount" to listed.size - available),
                "elements" to elements.filter { it.asJsonObject["elementType"].asString in types },
            )
        }
    }

    init {
        // A hidden store's secret code puts that store on the user's hidden stores; an unknown code is refused.
        post("api/hiddenstore/v2/unlock") { _, body ->
            val code = body?.asJsonObject?.get("code")?.asString?.trim()
            val store = data.getAsJsonArray("hiddenStoreCodes").map { it.asJsonObject }.firstOrNull { it["code"].asString.equals(code, ignoreCase = true) }
                ?: throw Failure(404, "CODE_NOT_FOUND")
            val hidden = data.getAsJsonArray("hiddenStores")
            if (hidden.none { it.asJsonObject["storeId"].asString == store["storeId"].asString }) {
                hidden.add(JsonObject().apply { add("storeId", store["storeId"]); add("storeName", store["storeName"]) })
            }
            mapOf("storeId" to store["storeId"].asString)
        }
        // The hidden server selector's list: the seeded backends, this stand-in first under its own address.
        routes += Route("GET", "env/v1/list.json", true) { _, _ ->
            val seeded = data.getAsJsonArray("environments").map { it.asJsonObject }
            mapOf("environments" to listOf(mapOf("name" to "Stand-in", "url" to baseUrl)) +
                seeded.map { mapOf("name" to it["name"].asString, "url" to it["url"].asString) })
        }
    }

    /** The messages sent to support, each as sent. */
    fun supportMessages(): List<JsonObject> = synchronized(data) { data.getAsJsonArray("supportRequests")?.map { it.asJsonObject }.orEmpty() }

    init {
        // The modular feed's category carousel: the seed's carousel, right after the feed's header, when asked for.
        val index = routes.indexOfFirst { it.method == "POST" && it.pattern.matches("/api/manufactureritem/v2/") }
        val feed = routes[index]
        routes[index] = Route("POST", "api/manufactureritem/v2/", feed.open) { params, body ->
            @Suppress("UNCHECKED_CAST")
            val answer = feed.handle(params, body) as Map<String, Any?>
            val elements = answer["elements"] as List<JsonElement>
            val asked = body!!.asJsonObject.getAsJsonArray("elementTypes").any { it.asString == "SMALL_CARDS_CAROUSEL" }
            val carousel = data.getAsJsonObject("manufacturerCarousel")?.deepCopy()?.apply { addProperty("elementType", "SMALL_CARDS_CAROUSEL") }
            if (!asked || carousel == null) answer
            else answer + ("elements" to elements.take(1) + carousel + elements.drop(1))
        }
    }

    init {
        // The user's badges (seed key "userBadges"), as the badges screen lists them.
        post("api/user/badge") { _, _ -> mapOf("badges" to (data["userBadges"] ?: com.google.gson.JsonArray())) }
        // The discover page's rows after its buckets: each seeded row as seeded; a quantity-link row counts the
        // products of its item type in stock, and all of them for when none is.
        val index = routes.indexOfFirst { it.method == "POST" && it.pattern.matches("/api/discover/v1/") }
        val page = routes[index]
        routes[index] = Route("POST", "api/discover/v1/", page.open) { params, body ->
            @Suppress("UNCHECKED_CAST")
            val answer = page.handle(params, body) as Map<String, Any?>
            val rows = data.getAsJsonArray("discoverRows")?.map { it.asJsonObject.deepCopy() }.orEmpty().map { row ->
                val type = row["itemType"]?.asString ?: return@map row
                val products = items.filter { it["itemType"]?.asString == type }
                row.apply {
                    addProperty("quantity", products.count { it["itemsAvailable"].asInt > 0 })
                    addProperty("fallbackQuantity", products.size)
                }
            }
            answer + ("buckets" to answer["buckets"] as List<*> + rows)
        }
    }

    init {
        // The start-up data also carries the user's settings (the careers page's address) from the seed.
        val index = routes.indexOfFirst { it.method == "POST" && it.pattern.matches("/api/app/v1/onStartup") }
        val startup = routes[index]
        routes[index] = Route("POST", "api/app/v1/onStartup", startup.open) { params, body ->
            val answer = gson.toJsonTree(startup.handle(params, body)).asJsonObject
            data.getAsJsonObject("userSettings")?.let { answer.add("userSettings", it.deepCopy()) }
            answer
        }
    }

    init {
        // The modular feed's two-item row: the seed's two items side by side, in place of their own rows, when asked for
        // and listed in the feed asked for (a manufacturer's feed showing one of them gets a row of that one).
        val index = routes.indexOfFirst { it.method == "POST" && it.pattern.matches("/api/manufactureritem/v2/") }
        val feed = routes[index]
        routes[index] = Route("POST", "api/manufactureritem/v2/", feed.open) { params, body ->
            @Suppress("UNCHECKED_CAST")
            val answer = feed.handle(params, body) as Map<String, Any?>
            val elements = answer["elements"] as List<JsonElement>
            val asked = body!!.asJsonObject.getAsJsonArray("elementTypes").any { it.asString == "DUO_ITEMS_V2" }
            val ids = data.getAsJsonArray("manufacturerDuo")?.map { it.asString }.orEmpty()
            fun itemId(element: JsonElement) = element.asJsonObject.takeIf { it["elementType"]?.asString == "ITEM" }
                ?.getAsJsonObject("item")?.getAsJsonObject("information")?.get("itemId")?.asString
            val pair = elements.filter { itemId(it) in ids }
            if (!asked || pair.isEmpty()) answer
            else {
                val duo = JsonObject().apply {
                    addProperty("elementType", "DUO_ITEMS_V2")
                    add("itemLeft", pair[0])
                    pair.getOrNull(1)?.let { add("itemRight", it) }
                }
                val at = elements.indexOf(pair[0])
                answer + ("elements" to elements.filter { it !in pair }.toMutableList().apply { add(at, duo) })
            }
        }
    }
}
