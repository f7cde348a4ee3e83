package providers

/** The layout scope the order screen's compiled bag content is drawn in (its receiver, handed first). */
typealias SourceProvider = androidx.compose.foundation.layout.ColumnScope
