/*
 * Holds the session repository privately; the class declares nothing else.
 */
package app.messaging

import app.data.SessionRepository

class DeepLinkRouter(
    private val sessionRepository: SessionRepository,
)
