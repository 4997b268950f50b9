/*
 * Glide listener used for header image loads; it takes the holder but keeps no reference to it,
 * and both callbacks return false so Glide carries on with its default handling of a failure or of
 * the loaded drawable.
 */
package app.adapter;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageRequestListener implements RequestListener<Drawable> {

    public ImageRequestListener(HeaderAdapter.HeaderViewHolder holder) {
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
