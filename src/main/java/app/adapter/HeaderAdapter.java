/*
 * Binds asset image paths to header tiles in a RecyclerView. Each tile gets a background, either a
 * colour or a drawable depending on useColor, and the asset bytes loaded into its front image
 * through Glide. A border then marks whether it is the selected tile. Clicks on a tile's card go
 * to a ColorTabClickListener built from the holder. HeaderSelectListener's signature carries a
 * holder's progress and explanation-mark layouts along with the position.
 */
package app.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.dpmaker.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.io.InputStream;
import java.util.ArrayList;

import app.callbacks.ColorTabClickListener;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class HeaderAdapter extends RecyclerView.Adapter<HeaderAdapter.HeaderViewHolder> {

    public final Context context;
    /**
     * Read as an ARGB colour when useColor is true, otherwise as a drawable resource id.
     */
    public final int placeholderRes;
    public final boolean useColor;
    public final ArrayList<String> paths;
    public int selectedPosition;
    public HeaderSelectListener listener = null;

    public HeaderAdapter(Context context, int selectedPosition, int placeholderRes, boolean useColor, ArrayList<String> paths) {
        this.context = context;
        this.selectedPosition = selectedPosition;
        this.placeholderRes = placeholderRes;
        this.useColor = useColor;
        this.paths = paths;
    }

    @NonNull
    @Override
    public HeaderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_item_layout,parent,false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HeaderViewHolder holder, int position) {
        String path = paths.get(position);

        if (useColor){
            // setBackgroundColor takes the int as a colour value, not a resource id, so callers
            // must pass a resolved colour in this mode.
            holder.bgColorView.setBackgroundColor(placeholderRes);
        } else {
            holder.bgColorView.setImageResource(placeholderRes);
        }

        ImageView frontImage = holder.frontImage;

        // The asset is read fully into memory and handed to Glide without a size override, so
        // decoding is sized to the view. An exception skips the load, but the border and click
        // listener below are still applied.
        try {
            AssetManager assetManager = context.getAssets();
            InputStream ims = assetManager.open(path.trim());
            byte[] buffer = new byte[ims.available()];
            ims.read(buffer);
            ims.close();

            Glide.with(context)
                    .load(buffer)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(new ImageRequestListener(holder))
                    .into(frontImage);

        } catch (Exception e){
        }
        // Only the tile whose adapter position equals selectedPosition gets the border_view
        // drawable; -1 or any other value gives the transparent border.
        if (selectedPosition == -1){
            holder.cardView.setBackground(ContextCompat.getDrawable(context,R.drawable.border_transparent_view));
        } else if (selectedPosition == holder.getAdapterPosition()){
            holder.cardView.setBackground(ContextCompat.getDrawable(context,R.drawable.border_view));
        } else {
            holder.cardView.setBackground(ContextCompat.getDrawable(context,R.drawable.border_transparent_view));
        }
        // Attached to the card, not the whole item, with the constant 1.
        holder.cardView.setOnClickListener(new ColorTabClickListener(holder,1));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView bgColorView;
        public ImageView frontImage;
        public RelativeLayout cardView;
        public RelativeLayout progressLayout;
        public RelativeLayout explanationMark;
        /**
         * Lets code that receives only the holder reach the outer adapter's fields.
         */
        public final HeaderAdapter adapter = HeaderAdapter.this;

        public HeaderViewHolder(@NonNull View itemView)
        {
            super(itemView);
            bgColorView = itemView.findViewById(R.id.item_bg_color);
            frontImage = itemView.findViewById(R.id.header_front_image);
            cardView = itemView.findViewById(R.id.header_card_view);
            progressLayout = itemView.findViewById(R.id.progressLayout);
            CircularProgressIndicator progressIndicator = itemView.findViewById(R.id.loading_progress);
            explanationMark = itemView.findViewById(R.id.explanation_mark);
        }

    }

    public interface HeaderSelectListener{
        void onItemSelected(RelativeLayout progressLayout, RelativeLayout explanationMark, int position);
    }

    /**
     * Every item reports -1, the value of RecyclerView.NO_ID.
     */
    @Override
    public long getItemId(int position) {
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
