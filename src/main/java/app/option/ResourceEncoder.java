package app.option;

import androidx.annotation.NonNull;

import resource.Resource;

/**
 * An interface for writing a {@link Resource} to a file.
 *
 * @param <T> The type of the data held by the resource.
 */
public interface ResourceEncoder<T> extends FileEncoder<Resource<T>> {
    /**
     * Returns the {@link Encoder} to use for the given options.
     *
     * @param options Options providing additional configuration information for the encoder.
     */
    @NonNull
    Encoder createEncoder(@NonNull Options options);
}
