/*
 * Checks that activities started through Robolectric have their injected fields filled from the
 * application's provider graph. That graph is reached through each activity's generated component.
 * Each check compares a field with what the matching provider returns. The checks also cover
 * helpers that are built around the activity itself.
 */
package app.obnedor.injection

import app.inject.ActivityComponentImpl
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.activities.tabprofile.legal.LegalActivity
import com.app.tgtg.activities.tabprofile.userreferral.InviteFriendsActivity
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Both activity bases inject, on start, the fields their id's branch names, from the app's graph. */
@RunWith(RobolectricTestRunner::class)
class ActivityInjectionTest {
    /**
     * Runs the activity up to its resumed state, so injection has happened before the fields are
     * read.
     */
    private fun <T : base.BaseActivity> start(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()

    /**
     * Casting to ActivityComponentImpl throws if the activity produces any other component type.
     */
    private val base.BaseActivity.graph get() = (generatedComponent() as ActivityComponentImpl).appProviders

    @Test
    fun activityInjectorFillsTheFieldsOfItsId() {
        val main = start(MainActivity::class.java)
        // assertSame passes only if the provider's get hands back the very object that was
        // injected, so these providers must return one shared instance.
        assertSame(main.graph.sharedServiceProvider.get(), main.sharedService)
        assertSame(main.graph.itemStoreProvider.get(), main.itemStore)

        val order = start(SurpriseBagOrderActivity::class.java)
        assertSame(order.graph.orderServiceProvider.get(), order.orderService)
        // The helper holds the activity it was made for, not some other instance.
        assertSame(order, order.orderFlowHelper.activity)
        // The order flow helper and the activity helper must be separate objects.
        assertNotSame(order.orderFlowHelper, order.activityHelper)
    }

    @Test
    fun baseActivityFillsAppServicesAndTheDefaultBranchItsReferralHandler() {
        val legal = start(LegalActivity::class.java)
        assertSame(legal.graph.appServicesProvider.get(), legal.appServices)

        val invite = start(InviteFriendsActivity::class.java)
        assertSame(invite.graph.appServicesProvider.get(), invite.appServices)
        // The referral handler is tied to the activity that holds it.
        assertSame(invite, invite.referralHandler.activity)
    }
}
