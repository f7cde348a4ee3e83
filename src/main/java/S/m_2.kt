package S

/** The runtime's composer under its compiled name. */
typealias m_2 = androidx.compose.runtime.Composer
