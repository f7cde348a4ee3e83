package S

/** The runtime's recomposer under its compiled name. */
typealias H0_2 = androidx.compose.runtime.Recomposer
