/*
 * Links one view scope to the application-level providers and to the activity component it was
 * created under. The constructor stores these two references in final fields, and the class keeps
 * no other state. A view component therefore sees the same activity component for its whole life.
 */
package app.inject;

import app.inject.entry.Resolvable;
import app.inject.internal.Marker;

import app.guest.GuestCallbacks;
import app.guest.GuestListener;

import I6.RenderHandler;

import m5.UtilCallbacks;
import m5.UtilListener;

import app.item.holder.ItemHolderListener;

import app.checkout.CheckoutHandler;
import app.checkout.CheckoutListener;
import app.checkout.CheckoutCallbacks;

import F4.FeedHandler;

import app.onboarding.OnboardingHandler;
import app.onboarding.listener.OnboardingListener;
import app.onboarding.callbacks.OnboardingCallbacks;

import U4.WalletListener;

import app.payment.PaymentHandler;

import app.list.ListStateHandler;

import app.list.filter.ListFilterHandler;

import app.browse.BrowseListener;

import app.ui.inflate.InflateHandler;

import app.browse.listing.ListingHandler;

import app.ui.handlers.HandlerCallbacks;

import app.ui.recycle.RecycleHandler;

import t5.TabHandler;
import u5.TabListener;

import H5.HeaderHandler;
import app.ui.header.HeaderListener;

import J5.FooterHandler;
import K5.FooterListener;

import app.ui.nav.NavHandler;
import app.ui.nav.listener.NavListener;

import N5.SheetHandler;
import app.ui.sheet.SheetListener;

import T5.ModelListener;

import t6.ApiCallbacks;

import C6.SettingsCallbacks;

import K6.HelpCallbacks;
import app.help.HelpDelegate;

/** Generated component implementation. */
public final class ViewComponentImpl implements CheckoutCallbacks, CheckoutHandler, CheckoutListener, FeedHandler, OnboardingHandler, OnboardingListener, OnboardingCallbacks, WalletListener, PaymentHandler, ListStateHandler, ListFilterHandler, BrowseListener, InflateHandler, ListingHandler, UtilCallbacks, UtilListener, HandlerCallbacks, ItemHolderListener, RecycleHandler, TabHandler, TabListener, HeaderHandler, HeaderListener, FooterHandler, FooterListener, NavHandler, NavListener, SheetHandler, SheetListener, ModelListener, ApiCallbacks, SettingsCallbacks, GuestCallbacks, GuestListener, RenderHandler, HelpCallbacks, HelpDelegate, Resolvable, Marker {
  public final AppProviders application;

  /**
   * Only the reference is kept, so several view components built with one activity component all
   * see that single shared activity scope rather than copies of it.
   */
  public final ActivityComponentImpl activityImpl;

  /**
   * Arguments are stored without null checks; a null activityImpl is only noticed when something
   * later reads this field.
   */
  public ViewComponentImpl(AppProviders application, SingletonComponentImpl singletonImpl,
      ActivityComponentImpl activityImpl) {
    this.application = application;
    this.activityImpl = activityImpl;
  }
}
