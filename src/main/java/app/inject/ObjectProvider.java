/*
 * Hands out a brand-new Instance on each get call, so no two callers ever share one.
 */
package app.inject;

import app.inject.entry.Instance;
import app.inject.provider.Provider;

public final class ObjectProvider implements Provider<Object> {
  @Override
  public Object get() {
    return new Instance();
  }
}
