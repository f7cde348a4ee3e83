package app.ui.helpers

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import org.robolectric.RuntimeEnvironment
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.maps.internal.CreatorImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The maps renderer loader against the device's Play services (a stand-in creator in stubs/maps): it refuses
 * without Play services, loads and initialises the latest renderer, and falls back to the legacy one when the
 * latest can't load its native library.
 */
@RunWith(RobolectricTestRunner::class)
class MapsRendererLoaderTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * ScreenHelpers keeps mapsContext and rendererCreator in shared state. Clearing them before
     * and after each test stops a cached creator from skipping the load.
     */
    @Before
    fun reset() {
        ScreenHelpers.mapsContext = null
        ScreenHelpers.rendererCreator = null
        CreatorImpl.calls.clear()
        CreatorImpl.latestFails = false
    }

    @After
    fun cleanUp() = reset()

    @Test
    fun withoutPlayServicesTheLoaderRefuses() {
        val e = assertThrows(GooglePlayServicesNotAvailableException::class.java) { ScreenHelpers.getPreferredRenderer(context) }
        assertEquals(1, e.errorCode)
    }

    @Test
    fun theLatestRendererIsLoadedAndInitialisedOnce() {
        installPlayServices()
        val creator = ScreenHelpers.getPreferredRenderer(context)
        // The three calls, in this order, make up one full load. The count check below relies on
        // this list.
        assertEquals(listOf("9", "11", "6:18020000"), CreatorImpl.calls)
        assertNotNull(ScreenHelpers.mapsContext)
        // Later calls reuse the creator without asking the module again.
        assertSame(creator, ScreenHelpers.getPreferredRenderer(context))
        assertEquals(3, CreatorImpl.calls.size)
    }

    @Test
    fun aLatestRendererWithoutItsLibraryFallsBackToTheLegacyOne() {
        installPlayServices()
        CreatorImpl.latestFails = true
        // With latestFails set, the latest renderer fails to load, and the loader must fall back.
        ScreenHelpers.getPreferredRenderer(context)
        // The legacy creator is made anew and initialised; the latest one never got its context.
        assertEquals(listOf("9", "6:18020000"), CreatorImpl.calls)
    }

    private fun installPlayServices() {
        // A package record under the Play services name makes the availability check find it.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.google.android.gms"
            applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.gms" }
            @Suppress("DEPRECATION")
            versionCode = 13400000
            // Both the deprecated int and the long version code are set, since either may be read
            // depending on the API level.
            longVersionCode = 13400000
        })
    }
}
