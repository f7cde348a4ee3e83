/*
 * Declares an empty response type with no properties or members.
 */
package com.app.tgtg.model.remote.hiddenstores.response

class UnlockHiddenStoreResponse
