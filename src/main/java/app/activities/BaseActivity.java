/*
 * Wires dependencies into one of fifteen activity classes that share this base, and the
 * componentId passed to the constructor picks which one. The constructor registers a single
 * InjectionContextListener whose code is derived from that id. Later, inject casts this object and
 * its generated component to the matching activity and injector types and fills the activity's
 * fields from the component's providers. The injected flag links the two steps: it starts false
 * and inject sets it before doing any work, so the fields are filled at most once per instance.
 */
package app.activities;

import app.analytics.AnalyticsLogger;

import app.base.InjectingActivity;

import app.claimedvouchers.VoucherClaimedActivityInjector;

import app.co2esaved.Co2eSavedActivityInjector;

import app.database.AppServices;

import app.hiddenstores.HiddenStoresActivityInjector;

import app.inject.ActivityComponentImpl;
import app.inject.AppProviders;

import app.legal.LegalActivityInjector;

import app.lifecycle.InjectionContextListener;

import app.moneysaved.MoneySavedActivityInjector;

import app.notificationsettings.NotificationSettingsActivityInjector;

import app.orderlist.OrderListActivityInjector;

import app.paymentoptions.PaymentOptionsActivityInjector;

import app.privacyaction.PrivacyActionActivityInjector;

import app.referral.ReferralHandler;

import app.storelogin.StoreLoginActivityInjector;

import app.trackingconsent.TrackingConsentActivityInjector;
import app.trackingconsent.TrackingConsentDetailActivityInjector;

import app.userreferral.InviteFriendsActivityInjector;

import app.voucher.VoucherActivityInjector;

import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity;
import com.app.tgtg.activities.tabmepage.settings.claimedvouchers.VoucherClaimedActivity;
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity;
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity;
import com.app.tgtg.activities.tabmepage.settings.paymentoptions.PaymentOptionsActivity;
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity;
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity;
import com.app.tgtg.activities.tabprofile.impact.co2esaved.Co2eSavedActivity;
import com.app.tgtg.activities.tabprofile.impact.moneysaved.MoneySavedActivity;
import com.app.tgtg.activities.tabprofile.impact.orderList.OrderListActivity;
import com.app.tgtg.activities.tabprofile.legal.LegalActivity;
import com.app.tgtg.activities.tabprofile.legal.privacy.privacyaction.PrivacyActionActivity;
import com.app.tgtg.activities.tabprofile.legal.privacy.trackingconsent.TrackingConsentActivity;
import com.app.tgtg.activities.tabprofile.legal.privacy.trackingconsent.TrackingConsentDetailActivity;
import com.app.tgtg.activities.tabprofile.userreferral.InviteFriendsActivity;

// componentId selects which concrete activity this base injects.
public abstract class BaseActivity extends InjectingActivity {
    /**
     * Set once at construction and read on every inject call. It must name the subclass actually
     * being built, because inject casts this to the class tied to the id and throws
     * ClassCastException on a mismatch.
     */
    public final int componentId;
    /**
     * Public and non-final, so setting it back to false lets the next inject call fill the fields
     * again.
     */
    public boolean injected;

    /**
     * A subclass passes its own id here. For example, 5 for VoucherActivity becomes listener code
     * 11 in this constructor and selects the VoucherActivity branch in inject.
     */
    public BaseActivity(int componentId) {
        this.componentId = componentId;

        // Every branch returns right after registering, so each instance adds exactly one listener
        // and starts with injected false.
        switch (componentId) {
            // For ids 1 to 14 the listener code is the id plus 6, so id 1 gives 7 and id 14 gives
            // 20.
            case 1:
                this.injected = false;
                this.addOnContextAvailableListener(new InjectionContextListener(this, 7));
                return;
            case 2:
                this.injected = false;
                this.addOnContextAvailableListener(new InjectionContextListener(this, 8));
                return;
            case 3:
                this.injected = false;
                this.addOnContextAvailableListener(new InjectionContextListener(this, 9));
                return;
            case 4:
                this.injected = false;
                this.addOnContextAvailableListener(new InjectionContextListener(this, 10));
                return;
            case 5:
                this.injected = false;
                this.addOnContextAvailableListener(new InjectionContextListener(this, 11));
                return;
            case 6:
                this.injected = false;
                this.addOnContextAvailableListener(new InjectionContextListener(this, 12));
                return;
            case 7:
                this.injected = false;
                this.addOnContextAvailableListener(new InjectionContextListener(this, 13));
                return;
            case 8:
                this.injected = false;
                this.addOnContextAvailableListener(new InjectionContextListener(this, 14));
                return;
            case 9:
                this.injected = false;
                this.addOnContextAvailableListener(new InjectionContextListener(this, 15));
                return;
            case 10:
                this.injected = false;
                this.addOnContextAvailableListener(new InjectionContextListener(this, 16));
                return;
            case 11:
                this.injected = false;
                this.addOnContextAvailableListener(new InjectionContextListener(this, 17));
                return;
            case 12:
                this.injected = false;
                this.addOnContextAvailableListener(new InjectionContextListener(this, 18));
                return;
            case 13:
                this.injected = false;
                this.addOnContextAvailableListener(new InjectionContextListener(this, 19));
                return;
            case 14:
                this.injected = false;
                this.addOnContextAvailableListener(new InjectionContextListener(this, 20));
                return;
            // Covers id 0, whose code 6 still fits the id plus 6 pattern, and also every negative
            // id or id above 14, all of which share code 6.
            default:
                this.injected = false;
                this.addOnContextAvailableListener(new InjectionContextListener(this, 6));
                return;
        }
    }

    /**
     * Dispatches on componentId. Ids 0 to 13 each pick one activity and injector pair, and every
     * other id falls to the invite-friends branch at the end, including 14, which the constructor
     * treats as a case of its own.
     */
    @Override
    public final void inject() {
        switch (this.componentId) {
            case 0:
                // injected makes inject run once per instance. Later calls return without
                // touching any field.
                if (!this.injected) {
                    this.injected = true;
                    // The component from generatedComponent is cast both to the named injector
                    // type and to ActivityComponentImpl, so it must be both. injected is already
                    // true at this point, so if a cast throws, later calls skip the branch instead
                    // of retrying.
                    EditAddressActivityInjector injector = (EditAddressActivityInjector) this.generatedComponent();
                    // This cast ties the id to the class: constructing, say, a VoucherActivity
                    // with id 0 throws here.
                    EditAddressActivity activity = (EditAddressActivity) this;
                    // appServices comes from the component's appProviders. Most
                    // cases below inject only this field.
                    activity.appServices = (AppServices) ((ActivityComponentImpl) injector).appProviders.appServicesProvider.get();
                }
                // The return sits outside the if, so a repeated call still leaves the switch here
                // instead of falling into the next case.
                return;
            // Id 1 was registered with listener code 7. From here through id 11, each branch fills
            // only the appServices field.
            case 1:
                if (!this.injected) {
                    this.injected = true;
                    VoucherClaimedActivityInjector injector = (VoucherClaimedActivityInjector) this.generatedComponent();
                    VoucherClaimedActivity activity = (VoucherClaimedActivity) this;
                    activity.appServices = (AppServices) ((ActivityComponentImpl) injector).appProviders.appServicesProvider.get();
                }
                return;
            case 2:
                if (!this.injected) {
                    this.injected = true;
                    HiddenStoresActivityInjector injector = (HiddenStoresActivityInjector) this.generatedComponent();
                    HiddenStoresActivity activity = (HiddenStoresActivity) this;
                    activity.appServices = (AppServices) ((ActivityComponentImpl) injector).appProviders.appServicesProvider.get();
                }
                return;
            case 3:
                if (!this.injected) {
                    this.injected = true;
                    NotificationSettingsActivityInjector injector = (NotificationSettingsActivityInjector) this.generatedComponent();
                    NotificationSettingsActivity activity = (NotificationSettingsActivity) this;
                    activity.appServices = (AppServices) ((ActivityComponentImpl) injector).appProviders.appServicesProvider.get();
                }
                return;
            case 4:
                if (!this.injected) {
                    this.injected = true;
                    PaymentOptionsActivityInjector injector = (PaymentOptionsActivityInjector) this.generatedComponent();
                    PaymentOptionsActivity activity = (PaymentOptionsActivity) this;
                    activity.appServices = (AppServices) ((ActivityComponentImpl) injector).appProviders.appServicesProvider.get();
                }
                return;
            case 5:
                if (!this.injected) {
                    this.injected = true;
                    VoucherActivityInjector injector = (VoucherActivityInjector) this.generatedComponent();
                    VoucherActivity activity = (VoucherActivity) this;
                    activity.appServices = (AppServices) ((ActivityComponentImpl) injector).appProviders.appServicesProvider.get();
                }
                return;
            // Id 6 pairs with listener code 12 and expects a StoreLoginActivity. As in the other
            // branches, the provider is asked for a value only on the first call.
            case 6:
                if (!this.injected) {
                    this.injected = true;
                    StoreLoginActivityInjector injector = (StoreLoginActivityInjector) this.generatedComponent();
                    StoreLoginActivity activity = (StoreLoginActivity) this;
                    activity.appServices = (AppServices) ((ActivityComponentImpl) injector).appProviders.appServicesProvider.get();
                }
                return;
            case 7:
                if (!this.injected) {
                    this.injected = true;
                    Co2eSavedActivityInjector injector = (Co2eSavedActivityInjector) this.generatedComponent();
                    Co2eSavedActivity activity = (Co2eSavedActivity) this;
                    activity.appServices = (AppServices) ((ActivityComponentImpl) injector).appProviders.appServicesProvider.get();
                }
                return;
            case 8:
                if (!this.injected) {
                    this.injected = true;
                    MoneySavedActivityInjector injector = (MoneySavedActivityInjector) this.generatedComponent();
                    MoneySavedActivity activity = (MoneySavedActivity) this;
                    activity.appServices = (AppServices) ((ActivityComponentImpl) injector).appProviders.appServicesProvider.get();
                }
                return;
            case 9:
                if (!this.injected) {
                    this.injected = true;
                    OrderListActivityInjector injector = (OrderListActivityInjector) this.generatedComponent();
                    OrderListActivity activity = (OrderListActivity) this;
                    activity.appServices = (AppServices) ((ActivityComponentImpl) injector).appProviders.appServicesProvider.get();
                }
                return;
            case 10:
                if (!this.injected) {
                    this.injected = true;
                    LegalActivityInjector injector = (LegalActivityInjector) this.generatedComponent();
                    LegalActivity activity = (LegalActivity) this;
                    activity.appServices = (AppServices) ((ActivityComponentImpl) injector).appProviders.appServicesProvider.get();
                }
                return;
            case 11:
                if (!this.injected) {
                    this.injected = true;
                    PrivacyActionActivityInjector injector = (PrivacyActionActivityInjector) this.generatedComponent();
                    PrivacyActionActivity activity = (PrivacyActionActivity) this;
                    activity.appServices = (AppServices) ((ActivityComponentImpl) injector).appProviders.appServicesProvider.get();
                }
                return;
            // Id 12 was registered with listener code 18, and its activity must declare both
            // fields set below.
            case 12:
                if (!this.injected) {
                    this.injected = true;
                    TrackingConsentActivityInjector injector = (TrackingConsentActivityInjector) this.generatedComponent();
                    TrackingConsentActivity activity = (TrackingConsentActivity) this;
                    // Tracking consent is the one case that also fills analyticsLogger with an
                    // AnalyticsLogger, and it takes both values from the same providers object.
                    AppProviders providers = ((ActivityComponentImpl) injector).appProviders;
                    activity.appServices = (AppServices) providers.appServicesProvider.get();
                    activity.analyticsLogger = (AnalyticsLogger) providers.analyticsLoggerProvider.get();
                }
                return;
            // Id 13, with code 19, is the last explicit id, and anything past it reaches the
            // default branch.
            case 13:
                if (!this.injected) {
                    this.injected = true;
                    TrackingConsentDetailActivityInjector injector = (TrackingConsentDetailActivityInjector) this.generatedComponent();
                    TrackingConsentDetailActivity activity = (TrackingConsentDetailActivity) this;
                    activity.appServices = (AppServices) ((ActivityComponentImpl) injector).appProviders.appServicesProvider.get();
                }
                return;
            // Reached by id 14, whose constructor branch used code 20, and by any id outside 0 to
            // 13. The cast below means only an InviteFriendsActivity can pass through here.
            default:
                if (!this.injected) {
                    this.injected = true;
                    InviteFriendsActivityInjector injector = (InviteFriendsActivityInjector) this.generatedComponent();
                    InviteFriendsActivity activity = (InviteFriendsActivity) this;
                    // Cast once and reused, because this branch reads the component twice.
                    ActivityComponentImpl component = (ActivityComponentImpl) injector;
                    activity.appServices = (AppServices) component.appProviders.appServicesProvider.get();
                    // Built from the component's own activity field rather than from this, with a
                    // new handler created on each injection.
                    activity.referralHandler = new ReferralHandler(component.activity);
                }
                return;
        }
    }
}
