package com.app.tgtg

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import stubs.backend.BackendStub
import testing.signIn

/**
 * The host's part of running the app: starts an activity of the app (the launcher unless
 * -Dlaunch.activity names another, with -Dlaunch.extras=KEY=VALUE,...), lets it settle, prints
 * the texts on screen and saves a screenshot under target/screenshots. The app talks to the
 * backend stand-in (stubs/backend), started for the run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun launch() = BackendStub().use { backend ->
        // Sign-in is not rebuilt: the app starts signed in as the seeded user, with its session token.
        signIn(backend)
        // A missing or blank property falls back to the main screen.
        val name = System.getProperty("launch.activity").orEmpty()
            .ifBlank { "com.app.tgtg.activities.main.MainActivity" }
        val intent = Intent(RuntimeEnvironment.getApplication(), Class.forName(name))
        // Entries without '=' are skipped, and the key ends at the first '=': "A=1,B=x=y" gives A
        // → "1" and B → "x=y". Values are strings and can't hold commas.
        System.getProperty("launch.extras").orEmpty().split(',').filter { '=' in it }.forEach {
            intent.putExtra(it.substringBefore('='), it.substringAfter('='))
        }
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
        // Five 500 ms idles move the looper 2.5 s on, letting delayed work and loading finish
        // before the screen is read.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)) }
        val root = activity.window.decorView
        println("== ${activity.javaClass.name}")
        texts(root).forEach { println(it) }
        // The decor view has to be laid out by now, since a zero width or height makes
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshots/${activity.javaClass.simpleName}.png")
        // mkdirs creates the folder on the first run; a later run of the same activity overwrites
        // its file.
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: ${file.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        // A hidden view is skipped along with everything under it.
        view.visibility != View.VISIBLE -> emptyList()
        // A Compose host is read through its semantics tree, since its texts aren't TextViews.
        view is ViewRootForTest -> semanticTexts(view.semanticsOwner.rootSemanticsNode)
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first: a node's own texts come before its children's.
     */
    private fun semanticTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.children.flatMap { semanticTexts(it) }
}
