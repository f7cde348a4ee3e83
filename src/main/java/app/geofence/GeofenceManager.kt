/*
 * Declares an empty class with no state, constructor arguments or methods.
 */
package app.geofence

class GeofenceManager
