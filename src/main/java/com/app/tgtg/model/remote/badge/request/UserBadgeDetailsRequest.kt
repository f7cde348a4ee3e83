/*
 * Declares a request type with no properties or members of its own.
 */
package com.app.tgtg.model.remote.badge.request

class UserBadgeDetailsRequest
