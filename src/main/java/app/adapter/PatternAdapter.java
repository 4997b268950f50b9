/*
 * Shows asset image paths as pattern tiles, where a "load_more" entry shows a load-more layout
 * instead of an image. For other entries the category chooses the target: "pattern" and "bg" load
 * into bgImage, the eight other listed categories into frontImage, and any other category loads
 * nothing. Tapping a tile's card stores its position as selectedPosition and reports it with the
 * category to the listener. It then asks RecyclerView to rebind that item.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.example.dpmaker.R;
import com.google.android.material.card.MaterialCardView;

import java.io.InputStream;
import java.util.List;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class PatternAdapter extends RecyclerView.Adapter<PatternAdapter.PatternViewHolder>{
    public List<String> items;
    public Context context;
    public int selectedPosition;
    public String category;
    public OnPatternSelectedListener listener;

    /**
     * Only items, context and category are stored; selectedPosition starts at 0 and listener at
     * null, so listener must be assigned before any card is tapped.
     */
    public PatternAdapter(List<String> items, Context context, Activity activity, boolean useBgColor, boolean isPattern, String category, boolean onlyFrontImage){
        this.items = items;
        this.context = context;
        this.category = category;
    }

    @NonNull
    @Override
    public PatternViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_layout,parent,false);
        return new PatternViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PatternViewHolder holder, int position) {
        String path;
        path = items.get(position);
        String category = this.category;
        // The literal "load_more" entry hides both image views and shows the load-more layout
        // instead of reading an asset.
        if (path.equals("load_more")){
            holder.modelImage.setVisibility(View.GONE);
            holder.frontImage.setVisibility(View.GONE);
            holder.loadMoreLayout.setVisibility(View.VISIBLE);
            Log.e("sss","at position "+ 4);
        } else {
            // modelImage and frontImage are made visible again only in Glide's success callback,
            // so a holder recycled from a load-more tile stays without them until its image is
            // ready.
            holder.loadMoreLayout.setVisibility(View.GONE);
            // Category groups pick the target view: e.g. "neon" passes false (frontImage) and "bg"
            // passes true (bgImage); an unlisted category starts no load and the views keep their
            // previous content.
            switch (category){
                case "flag":
                case "nft":
                case "text":
                case "dripArt":
                case "frame":
                case "pixArt":
                case "neon":
                case "badge":
                    loadImage(path, holder, false);
                    break;
                case "pattern":
                case "bg":
                    loadImage(path, holder, true);
                    break;
            }
        }


    }

    /**
     * Reads the trimmed asset path fully into a byte array sized by available() and loads it
     * through Glide with a cross-fade. setBackground chooses bgImage over frontImage. Any
     * exception ends the method without starting a load.
     */
    public void loadImage(String imagePath, PatternViewHolder holder, boolean setBackground){
        try {


                AssetManager assetManager = context.getAssets();
                InputStream ims = assetManager.open(imagePath.trim());
                byte[] buffer = new byte[ims.available()];
                ims.read(buffer);
                ims.close();

                if (setBackground){
                    Glide.with(context)
                            .load(buffer)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                                    // Success restores both views that a load-more binding hid;
                                    // returning false still lets Glide set the drawable.
                                    holder.modelImage.setVisibility(View.VISIBLE);
                                    holder.frontImage.setVisibility(View.VISIBLE);
                                    return false;
                                }
                            }).into(holder.bgImage);
                } else {
                    Glide.with(context)
                            .load(buffer)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                                    holder.modelImage.setVisibility(View.VISIBLE);
                                    holder.frontImage.setVisibility(View.VISIBLE);
                                    return false;
                                }
                            }).into(holder.frontImage);
                }
        }catch (Exception e){
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The holder registers itself as the click handler on bgCardView only, so taps elsewhere in
     * the item do nothing here.
     */
    public class PatternViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public ImageView frontImage;
        public ImageView bgImage;
        public ImageView modelImage;
        public RelativeLayout loadMoreLayout;
        public MaterialCardView bgCardView;

        public PatternViewHolder(@NonNull View itemView) {
            super(itemView);
            ImageView backImage = itemView.findViewById(R.id.back_image);
            frontImage = itemView.findViewById(R.id.front_image);
            bgImage = itemView.findViewById(R.id.item_bg_image);
            bgCardView = itemView.findViewById(R.id.bg_card_view);
            modelImage = itemView.findViewById(R.id.model_img);
            loadMoreLayout = itemView.findViewById(R.id.load_more_layout);
            RelativeLayout itemContainer = itemView.findViewById(R.id.item_container);
            bgCardView.setOnClickListener(this);
        }

        /**
         * selectedPosition is written before the listener call and the rebind, so both see the new
         * value; the category passed is the adapter's current field.
         */
        @Override
        public void onClick(View v) {
                selectedPosition = getAdapterPosition();
                listener.onSelected(selectedPosition, category);
                PatternAdapter.this.notifyItemChanged(selectedPosition);
        }
    }

    /**
     * Callback receiving the tapped position and the adapter's category string.
     */
    public interface OnPatternSelectedListener {
        void onSelected(int position, String category);
    }
}
