/*
 * Binder proxy that asks a remote listener whether banner rendering should be delayed. It sends a
 * wrapped object and reads back a boolean answer.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import app.dynamic.ObjectWrapper;

public final class ShouldDelayBannerProxy extends BaseBinderProxy implements BannerRenderingDelayListener {

  public ShouldDelayBannerProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.ads.internal.formats.client.IShouldDelayBannerRenderingListener");
  }

  @Override
  public final boolean shouldDelayBannerRendering(ObjectWrapper wrapper) throws RemoteException {
    Parcel data = obtainParcel();
    ParcelHelper.writeInterface(data, wrapper);
    // Sends the request as transaction code 2 and returns the reply parcel.
    Parcel reply = transactAndRead(2, data);
    // Any nonzero int in the reply means true, and zero means false.
    boolean result = reply.readInt() != 0;
    // Recycles the reply once the boolean has been read from it.
    reply.recycle();
    return result;
  }
}
