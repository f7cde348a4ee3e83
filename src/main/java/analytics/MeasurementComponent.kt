package analytics

/** The analytics measurement component a wrapper reports to. */
class MeasurementComponent
