/*
 * Provider that returns the value held by its module, and throws NullPointerException with a
 * message if that value is null.
 */
package app.ads;

import java.util.Objects;

public final class ValueProvider implements InstanceProvider {

  public final ValueModule factory;

  public ValueProvider(ValueModule factory) {
    this.factory = factory;
  }

  public final ProvidedValue getValue() {
    ProvidedValue value = (ProvidedValue) factory.value;
    // Both getValue and get run the same null check, one returning the typed value and the other
    // returning it as Object.
    Objects.requireNonNull(value, "Cannot return null from a non-@Nullable @Provides method");
    return value;
  }

  @Override
  public final Object get() {
    ProvidedValue value = (ProvidedValue) factory.value;
    Objects.requireNonNull(value, "Cannot return null from a non-@Nullable @Provides method");
    return value;
  }
}
