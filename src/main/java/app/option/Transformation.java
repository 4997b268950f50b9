package app.option;

import android.content.Context;

import resource.Resource;

/**
 * An interface responsible for applying a transformation to a resource.
 *
 * @param <T> The type of the relevant data that is transformed (ie. Bitmap or Drawable).
 */
public interface Transformation<T> extends Key {
    /**
     * Being a Key, every transformation must also implement updateDigest.
     */
    Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight);
}
