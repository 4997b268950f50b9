package app.option;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for writing a {@link Resource} to a file.
 *
 * @param <T> The type of the data held by the resource.
 */
public interface ResourceEncoder<T> extends FileEncoder<Resource<T>> {
    /**
     * Returns the {@link EncodeStrategy} to use for the given options.
     *
     * @param options Options providing additional configuration information for the encoder.
     */
    @NonNull
    EncodeStrategy createEncoder(@NonNull Options options);
}
