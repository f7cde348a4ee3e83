/*
 * Holds the application-level providers plus one object provider, made in the constructor by
 * passing a new ObjectProvider to Factory.of. Both are final fields, and self points back at this
 * same instance.
 */
package app.inject;

import app.inject.binding.Bindable;
import app.inject.internal.Marker;
import app.inject.provider.Factory;
import app.inject.provider.Provider;
import app.inject.scope.Scopable;
import app.inject.scope.Scoped;

/** Generated component implementation. */
public final class SingletonComponentImpl implements Bindable, Scoped, Scopable, Marker {
  public final SingletonComponentImpl self = this;

  public final AppProviders application;

  public final Provider<Object> objectProvider;

  public SingletonComponentImpl(AppProviders application) {
    this.application = application;
    objectProvider = Factory.of(new ObjectProvider());
  }
}
