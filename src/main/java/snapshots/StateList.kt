package snapshots

/** A snapshot state list under its compiled name: the real one. */
typealias StateList = androidx.compose.runtime.snapshots.SnapshotStateList<Any?>
