package payment

/** Told once a task finished, with its result or its error. */
interface ResultListener {
    /**
     * Both are nullable: one carries the result, the other the error.
     */
    fun deliverResult(first: PaymentResult?, second: Exception?)
}
