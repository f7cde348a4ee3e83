package tracking

/** Tracks what the user does with a list's filters; the flash-sales bucket holds one. */
interface FilterTracker
