/*
 * Fills an activity's injected fields from a dependency component, choosing the screen by the
 * integer each subclass passes to the constructor. The constructor stores that id and uses it to
 * register one callback: most ids call AppGraph.addInjectionHook with a per-id hook number, while
 * ids 24 to 29 add an InjectionListener through addOnContextAvailableListener. injectDependencies,
 * an override from BaseActivity, switches on the same id, casts this to the concrete activity and
 * generatedComponent() to its entry point and ActivityComponentImpl, and copies services out of
 * that component's AppProviders into the activity's fields. The injected flag limits this to the
 * first call per instance, and a subclass must pass the id whose injection branch casts to its own
 * class.
 */
package app.obnedor.injection;

import accountdetails.AccountDetailsActivityEntryPoint;

import app.analytics.AnalyticsLogger;

import autorefund.AutoRefundActivityEntryPoint;

import base.BaseActivity;

import browsebuckets.BrowseBucketActivityEntryPoint;
import browsebuckets.InjectionListener;

import charitydocuments.CharityDocumentsActivityEntryPoint;

import charityorder.CharityOrderActivityEntryPoint;

import com.app.tgtg.activities.badges.BadgesActivity;
import com.app.tgtg.activities.charity.legacy.CharityDocumentsActivity;
import com.app.tgtg.activities.deeplink.DeepLinkActivity;
import com.app.tgtg.activities.donations.DonationActivity;
import com.app.tgtg.activities.flashsales.favorites.FlashSalesFavoritesListActivity;
import com.app.tgtg.activities.flashsales.item.FlashSalesItemActivity;
import com.app.tgtg.activities.flashsales.list.FlashSalesListActivity;
import com.app.tgtg.activities.helpdesk.HelpCenterActivity;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.locationpicker.LocationPickerActivity;
import com.app.tgtg.activities.login.LoginActivity;
import com.app.tgtg.activities.login.email.EmailAccessActivity;
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity;
import com.app.tgtg.activities.login.onboarding.OnboardingActivity;
import com.app.tgtg.activities.login.optin.OptInActivity;
import com.app.tgtg.activities.login.terms.TermsAccessActivity;
import com.app.tgtg.activities.main.MainActivity;
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity;
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity;
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity;
import com.app.tgtg.activities.orderview.manufacture.ManufacturerOrderActivity;
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity;
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity;
import com.app.tgtg.activities.storeview.StoreViewActivity;
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity;
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity;
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity;
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity;
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.AccountDetailsActivity;
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity;

import contactus.ContactUsActivityEntryPoint;

import core.SharedActivityService;

import deeplink.DeepLinkActivityEntryPoint;

import donations.DonationActivityEntryPoint;

import editdata.EditDataActivityEntryPoint;

import email.EmailAccessActivityEntryPoint;
import email.EmailCodeAccessActivityEntryPoint;

import flashsalesfavorites.FlashSalesFavoritesListActivityEntryPoint;

import flashsalesitem.FlashSalesItemActivityEntryPoint;

import flashsaleslist.FlashSalesListActivityEntryPoint;

import helpdesk.HelpCenterActivityEntryPoint;

import helpers.ActivityHelper;

import app.inject.ActivityComponentImpl;
import app.inject.AppProviders;

import app.ui.items.DismissHandler;
import app.data.ItemRepository;
import items.ItemStore;

import itemview.ItemViewActivityEntryPoint;

import locationpicker.LocationPickerActivityEntryPoint;

import login.LoginActivityEntryPoint;

import main.MainActivityEntryPoint;

import manufacturerabout.ManufacturerAboutActivityEntryPoint;

import manufactureritem.ManufacturerItemDetailsActivityEntryPoint;

import manufacturerorder.ManufacturerOrderActivityEntryPoint;

import onboarding.OnboardingActivityEntryPoint;

import optin.OptInActivityEntryPoint;

import orders.OrderService;

import postpurchase.PostPurchaseActivityEntryPoint;

import settings.SettingsActivityEntryPoint;

import storeview.StoreViewActivityEntryPoint;

import surprisebag.SurpriseBagOrderActivityEntryPoint;

import terms.TermsAccessActivityEntryPoint;

/**
 * Each subclass is bound to one id: ids 0 to 28 have their own branch in injectDependencies, and
 * any other id, 29 included, is handled by the EditDataActivity branch.
 */
public abstract class ActivityInjector extends BaseActivity {
    /**
     * Starts false and is set to true at the start of the first injectDependencies call for this
     * instance, before any provider is read; every branch skips its work once it is true, so each
     * field is assigned at most once.
     */
    public boolean injected = false;
    /**
     * Fixed for the life of the instance; the constructor and injectDependencies both switch on
     * it, so one value selects both the registration and the injection branch.
     */
    public final int injectorId;

    /**
     * Registering inside the constructor puts the callback in place before the activity is created
     * and its context becomes available; each case makes exactly one registration call and then
     * breaks.
     */
    public ActivityInjector(int i) {
        this.injectorId = i;
        // Registers the injection hook that belongs to the activity selected by injectorId.
        switch (i) {
            // Ids 1 to 23 map to hook numbers that are not a fixed offset of the id: 1 gives 3 and
            // 2 gives 4, but 3 gives 6, 11 gives 15, 17 gives 22 and 23 gives 29, so each case has
            // to be kept individually when ids are added or moved.
            case 1:
                com.adyen.checkout.action.core.internal.provider.AppGraph.addInjectionHook(this, 3);
                break;
            case 2:
                com.adyen.checkout.action.core.internal.provider.AppGraph.addInjectionHook(this, 4);
                break;
            case 3:
                com.adyen.checkout.action.core.internal.provider.AppGraph.addInjectionHook(this, 6);
                break;
            case 4:
                com.adyen.checkout.action.core.internal.provider.AppGraph.addInjectionHook(this, 7);
                break;
            case 5:
                com.adyen.checkout.action.core.internal.provider.AppGraph.addInjectionHook(this, 8);
                break;
            case 6:
                com.adyen.checkout.action.core.internal.provider.AppGraph.addInjectionHook(this, 9);
                break;
            case 7:
                com.adyen.checkout.action.core.internal.provider.AppGraph.addInjectionHook(this, 10);
                break;
            case 8:
                com.adyen.checkout.action.core.internal.provider.AppGraph.addInjectionHook(this, 11);
                break;
            case 9:
                com.adyen.checkout.action.core.internal.provider.AppGraph.addInjectionHook(this, 12);
                break;
            case 10:
                com.adyen.checkout.action.core.internal.provider.AppGraph.addInjectionHook(this, 13);
                break;
            case 11:
                com.adyen.checkout.action.core.internal.provider.AppGraph.addInjectionHook(this, 15);
                break;
            case 12:
                com.adyen.checkout.action.core.internal.provider.AppGraph.addInjectionHook(this, 16);
                break;
            case 13:
                com.adyen.checkout.action.core.internal.provider.AppGraph.addInjectionHook(this, 17);
                break;
            case 14:
                com.adyen.checkout.action.core.internal.provider.AppGraph.addInjectionHook(this, 18);
                break;
            case 15:
                com.adyen.checkout.action.core.internal.provider.AppGraph.addInjectionHook(this, 19);
                break;
            case 16:
                com.adyen.checkout.action.core.internal.provider.AppGraph.addInjectionHook(this, 20);
                break;
            case 17:
                com.adyen.checkout.action.core.internal.provider.AppGraph.addInjectionHook(this, 22);
                break;
            case 18:
                com.adyen.checkout.action.core.internal.provider.AppGraph.addInjectionHook(this, 23);
                break;
            case 19:
                com.adyen.checkout.action.core.internal.provider.AppGraph.addInjectionHook(this, 24);
                break;
            case 20:
                com.adyen.checkout.action.core.internal.provider.AppGraph.addInjectionHook(this, 25);
                break;
            case 21:
                com.adyen.checkout.action.core.internal.provider.AppGraph.addInjectionHook(this, 26);
                break;
            case 22:
                com.adyen.checkout.action.core.internal.provider.AppGraph.addInjectionHook(this, 27);
                break;
            case 23:
                com.adyen.checkout.action.core.internal.provider.AppGraph.addInjectionHook(this, 29);
                break;
            case 24:
                // Ids 24 to 29 use the context-available callback instead of AppGraph and pass the
                // id minus 24 as the listener index, so 24 gives InjectionListener(this, 0) and 29
                // gives InjectionListener(this, 5).
                addOnContextAvailableListener(new InjectionListener(this, 0));
                break;
            case 25:
                addOnContextAvailableListener(new InjectionListener(this, 1));
                break;
            case 26:
                addOnContextAvailableListener(new InjectionListener(this, 2));
                break;
            case 27:
                addOnContextAvailableListener(new InjectionListener(this, 3));
                break;
            case 28:
                addOnContextAvailableListener(new InjectionListener(this, 4));
                break;
            case 29:
                addOnContextAvailableListener(new InjectionListener(this, 5));
                break;
            // Id 0, and any id below 0 or above 29, registers hook 2; id 0 is still injected by
            // the BadgesActivity branch below, while the other unlisted ids reach the
            // EditDataActivity branch.
            default:
                com.adyen.checkout.action.core.internal.provider.AppGraph.addInjectionHook(this, 2);
                break;
        }
    }

    /**
     * Declared final so subclasses cannot replace the id-driven table. Each branch casts
     * generatedComponent() to that screen's entry-point interface and then to
     * ActivityComponentImpl, so the component behind this activity must be that class and
     * implement that interface or a ClassCastException is thrown; the same happens if this is not
     * the activity class the id names.
     */
    @Override
    public final void injectDependencies() {
        // Because injected is set before any provider's get() is called, an exception thrown
        // partway through a branch leaves the earlier fields assigned and the rest unset, and
        // later calls return without retrying.
        switch (this.injectorId) {
            // Id 0 injects a BadgesActivity with the shared service only.
            case 0:
                // The break inside the if and the break after it both leave the switch; the inner
                // one ends the first call, the outer one is what a repeat call with injected
                // already true reaches.
                if (!this.injected) {
                    this.injected = true;
                    ((BadgesActivity) this).sharedService = (SharedActivityService) ((ActivityComponentImpl) ((BadgesActivityEntryPoint) generatedComponent())).appProviders.sharedServiceProvider.get();
                    break;
                }
                break;
            // Cases 1 to 5, 7, 9 to 15, 22, 23, 25 to 28 and the default follow the same
            // single-field pattern as case 0; only the activity class and the entry-point
            // interface in the casts change.
            case 1:
                if (!this.injected) {
                    this.injected = true;
                    ((CharityDocumentsActivity) this).sharedService = (SharedActivityService) ((ActivityComponentImpl) ((CharityDocumentsActivityEntryPoint) generatedComponent())).appProviders.sharedServiceProvider.get();
                    break;
                }
                break;
            case 2:
                if (!this.injected) {
                    this.injected = true;
                    ((DeepLinkActivity) this).sharedService = (SharedActivityService) ((ActivityComponentImpl) ((DeepLinkActivityEntryPoint) generatedComponent())).appProviders.sharedServiceProvider.get();
                    break;
                }
                break;
            case 3:
                if (!this.injected) {
                    this.injected = true;
                    ((DonationActivity) this).sharedService = (SharedActivityService) ((ActivityComponentImpl) ((DonationActivityEntryPoint) generatedComponent())).appProviders.sharedServiceProvider.get();
                    break;
                }
                break;
            case 4:
                if (!this.injected) {
                    this.injected = true;
                    ((FlashSalesFavoritesListActivity) this).sharedService = (SharedActivityService) ((ActivityComponentImpl) ((FlashSalesFavoritesListActivityEntryPoint) generatedComponent())).appProviders.sharedServiceProvider.get();
                    break;
                }
                break;
            case 5:
                if (!this.injected) {
                    this.injected = true;
                    ((FlashSalesItemActivity) this).sharedService = (SharedActivityService) ((ActivityComponentImpl) ((FlashSalesItemActivityEntryPoint) generatedComponent())).appProviders.sharedServiceProvider.get();
                    break;
                }
                break;
            case 6:
                if (!this.injected) {
                    this.injected = true;
                    // Id 6 injects two fields; the component's appProviders is held in a local so
                    // both providers are read from the same component instance.
                    FlashSalesListActivityEntryPoint flashSalesListEntryPoint = (FlashSalesListActivityEntryPoint) generatedComponent();
                    FlashSalesListActivity flashSalesListActivity = (FlashSalesListActivity) this;
                    ActivityComponentImpl activityComponentImpl = (ActivityComponentImpl) flashSalesListEntryPoint;
                    AppProviders appProviders = activityComponentImpl.appProviders;
                    flashSalesListActivity.sharedService = (SharedActivityService) appProviders.sharedServiceProvider.get();
                    // itemRepository comes from itemRepositoryProvider, the same provider read for
                    // ItemViewActivity and BrowseBucketActivity.
                    flashSalesListActivity.itemRepository = (ItemRepository) appProviders.itemRepositoryProvider.get();
                    AnalyticsLogger analyticsLogger = (AnalyticsLogger) appProviders.analyticsLoggerProvider.get();
                    break;
                }
                break;
            case 7:
                if (!this.injected) {
                    this.injected = true;
                    ((HelpCenterActivity) this).sharedService = (SharedActivityService) ((ActivityComponentImpl) ((HelpCenterActivityEntryPoint) generatedComponent())).appProviders.sharedServiceProvider.get();
                    break;
                }
                break;
            case 8:
                if (!this.injected) {
                    this.injected = true;
                    // Id 8 makes five assignments on ItemViewActivity, more than any other branch,
                    // mixing provider lookups with objects built from the component.
                    ItemViewActivityEntryPoint itemViewEntryPoint = (ItemViewActivityEntryPoint) generatedComponent();
                    ItemViewActivity itemViewActivity = (ItemViewActivity) this;
                    ActivityComponentImpl activityComponentImpl2 = (ActivityComponentImpl) itemViewEntryPoint;
                    AppProviders appProviders2 = activityComponentImpl2.appProviders;
                    itemViewActivity.sharedService = (SharedActivityService) appProviders2.sharedServiceProvider.get();
                    itemViewActivity.itemRepository = (ItemRepository) appProviders2.itemRepositoryProvider.get();
                    // ActivityHelper is constructed here from the component's activity field
                    // rather than read from AppProviders, so each injection gets its own instance
                    // tied to that component.
                    itemViewActivity.activityHelper = new ActivityHelper(activityComponentImpl2.activity);
                    AnalyticsLogger analyticsLogger2 = (AnalyticsLogger) appProviders2.analyticsLoggerProvider.get();
                    itemViewActivity.dismissHandler = (DismissHandler) appProviders2.dismissHandlerProvider.get();
                    // The order flow helper comes from createOrderFlowHelper on the component, not
                    // from a provider; cases 19, 20 and 21 obtain it the same way.
                    itemViewActivity.orderFlowHelper = activityComponentImpl2.createOrderFlowHelper();
                    break;
                }
                break;
            case 9:
                if (!this.injected) {
                    this.injected = true;
                    ((LocationPickerActivity) this).sharedService = (SharedActivityService) ((ActivityComponentImpl) ((LocationPickerActivityEntryPoint) generatedComponent())).appProviders.sharedServiceProvider.get();
                    break;
                }
                break;
            case 10:
                if (!this.injected) {
                    this.injected = true;
                    ((LoginActivity) this).sharedService = (SharedActivityService) ((ActivityComponentImpl) ((LoginActivityEntryPoint) generatedComponent())).appProviders.sharedServiceProvider.get();
                    break;
                }
                break;
            case 11:
                if (!this.injected) {
                    this.injected = true;
                    ((EmailAccessActivity) this).sharedService = (SharedActivityService) ((ActivityComponentImpl) ((EmailAccessActivityEntryPoint) generatedComponent())).appProviders.sharedServiceProvider.get();
                    break;
                }
                break;
            case 12:
                if (!this.injected) {
                    this.injected = true;
                    ((EmailCodeAccessActivity) this).sharedService = (SharedActivityService) ((ActivityComponentImpl) ((EmailCodeAccessActivityEntryPoint) generatedComponent())).appProviders.sharedServiceProvider.get();
                    break;
                }
                break;
            case 13:
                if (!this.injected) {
                    this.injected = true;
                    ((OnboardingActivity) this).sharedService = (SharedActivityService) ((ActivityComponentImpl) ((OnboardingActivityEntryPoint) generatedComponent())).appProviders.sharedServiceProvider.get();
                    break;
                }
                break;
            case 14:
                if (!this.injected) {
                    this.injected = true;
                    ((OptInActivity) this).sharedService = (SharedActivityService) ((ActivityComponentImpl) ((OptInActivityEntryPoint) generatedComponent())).appProviders.sharedServiceProvider.get();
                    break;
                }
                break;
            case 15:
                if (!this.injected) {
                    this.injected = true;
                    ((TermsAccessActivity) this).sharedService = (SharedActivityService) ((ActivityComponentImpl) ((TermsAccessActivityEntryPoint) generatedComponent())).appProviders.sharedServiceProvider.get();
                    break;
                }
                break;
            case 16:
                if (!this.injected) {
                    this.injected = true;
                    // Id 16 sets sharedService and receives an ItemStore from itemStoreProvider
                    // instead of the ItemRepository that cases 6, 8 and 24 inject.
                    MainActivityEntryPoint mainEntryPoint = (MainActivityEntryPoint) generatedComponent();
                    MainActivity mainActivity = (MainActivity) this;
                    ActivityComponentImpl activityComponentImpl3 = (ActivityComponentImpl) mainEntryPoint;
                    AppProviders appProviders3 = activityComponentImpl3.appProviders;
                    mainActivity.sharedService = (SharedActivityService) appProviders3.sharedServiceProvider.get();
                    mainActivity.itemStore = (ItemStore) appProviders3.itemStoreProvider.get();
                    break;
                }
                break;
            case 17:
                if (!this.injected) {
                    this.injected = true;
                    ManufacturerItemDetailsActivityEntryPoint manufacturerItemEntryPoint = (ManufacturerItemDetailsActivityEntryPoint) generatedComponent();
                    ManufacturerItemDetailsActivity manufacturerItemDetailsActivity = (ManufacturerItemDetailsActivity) this;
                    // Id 17 pairs the shared service with a new ActivityHelper built from the
                    // component's activity, as cases 8 and 21 do.
                    ActivityComponentImpl activityComponentImpl4 = (ActivityComponentImpl) manufacturerItemEntryPoint;
                    manufacturerItemDetailsActivity.sharedService = (SharedActivityService) activityComponentImpl4.appProviders.sharedServiceProvider.get();
                    manufacturerItemDetailsActivity.activityHelper = new ActivityHelper(activityComponentImpl4.activity);
                    break;
                }
                break;
            case 18:
                if (!this.injected) {
                    this.injected = true;
                    ManufacturerAboutActivityEntryPoint manufacturerAboutEntryPoint = (ManufacturerAboutActivityEntryPoint) generatedComponent();
                    // The cast result is held in a BaseActivity variable, so sharedService is
                    // assigned through BaseActivity's type; this branch sets no other field.
                    BaseActivity manufacturerAboutActivity = (ManufacturerAboutActivity) this;
                    AppProviders appProviders4 = ((ActivityComponentImpl) manufacturerAboutEntryPoint).appProviders;
                    manufacturerAboutActivity.sharedService = (SharedActivityService) appProviders4.sharedServiceProvider.get();
                    AnalyticsLogger analyticsLogger3 = (AnalyticsLogger) appProviders4.analyticsLoggerProvider.get();
                    break;
                }
                break;
            case 19:
                if (!this.injected) {
                    this.injected = true;
                    // Ids 19 and 21 both set orderFlowHelper and orderService; id 21 also adds an
                    // ActivityHelper, and id 20 sets orderFlowHelper without orderService.
                    CharityOrderActivityEntryPoint charityOrderEntryPoint = (CharityOrderActivityEntryPoint) generatedComponent();
                    CharityOrderActivity charityOrderActivity = (CharityOrderActivity) this;
                    ActivityComponentImpl activityComponentImpl5 = (ActivityComponentImpl) charityOrderEntryPoint;
                    AppProviders appProviders5 = activityComponentImpl5.appProviders;
                    charityOrderActivity.sharedService = (SharedActivityService) appProviders5.sharedServiceProvider.get();
                    charityOrderActivity.orderFlowHelper = activityComponentImpl5.createOrderFlowHelper();
                    // orderServiceProvider is read only by this branch and the
                    // SurpriseBagOrderActivity branch.
                    charityOrderActivity.orderService = (OrderService) appProviders5.orderServiceProvider.get();
                    break;
                }
                break;
            case 20:
                if (!this.injected) {
                    this.injected = true;
                    ManufacturerOrderActivityEntryPoint manufacturerOrderEntryPoint = (ManufacturerOrderActivityEntryPoint) generatedComponent();
                    ManufacturerOrderActivity manufacturerOrderActivity = (ManufacturerOrderActivity) this;
                    // Id 20 reads appProviders straight off the component because it needs just
                    // one provider besides createOrderFlowHelper.
                    ActivityComponentImpl activityComponentImpl6 = (ActivityComponentImpl) manufacturerOrderEntryPoint;
                    manufacturerOrderActivity.sharedService = (SharedActivityService) activityComponentImpl6.appProviders.sharedServiceProvider.get();
                    manufacturerOrderActivity.orderFlowHelper = activityComponentImpl6.createOrderFlowHelper();
                    break;
                }
                break;
            case 21:
                if (!this.injected) {
                    this.injected = true;
                    SurpriseBagOrderActivityEntryPoint surpriseBagEntryPoint = (SurpriseBagOrderActivityEntryPoint) generatedComponent();
                    // Id 21 sets four fields on SurpriseBagOrderActivity, all drawn from the one
                    // component held in activityComponentImpl7.
                    SurpriseBagOrderActivity surpriseBagOrderActivity = (SurpriseBagOrderActivity) this;
                    ActivityComponentImpl activityComponentImpl7 = (ActivityComponentImpl) surpriseBagEntryPoint;
                    AppProviders appProviders6 = activityComponentImpl7.appProviders;
                    surpriseBagOrderActivity.sharedService = (SharedActivityService) appProviders6.sharedServiceProvider.get();
                    surpriseBagOrderActivity.orderFlowHelper = activityComponentImpl7.createOrderFlowHelper();
                    surpriseBagOrderActivity.orderService = (OrderService) appProviders6.orderServiceProvider.get();
                    surpriseBagOrderActivity.activityHelper = new ActivityHelper(activityComponentImpl7.activity);
                    break;
                }
                break;
            case 22:
                if (!this.injected) {
                    this.injected = true;
                    ((PostPurchaseActivity) this).sharedService = (SharedActivityService) ((ActivityComponentImpl) ((PostPurchaseActivityEntryPoint) generatedComponent())).appProviders.sharedServiceProvider.get();
                    break;
                }
                break;
            case 23:
                if (!this.injected) {
                    this.injected = true;
                    ((StoreViewActivity) this).sharedService = (SharedActivityService) ((ActivityComponentImpl) ((StoreViewActivityEntryPoint) generatedComponent())).appProviders.sharedServiceProvider.get();
                    break;
                }
                break;
            case 24:
                if (!this.injected) {
                    this.injected = true;
                    // Id 24 is the first id whose constructor branch attaches an InjectionListener
                    // (index 0); here it injects sharedService, itemRepository and dismissHandler.
                    BrowseBucketActivityEntryPoint browseBucketEntryPoint = (BrowseBucketActivityEntryPoint) generatedComponent();
                    BrowseBucketActivity browseBucketActivity = (BrowseBucketActivity) this;
                    AppProviders appProviders7 = ((ActivityComponentImpl) browseBucketEntryPoint).appProviders;
                    browseBucketActivity.sharedService = (SharedActivityService) appProviders7.sharedServiceProvider.get();
                    browseBucketActivity.itemRepository = (ItemRepository) appProviders7.itemRepositoryProvider.get();
                    // dismissHandlerProvider is read only by this branch and the ItemViewActivity
                    // branch.
                    browseBucketActivity.dismissHandler = (DismissHandler) appProviders7.dismissHandlerProvider.get();
                    break;
                }
                break;
            // Ids 25 to 28 register InjectionListener indexes 1 to 4 in the constructor but inject
            // only sharedService here.
            case 25:
                if (!this.injected) {
                    this.injected = true;
                    ((ContactUsActivity) this).sharedService = (SharedActivityService) ((ActivityComponentImpl) ((ContactUsActivityEntryPoint) generatedComponent())).appProviders.sharedServiceProvider.get();
                    break;
                }
                break;
            case 26:
                if (!this.injected) {
                    this.injected = true;
                    ((AutoRefundActivity) this).sharedService = (SharedActivityService) ((ActivityComponentImpl) ((AutoRefundActivityEntryPoint) generatedComponent())).appProviders.sharedServiceProvider.get();
                    break;
                }
                break;
            case 27:
                if (!this.injected) {
                    this.injected = true;
                    ((SettingsActivity) this).sharedService = (SharedActivityService) ((ActivityComponentImpl) ((SettingsActivityEntryPoint) generatedComponent())).appProviders.sharedServiceProvider.get();
                    break;
                }
                break;
            case 28:
                if (!this.injected) {
                    this.injected = true;
                    ((AccountDetailsActivity) this).sharedService = (SharedActivityService) ((ActivityComponentImpl) ((AccountDetailsActivityEntryPoint) generatedComponent())).appProviders.sharedServiceProvider.get();
                    break;
                }
                break;
            // Reached for id 29, whose constructor branch attaches InjectionListener index 5, and
            // for any other unlisted id, negative ones included; since it casts this to
            // EditDataActivity, a subclass of another type that passes such an id fails here with
            // ClassCastException.
            default:
                if (!this.injected) {
                    this.injected = true;
                    ((EditDataActivity) this).sharedService = (SharedActivityService) ((ActivityComponentImpl) ((EditDataActivityEntryPoint) generatedComponent())).appProviders.sharedServiceProvider.get();
                    break;
                }
                break;
        }
    }
}
