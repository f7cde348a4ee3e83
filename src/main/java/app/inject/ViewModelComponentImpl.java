/*
 * Pairs the application-level providers with an activity component for one view-model scope; the
 * constructor sets both final fields, and the class holds nothing else.
 */
package app.inject;

import app.inject.internal.Marker;

import app.browse.listing.ListingCallbacks;

import app.ui.handlers.ClickHandler;

import app.browse.delegate.BrowseDelegate;

import X5.BucketHandler;
import X5.DismissHandler;
import X5.CheckoutViewModel2;
import X5.PendingCollector;
import X5.BucketViewListener;

import app.guest.GuestHandler;

/** Generated component implementation. */
public final class ViewModelComponentImpl implements ListingCallbacks, ClickHandler, BrowseDelegate, BucketHandler, DismissHandler, CheckoutViewModel2, PendingCollector, BucketViewListener, GuestHandler, Marker {
  public final AppProviders application;

  /**
   * Held by reference, so it shares the activity component's state, including its activity.
   */
  public final ActivityComponentImpl activityImpl;

  public ViewModelComponentImpl(AppProviders application, ActivityComponentImpl activityImpl) {
    this.application = application;
    this.activityImpl = activityImpl;
  }
}
