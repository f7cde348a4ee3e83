package host

/** A screen part that hosts components and takes their callbacks. */
interface ComponentHost
