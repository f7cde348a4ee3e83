package app.discover.bucketviews

/** The app's in-process message bus: a published action and its payload go to every subscriber. */
class UnifiedMessengerV2 private constructor() {
    private val subscribers = ArrayList<(MessengerActions, Any?) -> Unit>()

    fun subscribe(subscriber: (MessengerActions, Any?) -> Unit) {
        // The same lambda added twice is called twice on each publish.
        subscribers += subscriber
    }

    fun unsubscribe(subscriber: (MessengerActions, Any?) -> Unit) {
        // This removes one equal entry. Lambdas compare by identity, so pass the same instance
        // that was subscribed.
        subscribers -= subscriber
    }

    fun publish(action: MessengerActions, payload: Any?) {
        // It iterates over a copy, so a subscriber may subscribe or unsubscribe during a publish
        // without breaking the loop.
        subscribers.toList().forEach { it(action, payload) }
    }

    companion object {
        private val instance = UnifiedMessengerV2()

        @JvmStatic
        fun getInstance(): UnifiedMessengerV2 = instance
    }

    /** Publishes [action] with no payload. */
    fun publish(action: MessengerActions) = publish(action, null)
}

/** The actions published on [UnifiedMessengerV2]. */
enum class MessengerActions {
    /** A discover card's call to action was tapped; the payload is its URL. */
    DISCOVERY_OPEN_CALL_TO_ACTION,
}
