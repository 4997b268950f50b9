package app.adapter;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;

import h3.f_2;
import i3.g_2;
import app.option.a_2;

/**
 * Both callbacks only return false, and the holder passed to the constructor is not stored.
 */
public class ImageRequestListener implements f_2<Drawable> {

    public ImageRequestListener(HeaderAdapter.HeaderViewHolder holder) {
    }

    @Override
    public boolean a(@Nullable GlideException e, Object model, @NonNull g_2<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean b(@NonNull Drawable resource, @NonNull Object model, g_2<Drawable> target, @NonNull a_2 dataSource, boolean isFirstResource) {
        return false;
    }
}
