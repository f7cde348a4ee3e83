package modifier

/** Alignment constants under a second compiled name. */
typealias Alignments = ui.Alignments
