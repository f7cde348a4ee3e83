package app.analytics.sdk

/** The analytics collector's application id, under which its settings are fetched. */
object CollectorAppId {
    /**
     * Volatile, so an id set on one thread is seen by readers on others.
     */
    @Volatile
    var appId: String? = null

    fun getApplicationId(): String? = appId
}
