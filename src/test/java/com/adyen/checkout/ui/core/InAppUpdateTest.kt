package com.adyen.checkout.ui.core

import android.view.View
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.UpdateAvailability
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import update.AppUpdateHost

/** The update button's case over the store's in-app update service stand-in, which has no update to give. */
@RunWith(RobolectricTestRunner::class)
class InAppUpdateTest {
    @Test
    fun withNoUpdateCompletingInstallsNothing() {
        val service = FakeAppUpdateManager(RuntimeEnvironment.getApplication())
        val host = object : AppUpdateHost {
            override fun updateManager(): AppUpdateManager = service
        }
        val info = service.appUpdateInfo
        // The info task completes on the main looper, so the looper is idled before the result is
        // read.
        ShadowLooper.idleMainLooper()
        assertEquals(UpdateAvailability.UPDATE_NOT_AVAILABLE, info.result.updateAvailability())

        // completeUpdate is called and settled first; with nothing downloaded its task fails.
        val completion = service.completeUpdate().also { ShadowLooper.idleMainLooper() }
        // Case 2 gets the update service through the host.
        ClickListener(2, host).onClick(View(RuntimeEnvironment.getApplication()))
        ShadowLooper.idleMainLooper()

        // Nothing was downloaded, so the service refuses to install and no install screen shows.
        assertFalse(completion.isSuccessful)
        assertFalse(service.isInstallSplashScreenVisible)
    }
}
