/*
 * Keeps the callback passed to the constructor in a public final field for callers to read.
 */
package app.ads;

import android.os.Handler;

public final class Dispatcher {
  public final DispatchCallback callback;

  public Dispatcher(Handler handler, DispatchCallback callback) {
    this.callback = callback;
  }
}
