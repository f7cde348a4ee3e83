package events

/** An analytics event as it is stored and sent: its type and every field the JSON form can carry (absent ones null). */
class Event {
    /**
     * Every field starts null, so a field absent from the JSON stays distinct from zero or empty.
     */
    var eventType: String? = null
    var userId: String? = null
    var deviceId: String? = null
    var timestamp: Long? = null
    /**
     * The maps are mutable, so properties can still be added after the event is filled in.
     */
    var eventProperties: MutableMap<String, Any?>? = null
    var userProperties: MutableMap<String, Any?>? = null
    var groups: MutableMap<String, Any?>? = null
    var groupProperties: MutableMap<String, Any?>? = null
    var appVersion: String? = null
    var platform: String? = null
    var osName: String? = null
    var osVersion: String? = null
    var deviceBrand: String? = null
    var deviceManufacturer: String? = null
    var deviceModel: String? = null
    var carrier: String? = null
    var country: String? = null
    var region: String? = null
    var city: String? = null
    var dma: String? = null
    var language: String? = null
    var price: Double? = null
    var quantity: Int? = null
    var revenue: Double? = null
    var productId: String? = null
    var revenueType: String? = null
    var locationLat: Double? = null
    var locationLng: Double? = null
    var ip: String? = null
    var idfa: String? = null
    var idfv: String? = null
    var adid: String? = null
    var androidId: String? = null
    var appSetId: String? = null
    var eventId: Long? = null
    var sessionId: Long? = null
    var insertId: String? = null
    var library: String? = null
    var partnerId: String? = null
    /**
     * These nested parts are null when the event carried none.
     */
    var plan: Plan? = null
    var ingestionMetadata: IngestionMetadata? = null
}

/** The tracking plan an event was sent under. */
data class Plan(val branch: String?, val source: String?, val version: String?, val versionId: String?)

/** Where an event was ingested from. */
data class IngestionMetadata(val sourceName: String?, val sourceVersion: String?)
