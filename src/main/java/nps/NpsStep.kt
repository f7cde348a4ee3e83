package nps

/** Where the user is in an NPS rating: choosing the score, or writing the comment after it. */
enum class NpsStep(val stepName: String) {
    /**
     * stepName is fixed text, so renaming a constant does not change it.
     */
    SCORE("score"),
    COMMENT("comment"),
}
