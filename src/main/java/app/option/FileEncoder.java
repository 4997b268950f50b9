package app.option;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * An interface for writing data of type {@code T} to a {@link File}.
 *
 * @param <T> The type of the data to write.
 */
public interface FileEncoder<T> {
    /**
     * Writes the given data to the given file.
     *
     * @param data   The data to write.
     * @param file   The File to write the data to.
     * @param options The set of options to apply to the encoder.
     */
    boolean encode(@NonNull T data, @NonNull File file, @NonNull Options options);
}
