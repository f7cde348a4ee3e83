package servers

/** The server selection screen under its compiled name: the hidden server selector the seven taps open. */
typealias ServerSelectionFragment = serverselector.ServerSelectorDialog
