package callbacks

/** The request codes the app starts screens for a result with. */
enum class RequestCodeType(private val code: Int) {
    /**
     * This is the only code; results are matched to Login by this exact value.
     */
    Login(64206);

    /**
     * Returns the code unchanged.
     */
    fun toRequestCode(): Int = code
}
