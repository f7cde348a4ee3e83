/*
 * Declares GeoLocation, a map-service class with no properties or members.
 */
package com.app.tgtg.model.remote.mapService

class GeoLocation
