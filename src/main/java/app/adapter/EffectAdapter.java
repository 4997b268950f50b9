/*
 * Shows a list of asset image paths as effect tiles in a RecyclerView. Two flags set at
 * construction and a mutable selectable flag decide which ImageView in each tile receives the
 * image. onBindViewHolder reads the path for the position and switches between the container
 * layout and the card layout. It then hands the path to the holder's loadImage, which reads the
 * asset into a byte array and gives it to Glide. In card mode, position 0 shows a fixed ic_none
 * drawable instead of an asset. selectedPosition drives the card stroke colour, and each tile's
 * clicks go to a TabPasswordClickListener built from its holder.
 */
package app.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.GlideException;
import com.example.dpmaker.R;
import com.google.android.material.card.MaterialCardView;

import java.io.InputStream;
import java.util.List;

import app.callbacks.TabPasswordClickListener;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.EffectViewHolder> {
    public final Context context;
    public final List<String> effects;
    /**
     * Set from the constructor's optional argument; together with frontOnly it picks the target
     * view in both layouts.
     */
    public final boolean twoLayer;
    public final boolean frontOnly;
    /**
     * True shows the plain container with frontImg or bgImg; false shows the card with its three
     * layered images.
     */
    public boolean selectable;
    /**
     * -1 means no tile is highlighted; otherwise it is compared with each holder's adapter
     * position at bind time.
     */
    public int selectedPosition;

    /**
     * Starts null; code outside this class assigns it.
     */
    public OnEffectSelectedListener listener = null;

    /**
     * optional becomes twoLayer and optional2 becomes frontOnly; the list reference itself is
     * stored, so getItemCount follows its current size.
     */
    public EffectAdapter(Context context, List<String> effects, boolean optional, boolean optional2, int selectedPosition, boolean selectable) {
        this.context = context;
        this.effects = effects;
        this.twoLayer = optional;
        this.frontOnly = optional2;
        this.selectedPosition = selectedPosition;
        this.selectable = selectable;
    }

    @NonNull
    @Override
    public EffectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.effect_item_recycler_container, parent, false);
        return new EffectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EffectViewHolder holder, int position) {
        String path = effects.get(position);

        // Selectable mode hides the card and shows the container; the image goes to bgImg only
        // when twoLayer is true and frontOnly is false, otherwise to frontImg (e.g. twoLayer=false
        // gives frontImg).
        if (selectable) {
            holder.parentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.purple_700));
            holder.cardView.setVisibility(View.GONE);
            holder.container.setVisibility(View.VISIBLE);
            if (twoLayer) {
                if (frontOnly) {
                    holder.loadImage(path, holder.frontImg);
                } else {
                    holder.loadImage(path, holder.bgImg);
                }
            } else {
                holder.loadImage(path, holder.frontImg);
            }

        } else {
            holder.parentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.purple_500));
            holder.cardView.setVisibility(View.VISIBLE);
            holder.container.setVisibility(View.GONE);
            if (twoLayer) {
                if (frontOnly) {
                    // setColorFilter with a colour int uses SRC_ATOP, so every opaque pixel of the
                    // image loaded next into backImage is drawn white.
                    holder.backImage.setColorFilter(Color.parseColor("#FFFFFF"));
                    holder.loadImage(path, holder.backImage);

                } else if (position == 0) {//index == 0
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    params.setMargins(40, 40, 40, 40);

                    holder.bgImage.setLayoutParams(params);
                    // Clearing the pending Glide request before setting the icon stops a late
                    // result from a recycled holder's earlier path from replacing ic_none.
                    Glide.with(context).clear(holder.bgImage);
                    holder.bgImage.setImageResource(R.drawable.ic_none);
                    holder.frontImage.setVisibility(View.GONE);
                    holder.backImage.setVisibility(View.GONE);
                } else {
                    // Holders are recycled, so other positions must restore visibility and
                    // margin-free params; a holder that last showed position 0 would otherwise
                    // keep its 40-pixel margins and hidden layers.
                    holder.frontImage.setVisibility(View.VISIBLE);
                    holder.backImage.setVisibility(View.VISIBLE);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    holder.bgImage.setLayoutParams(params);

                    holder.bgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    holder.loadImage(path, holder.bgImage);
                }
            } else {
                // Single-layer card mode repeats the none-or-asset split on frontImage; here
                // position 0 hides only backImage, and frontImage stays visible to carry the icon.
                if (position == 0) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    params.setMargins(40, 40, 40, 40);

                    holder.frontImage.setLayoutParams(params);
                    Glide.with(context).clear(holder.frontImage);
                    holder.frontImage.setImageResource(R.drawable.ic_none);
                    holder.backImage.setVisibility(View.GONE);
                } else {
                    holder.frontImage.setVisibility(View.VISIBLE);
                    holder.backImage.setVisibility(View.VISIBLE);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    holder.frontImage.setLayoutParams(params);

                    holder.frontImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    holder.loadImage(path, holder.frontImage);
                }
            }
        }


        // Only the tile whose adapter position equals selectedPosition gets the pink stroke. For
        // example, with selectedPosition 3, position 3 is pink and every other tile, like every
        // tile when it is -1, is transparent.
        if (selectedPosition == -1) {
            holder.cardView.setStrokeColor(ContextCompat.getColor(context, R.color.transparent));
        } else if (selectedPosition == holder.getAdapterPosition()) {
            holder.cardView.setStrokeColor(ContextCompat.getColor(context, R.color.main_pink));
        } else {
            holder.cardView.setStrokeColor(ContextCompat.getColor(context, R.color.transparent));
        }

        // A new listener is built on every bind from the holder and the constant 1, so it always
        // refers to this holder's current binding.
        holder.parentLayout.setOnClickListener(new TabPasswordClickListener(holder, 1));
    }

    @Override
    public int getItemCount() {
        return effects.size();
    }

    /**
     * Caches the tile's view references once per inflated view; the adapter field lets code that
     * receives only the holder reach the outer adapter.
     */
    public class EffectViewHolder extends RecyclerView.ViewHolder {
        public ImageView backImage;
        public ImageView frontImage;
        public ImageView bgImage;
        public RelativeLayout container;
        public MaterialCardView cardView;
        public ImageView frontImg;
        public ImageView bgImg;
        public RelativeLayout parentLayout;
        public final EffectAdapter adapter = EffectAdapter.this;

        public EffectViewHolder(@NonNull View itemView) {
            super(itemView);
            bgImage = itemView.findViewById(R.id.bg_image);
            backImage = itemView.findViewById(R.id.effect_back_image);
            frontImage = itemView.findViewById(R.id.effect_front_image);
            container = itemView.findViewById(R.id.effect_container);
            cardView = itemView.findViewById(R.id.card_view);
            RelativeLayout relativeLayout = itemView.findViewById(R.id.relative_layout);
            frontImg = itemView.findViewById(R.id.effect_front_img);
            bgImg = itemView.findViewById(R.id.effect_bg_img);
            parentLayout = itemView.findViewById(R.id.effect_parent);
        }

        /**
         * Opens the trimmed path from the app's assets and reads it into a buffer sized by
         * available(). It then asks Glide to load those bytes with a cross-fade into the given
         * view. Any exception while opening, reading or starting the request ends the method with
         * the view left as it was.
         */
        public void loadImage(String path, ImageView view) {
            try {
                AssetManager assetManager = context.getAssets();
                InputStream ims = assetManager.open(path.trim());
                byte[] buffer = new byte[ims.available()];
                ims.read(buffer);
                ims.close();
                {
                    RequestBuilder<Drawable> request = Glide.with(context).load(buffer)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .override(300, 300);

                        // Both callbacks toggle frontImg whichever view is the target, and return
                        // false so Glide still applies its own failure handling or sets the
                        // drawable on the target.
                        request.listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        frontImg.setVisibility(View.GONE);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                                        frontImg.setVisibility(View.VISIBLE);
                                        return false;
                                    }
                                }
                        ).into(view);
                }

            } catch (Exception e) {
            }
        }
    }

    /**
     * Callback for a chosen effect position.
     */
    public interface OnEffectSelectedListener {
        void onSelected(int position);
    }

    /**
     * Every item reports -1, which equals RecyclerView.NO_ID.
     */
    @Override
    public long getItemId(int position) {
        return -1;
    }

    /**
     * A single view type means any holder can be recycled for any position, which is why bind
     * resets params and visibility.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
