package failure

/** Any failure other than an unreachable server. */
data object GenericFailure
