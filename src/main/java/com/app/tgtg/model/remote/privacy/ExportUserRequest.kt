/*
 * Declares ExportUserRequest, a privacy class with no properties or members.
 */
package com.app.tgtg.model.remote.privacy

class ExportUserRequest
