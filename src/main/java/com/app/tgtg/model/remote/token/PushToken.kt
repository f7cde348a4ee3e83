/*
 * Declares PushToken, a token class with no properties or members.
 */
package com.app.tgtg.model.remote.token

class PushToken
