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
 * changes them as the app's calls do. Sign-in is not rebuilt: the seeded user's token is the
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

    init {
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
}
