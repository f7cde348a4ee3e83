package alert

/** Builds the app's alert dialogs. */
typealias AlertBuilder = androidx.appcompat.app.AlertDialog.Builder
