/*
 * Holds the collaborators of one activity scope: the application-level providers, the singleton
 * component and the Android activity, all fixed in the constructor. Three factory methods build
 * objects from that state on demand. createViewModelKeys returns a MapProvider over a 68-entry map
 * from string keys to true. createProfileCoordinator draws a user repository and an experiment
 * manager from the application providers, and createOrderFlowHelper wraps the held activity. None
 * of the three caches its result, so every call makes a new object, and none relies on another
 * having been called first.
 */
package app.inject;

import app.inject.entry.Holder;
import app.inject.entry.Injectable;
import app.inject.internal.Marker;
import app.inject.provider.MapProvider;
import app.inject.scope.ScopeHolder;
import app.inject.scope.ScopeMarker;

import f4.AuthCallbacks;

import app.obnedor.injection.InjectionModule;

import m4.CartListener;

import app.search.SearchHandler;

import z4.MapCallbacks;

import E4.DonationCallbacks;

import H4.NotifyHandler;

import I4.SettingsHandler;

import app.orders.OrderHandler;

import M4.ReviewHandler;

import S4.ItemViewHandler;

import U4.WalletHandler;

import W4.StoreHandler;

import W4.FilterState2;

import app.tracking.TrackingHandler;

import app.tracking.TrackingListener;

import app.list.ListHandler;

import b5.ListItemHandler;

import app.list.filter.ListCallbacks;

import d5.ComposeScreen;

import d5.OrderViewComposable;

import app.item.holder.ItemHolderHandler;

import app.profile.ProfileHandler;

import app.ui.state.StateHandler;

import app.ui.dialog.DialogHandler;

import D5.InvitationHandler;

import G5.BrowseHandler;

import O5.OrderDetailHandler;

import T5.ModelHandler;

import W5.DiscoverHandler;

import a6.AccountHandler;

import b6.AccountSync;

import d6.RewardsHandler;

import e6.RewardsListener;

import f6.VoucherHandler;

import app.voucher.VoucherListener;

import i6.ReferralHandler;

import j6.ReferralListener;

import k6.HelpHandler;

import l6.HelpListener;

import app.voucher.VoucherCallbacks;

import t6.ApiHandler;

import u6.MapHandler;

import v6.MapListener;

import w6.SyncHandler;

import x6.SyncListener;

import y6.SyncCallbacks;

import z6.SyncStateHandler;

import z6.SyncStateListener;

import E6.BannerHandler;

import app.profile.coordinator.ProfileCoordinator;

import app.data.UserRepository;

import app.util.MapBuilder;

import app.util.check.Checks;

import android.app.Activity;

import helpers.ActivityHelper;

import accountdetails.AccountDetailsActivityEntryPoint;
import app.activities.EditAddressActivityInjector;
import app.claimedvouchers.VoucherClaimedActivityInjector;
import app.co2esaved.Co2eSavedActivityInjector;
import app.hiddenstores.HiddenStoresActivityInjector;
import app.legal.LegalActivityInjector;
import app.moneysaved.MoneySavedActivityInjector;
import app.notificationsettings.NotificationSettingsActivityInjector;
import app.obnedor.injection.BadgesActivityEntryPoint;
import app.orderlist.OrderListActivityInjector;
import app.paymentoptions.PaymentOptionsActivityInjector;
import app.privacyaction.PrivacyActionActivityInjector;
import app.storelogin.StoreLoginActivityInjector;
import app.trackingconsent.TrackingConsentActivityInjector;
import app.trackingconsent.TrackingConsentDetailActivityInjector;
import app.userreferral.InviteFriendsActivityInjector;
import app.voucher.VoucherActivityInjector;
import autorefund.AutoRefundActivityEntryPoint;
import browsebuckets.BrowseBucketActivityEntryPoint;
import charitydocuments.CharityDocumentsActivityEntryPoint;
import charityorder.CharityOrderActivityEntryPoint;
import contactus.ContactUsActivityEntryPoint;
import deeplink.DeepLinkActivityEntryPoint;
import donations.DonationActivityEntryPoint;
import editdata.EditDataActivityEntryPoint;
import email.EmailAccessActivityEntryPoint;
import email.EmailCodeAccessActivityEntryPoint;
import flashsalesfavorites.FlashSalesFavoritesListActivityEntryPoint;
import flashsalesitem.FlashSalesItemActivityEntryPoint;
import flashsaleslist.FlashSalesListActivityEntryPoint;
import helpdesk.HelpCenterActivityEntryPoint;
import itemview.ItemViewActivityEntryPoint;
import locationpicker.LocationPickerActivityEntryPoint;
import login.LoginActivityEntryPoint;
import main.MainActivityEntryPoint;
import manufacturerabout.ManufacturerAboutActivityEntryPoint;
import manufactureritem.ManufacturerItemDetailsActivityEntryPoint;
import manufacturerorder.ManufacturerOrderActivityEntryPoint;
import onboarding.OnboardingActivityEntryPoint;
import optin.OptInActivityEntryPoint;
import postpurchase.PostPurchaseActivityEntryPoint;
import settings.SettingsActivityEntryPoint;
import storeview.StoreViewActivityEntryPoint;
import surprisebag.SurpriseBagOrderActivityEntryPoint;
import terms.TermsAccessActivityEntryPoint;

/** Generated component implementation. */
public final class ActivityComponentImpl implements AuthCallbacks, InjectionModule, CartListener, SearchHandler, MapCallbacks, DonationCallbacks, NotifyHandler, SettingsHandler, OrderHandler, ReviewHandler, ItemViewHandler, WalletHandler, StoreHandler, FilterState2, TrackingHandler, TrackingListener, ListHandler, ListItemHandler, ListCallbacks, ComposeScreen, OrderViewComposable, ItemHolderHandler, ProfileHandler, StateHandler, DialogHandler, InvitationHandler, BrowseHandler, OrderDetailHandler, ModelHandler, DiscoverHandler, AccountHandler, AccountSync, RewardsHandler, RewardsListener, VoucherHandler, VoucherListener, ReferralHandler, ReferralListener, HelpHandler, HelpListener, VoucherCallbacks, ApiHandler, MapHandler, MapListener, SyncHandler, SyncListener, SyncCallbacks, SyncStateHandler, SyncStateListener, BannerHandler, Injectable, Holder, ScopeHolder, ScopeMarker, Marker,
    AccountDetailsActivityEntryPoint, EditAddressActivityInjector, VoucherClaimedActivityInjector, Co2eSavedActivityInjector, HiddenStoresActivityInjector, LegalActivityInjector, MoneySavedActivityInjector, NotificationSettingsActivityInjector, BadgesActivityEntryPoint, OrderListActivityInjector, PaymentOptionsActivityInjector, PrivacyActionActivityInjector, StoreLoginActivityInjector, TrackingConsentActivityInjector, TrackingConsentDetailActivityInjector, InviteFriendsActivityInjector, VoucherActivityInjector, AutoRefundActivityEntryPoint, BrowseBucketActivityEntryPoint, CharityDocumentsActivityEntryPoint, CharityOrderActivityEntryPoint, ContactUsActivityEntryPoint, DeepLinkActivityEntryPoint, DonationActivityEntryPoint, EditDataActivityEntryPoint, EmailAccessActivityEntryPoint, EmailCodeAccessActivityEntryPoint, FlashSalesFavoritesListActivityEntryPoint, FlashSalesItemActivityEntryPoint, FlashSalesListActivityEntryPoint, HelpCenterActivityEntryPoint, ItemViewActivityEntryPoint, LocationPickerActivityEntryPoint, LoginActivityEntryPoint, MainActivityEntryPoint, ManufacturerAboutActivityEntryPoint, ManufacturerItemDetailsActivityEntryPoint, ManufacturerOrderActivityEntryPoint, OnboardingActivityEntryPoint, OptInActivityEntryPoint, PostPurchaseActivityEntryPoint, SettingsActivityEntryPoint, StoreViewActivityEntryPoint, SurpriseBagOrderActivityEntryPoint, TermsAccessActivityEntryPoint {
  // Refers to this same instance and is set by the field initializer, so it is already non-null
  // while the constructor body runs, before the other three fields are assigned.
  public final ActivityComponentImpl self = this;

  /**
   * Application-level providers; createProfileCoordinator reads its user repository provider and
   * passes it to the static experiment manager method.
   */
  public final AppProviders appProviders;

  // The singleton-scope component handed in by whoever builds this activity component; it is
  // stored as given, without a check, and shared by reference rather than copied.
  public final SingletonComponentImpl singletonImpl;

  // The Android activity this component serves; createOrderFlowHelper hands this same reference to
  // every helper it makes.
  public final Activity activity;

  // Stores its three arguments without validation, so a null gets through and only fails later;
  // for example, a null appProviders makes createProfileCoordinator throw NullPointerException
  // when it reads userRepositoryProvider.
  public ActivityComponentImpl(AppProviders appProviders, SingletonComponentImpl singletonImpl,
      Activity activity) {
    this.appProviders = appProviders;
    this.singletonImpl = singletonImpl;
    this.activity = activity;
  }

  // Builds a fresh map on every call, in which each of the 68 keys below maps to Boolean true, and
  // wraps it in a new MapProvider. Because every value is the same true, what the map carries is
  // which keys it contains.
  public final MapProvider createViewModelKeys() {
    // The same 68 is given as the builder's capacity on the next line and equals the count of put
    // calls below; keep all three in step when adding or removing a key.
    Checks.checkNonNegative(68, "expectedSize");
    MapBuilder<String, Object> builder = new MapBuilder<>(68);
    // The keys are opaque strings used exactly as written. All 68 are distinct, including pairs
    // that differ only in letter case such as n5.o and N5.o, so no key is put twice.
    builder.put("b6.i", true);
    builder.put("g4.l", true);
    builder.put("f4.o", true);
    builder.put("W5.h", true);
    builder.put("l5.j", true);
    builder.put("X5.f", true);
    builder.put("m4.i", true);
    builder.put("x4.v", true);
    builder.put("u6.g", true);
    builder.put("a6.C", true);
    builder.put("z4.f", true);
    builder.put("m5.j", true);
    builder.put("k4.h", true);
    builder.put("l4.l", true);
    builder.put("E4.g", true);
    builder.put("f6.z", true);
    builder.put("H5.f", true);
    builder.put("x4.J", true);
    builder.put("F4.j", true);
    builder.put("H4.o", true);
    builder.put("I4.o", true);
    builder.put("n5.o", true);
    builder.put("o5.G", true);
    builder.put("t5.e", true);
    builder.put("M4.l", true);
    builder.put("j6.o", true);
    builder.put("d5.d", true);
    builder.put("E6.f", true);
    builder.put("S4.w", true);
    builder.put("x6.d", true);
    builder.put("U4.u", true);
    builder.put("W4.r", true);
    builder.put("d5.K", true);
    builder.put("I6.s", true);
    builder.put("o5.c0", true);
    builder.put("v6.j", true);
    builder.put("s5.a", true);
    builder.put("X5.B", true);
    builder.put("J5.h", true);
    builder.put("k6.h", true);
    builder.put("b5.i", true);
    builder.put("w6.o", true);
    builder.put("z5.p", true);
    builder.put("l6.i", true);
    builder.put("x4.i0", true);
    builder.put("K5.i", true);
    builder.put("G5.e", true);
    builder.put("y6.k", true);
    builder.put("C6.e", true);
    builder.put("u5.o", true);
    builder.put("e6.l", true);
    builder.put("N5.o", true);
    builder.put("O5.g", true);
    builder.put("t6.e", true);
    builder.put("i4.q", true);
    builder.put("K6.n", true);
    builder.put("d6.e", true);
    builder.put("D5.k", true);
    builder.put("n6.c", true);
    builder.put("W4.w", true);
    builder.put("t6.m", true);
    builder.put("T5.o", true);
    builder.put("T5.w", true);
    builder.put("D5.u0", true);
    builder.put("z6.j", true);
    builder.put("i6.c", true);
    builder.put("q6.p", true);
    // F6.b is the 68th and last entry, matching the expected size given above.
    builder.put("F6.b", true);
    // build() is called once, after all puts, and its result goes straight into the MapProvider;
    // the builder is local and never leaves this method.
    return new MapProvider(builder.build());
  }

  // Each call makes a new ProfileCoordinator. Arguments are evaluated left to right, so the user
  // repository is taken from its provider before the experiment manager is built. The cast throws
  // ClassCastException if that provider yields anything other than a UserRepository.
  public final ProfileCoordinator createProfileCoordinator() {
    // The experiment manager comes from a static method on AppProviders, given this component's
    // singleton providers.
    return new ProfileCoordinator((UserRepository) appProviders.userRepositoryProvider.get(), AppProviders.provideExperimentManager(appProviders));
  }

  /** The order flow helper of this activity, made around it on each call. */
  public final ActivityHelper createOrderFlowHelper() {
    // No state of this component changes here; two calls give two distinct helpers that wrap the
    // same activity.
    return new ActivityHelper(activity);
  }
}
