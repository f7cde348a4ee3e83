/*
 * Declares a request type, empty, with no properties or members.
 */
package com.app.tgtg.model.remote.hiddenstores.request

class RemoveHiddenStoreRequest
