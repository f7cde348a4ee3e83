package S

/** The recomposer's state (ShutDown ... PendingWork) under its compiled name. */
typealias B0_2 = androidx.compose.runtime.Recomposer.State
