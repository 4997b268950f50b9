package app.option;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;
import java.util.Objects;

/**
 * A named key with an optional default value, for use with {@link Options}.
 *
 * @param <T> The type of the value that will be accepted by the {@link KeyUpdater} for this Option.
 */
public final class Option<T> {
    /**
     * Ignores all arguments, so emptyUpdater can cast it to any value type without failing at
     * runtime.
     */
    public static final KeyUpdater<Object> EMPTY_UPDATER = new KeyUpdater<Object>() {
        @Override
        public void update(@NonNull byte[] keyBytes, @Nullable Object value, @NonNull MessageDigest messageDigest) {
            // Do nothing.
        }
    };

    // Bytes of the key, filled in lazily when a digest is updated.
    @Nullable
    public volatile byte[] keyBytes;
    public final String key;
    @Nullable
    public final T defaultValue;
    public final KeyUpdater<T> updater;

    /**
     * Returns an {@link Option} with the given name and no default value.
     *
     * @param key  Non-Null and non-empty.
     * @param <T>  The type of the value of the option.
     * @see Option#keyWithDefault(String, Object)
     */

    @NonNull

    public static <T> Option<T> keyOnly(@NonNull String key) {
        // Options built here contribute nothing to a digest.
        return new Option<T>(key, null, emptyUpdater());
    }

    /**
     * Returns an {@link Option} with the given name and default value.
     *
     * @param key  Non-Null and non-empty.
     * @param <T>  The type of the default value.
     * @see Option#keyOnly(String)
     */

    @NonNull

    public static <T> Option<T> keyWithDefault(@NonNull String key, @Nullable T defaultValue) {
        return new Option<T>(key, defaultValue, emptyUpdater());
    }

    public Option(
            @NonNull String key, @Nullable T defaultValue, @NonNull KeyUpdater<T> updater) {
        // TextUtils.isEmpty is true for both null and "", so both are rejected.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.defaultValue = defaultValue;
        // A null updater throws NullPointerException.
        this.updater = Objects.requireNonNull(updater, "Argument must not be null");
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Only the key takes part in equality and hashing. Two options with the same key but
        // different defaults or updaters are equal, so one replaces the other in Options.
        if (obj instanceof Option) {
            Option<?> other = (Option<?>) obj;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override

    public String toString() {
        return "Option{" + "key='" + key + '\'' + '}';
    }

    @SuppressWarnings("unchecked")

    private static <T> KeyUpdater<T> emptyUpdater() {
        return (KeyUpdater<T>) EMPTY_UPDATER;
    }

    /**
     * An interface to update a {@link MessageDigest} with the key bytes of an {@link Option} and
     * the value stored for it in {@link Options}.
     *
     * @param <T> The type of the value that will be stored and retrieved from {@link Options}.
     */
    public interface KeyUpdater<T> {
        /**
         * Updates the given MessageDigest using the given keyBytes and value.
         *
         * @param keyBytes      The byte array representation of the option's key.
         * @param value         The value stored in {@link Options} for the option.
         * @param messageDigest The MessageDigest to update.
         */
        void update( @NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
    }
}
