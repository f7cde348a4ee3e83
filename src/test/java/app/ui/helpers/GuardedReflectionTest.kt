package app.ui.helpers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The guarded reflection helpers find and call what exists, answer null for what doesn't, and once a lookup
 * fails with an error they answer null from then on.
 */
@RunWith(RobolectricTestRunner::class)
class GuardedReflectionTest {
    @Test
    fun lookupsFindWhatExistsAndAFailureTurnsThemOff() {
        assertSame(StringBuilder::class.java, ScreenHelpers.loadClassOrNull("java.lang.StringBuilder"))
        assertNull(ScreenHelpers.loadClassOrNull("no.such.Type"))
        val append = ScreenHelpers.findPublicMethod(StringBuilder::class.java, "append", String::class.java)!!
        val text = StringBuilder("a")
        // invokeMethod takes the class, the receiver, the method and its arguments.
        ScreenHelpers.invokeMethod(StringBuilder::class.java, text, append, "b")
        assertEquals("ab", text.toString())
        assertNull(ScreenHelpers.findDeclaredMethod(StringBuilder::class.java, "noSuchMethod"))
        // An interface can't be instantiated, so ensureInstantiable throws.
        assertThrows(UnsupportedOperationException::class.java) { ScreenHelpers.ensureInstantiable(Runnable::class.java) }

        // A class whose initialiser fails: the error is taken, and the helpers are off from then on.
        assertNull(ScreenHelpers.loadClassOrNull(FailingInit::class.java.name))
        // This same lookup succeeded above. Null now shows the helpers stay off after the failure.
        assertNull(ScreenHelpers.loadClassOrNull("java.lang.StringBuilder"))
        assertNull(ScreenHelpers.findPublicMethod(StringBuilder::class.java, "append", String::class.java))
    }
}

/** A class that can't be initialised. */
object FailingInit {
    init {
        // nanoTime is practically never 0, so initialising this object throws.
        if (System.nanoTime() != 0L) throw IllegalStateException("broken initialiser")
    }
}
