/*
 * Declares LoginByThirdPartyRequest, a class with no properties or members.
 */
package com.app.tgtg.model.remote.user.requests

class LoginByThirdPartyRequest
