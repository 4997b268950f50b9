package app.option;

import android.content.Context;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * An interface responsible for applying a transformation to a resource.
 *
 * @param <T> The type of the relevant data that is transformed (ie. Bitmap or Drawable).
 */
public interface Transformation<T> extends Key {
    /**
     * Being a Key, every transformation must also implement updateDiskCacheKey.
     */
    Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight);
}
