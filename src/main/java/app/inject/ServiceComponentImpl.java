/*
 * Keeps only the application-level providers it is built with, in one final field set by the
 * constructor, and declares no methods of its own.
 */
package app.inject;

import app.inject.internal.Marker;

import app.service.ServiceHandler;
import app.service.listener.ServiceListener;

/** Generated component implementation. */
public final class ServiceComponentImpl implements ServiceHandler, ServiceListener, Marker {
  public final AppProviders application;

  public ServiceComponentImpl(AppProviders application) {
    this.application = application;
  }
}
