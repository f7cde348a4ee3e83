package androidx.compose.ui.graphics

/** Colour packing under its compiled name: [c] an ARGB Int, [d] an ARGB Long, each as a packed Compose colour. */
object a_2 {
    @JvmStatic
    fun c(argb: Int): Long = Color(argb).value.toLong()

    @JvmStatic
    fun d(argb: Long): Long = Color(argb).value.toLong()
}
