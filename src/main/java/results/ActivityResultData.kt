package results

/** A started screen's result: its code and data. */
typealias ActivityResultData = androidx.activity.result.ActivityResult
