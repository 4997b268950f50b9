package app.option;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

/**
 * A set of {@link Option} keys mapped to Object values.
 */
public final class Options implements Key {
    public final androidx.collection.SimpleArrayMap<Option<?>, Object> values = new com.bumptech.glide.util.CachedHashCodeArrayMap<>();

    /**
     * Returns the value stored for the given option, or the option's default value if none is stored.
     *
     * @param keyOption option can be obtained from
     * @see Option#keyOnly(String) and
     * @see Option#keyWithDefault(String, Object)
     */
    @SuppressWarnings("unchecked")
    public <T> T get(@NonNull Option<T> keyOption) {
        // The default applies only when no entry exists for the option. A stored value, even null,
        // wins over the default.
        boolean containKey = values.indexOfKey(keyOption) >= 0;
        return containKey ? (T) values.getOrDefault(keyOption, null)
                : keyOption.defaultValue;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }

    @Override
    public void updateDiskCacheKey( @NonNull MessageDigest messageDigest) {
        // Each entry feeds its own updater, so entries with the no-op updater leave the digest
        // unchanged. The digest depends on iteration order.
        for (int i = 0; i < values.size(); i++) {
            Option<?> option = values.keyAt(i);
            Object value = values.valueAt(i);

            //noinspection unchecked ignore safe, options#get(option) won't accept an incorrect type.
            Option.KeyUpdater<Object> callback = (Option.KeyUpdater<Object>) option.updater;
            // Key bytes are cached on the shared Option. Concurrent callers may both compute them,
            // yielding equal arrays.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(Key.CHARSET);
            }
            callback.update(option.keyBytes, value, messageDigest);
        }
    }

    /**
     * Puts all keys and values from other into this {@link Options} object, overwriting any objects
     * with matching keys.
     */
    public void putAll(@NonNull Options options) {
        values.putAll(options.values);
    }
}
