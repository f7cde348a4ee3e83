/*
 * Declares a response type, empty, with no properties or members.
 */
package com.app.tgtg.model.remote.hiddenstores.response

class RemoveHiddenStoreResponse
