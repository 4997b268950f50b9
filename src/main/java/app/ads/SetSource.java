/*
 * Provider that fetches the set from its dependency on every get call and wraps it in a new
 * SetHolder.
 */
package app.ads;

import java.util.Set;

public final class SetSource implements InstanceProvider {

  public final Dependency source;

  public SetSource(Dependency source) {
    this.source = source;
  }

  @Override
  public final Object get() {
    // The cast requires the dependency to be a SetDependency, otherwise it throws
    // ClassCastException.
    Set set = ((SetDependency) source).get();
    return new SetHolder(set);
  }

}
