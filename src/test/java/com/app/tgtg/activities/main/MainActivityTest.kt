/*
 * Checks how MainActivity is reached. The launcher intent resolves to MainActivity and leaves its
 * destination at MainDestination.DEFAULT. MainActivityNavigator starts it with its token and id
 * extras, finishes the calling activity and passes on its destination. In each case the activity
 * is built through Robolectric from the intent that was resolved or started.
 */
package com.app.tgtg.activities.main

import android.app.Activity
import app.ui.items.MainActivityNavigator
import app.ui.items.MainDestination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun launcherIntentStartsMainActivity() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        assertEquals(MainDestination.DEFAULT, activity.destination)
    }

    @Test
    fun navigatorStartsMainWithItsExtrasAndFinishesTheCaller() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The id is assigned after construction but before launch(), and the started intent
        // carries it as the ID extra.
        MainActivityNavigator(caller, MainDestination.BROWSE, token = "t1").apply { id = "42" }.launch()

        val started = shadowOf(caller).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertEquals("t1", started.getStringExtra("TOKEN"))
        assertEquals("42", started.getStringExtra("ID"))
        assertTrue(caller.isFinishing)
        // MainActivity is built from the captured intent, so the BROWSE destination it reports can
        // only have come from that intent.
        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        assertEquals(MainDestination.BROWSE, main.destination)
    }
}
