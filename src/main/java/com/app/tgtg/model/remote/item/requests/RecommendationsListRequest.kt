/*
 * Carries the id of the item whose recommendations are asked for.
 */
package com.app.tgtg.model.remote.item.requests

class RecommendationsListRequest(val itemId: String? = null)
