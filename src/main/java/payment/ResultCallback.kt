package payment

/** Takes a finished task's result, or the error it failed with. */
interface ResultCallback {
    /**
     * The success path of a finished task.
     */
    fun onResult(result: PaymentResult)
    /**
     * The failure path, with the exception the task failed with.
     */
    fun onError(error: Exception)
}
