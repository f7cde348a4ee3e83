package androidx.compose.ui.input.nestedscroll

import androidx.compose.ui.Modifier

/** Nested scrolling under its compiled name. */
object a_2 {
    /** modifier.nestedScroll(connection, dispatcher). */
    @JvmStatic
    fun a(modifier: Modifier, connection: NestedScrollConnection, dispatcher: NestedScrollDispatcher?): Modifier =
        modifier.nestedScroll(connection, dispatcher)
}
