/*
 * Supplies the shared AnalyticsClient on each call, and exposes one reusable provider as instance.
 */
package app.browse.listing

import analytics.AnalyticsClient

class AnalyticsInstanceProvider : Function0<AnalyticsClient> {
    override fun invoke(): AnalyticsClient {
        return AnalyticsClient.getInstance()
    }

    companion object {
        @JvmField
        val instance = AnalyticsInstanceProvider()
    }
}
