/*
 * Lists palette swatches in a RecyclerView and applies the tapped one directly to the host
 * screen's views. The constructor builds a fixed list of ColorSwatch entries: fourteen from pairs
 * of drawable ids, all within the first eighteen, and the rest from pairs of parsed color ints.
 * onBindViewHolder draws each entry either as a filled circle on a colored card or as a drawable
 * on a white card, depending on the swatch's isGradient flag, and outlines the row at
 * selectedIndex. A tap stores the new index, writes the host's background views, image tints and
 * its isProcessing, counter and offsetY fields, then rebinds every row.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.dpmaker.R;
import com.example.dpmaker.activity.EditActivity;
import com.github.pavlospt.CircleView;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

import app.model.ColorSwatch;

/**
 * A raw adapter, so onBindViewHolder's cast to PaletteViewHolder relies on onCreateViewHolder
 * building no other holder type.
 */
public class PaletteAdapter extends RecyclerView.Adapter {
    /**
     * Used only to load the two border drawables in onBindViewHolder.
     */
    public final Context context;
    public List<ColorSwatch> items;
    /**
     * Read only in onClick, through a cast to EditActivity that throws ClassCastException on the
     * first tap if the host is any other class.
     */
    public PaletteHost host;
    /**
     * The row outlined with border_view. Any value outside 0 to items.size()-1 leaves every row
     * with the transparent border.
     */
    public int selectedIndex;
    /**
     * The order of the add calls below fixes each swatch's index, which selectedIndex and the
     * host's offsetY both store. Reordering, inserting or removing entries shifts what a
     * saved index refers to. The list holds 77 entries, indices 0 to 76.
     */
    public PaletteAdapter(Context context,PaletteHost host,int index){
        // The list is complete before any holder is created, so getItemCount reports the full
        // total from the first layout pass.
        items = new ArrayList<>();
        this.context = context;
        this.host = host;
        this.selectedIndex = index;
        // These four entries, and the ten from G5 on, pass two drawable ids and a label instead of
        // colors.
        items.add(new ColorSwatch(R.drawable.circle_gradient_1, R.drawable.gradient_1,"G1"));
        items.add(new ColorSwatch(R.drawable.circle_gradient_2, R.drawable.gradient_2,"G2"));
        items.add(new ColorSwatch(R.drawable.circle_gradient_3, R.drawable.gradient_3,"G3"));
        items.add(new ColorSwatch(R.drawable.circle_gradient_4, R.drawable.gradient_4,"G4"));
        // Four-argument entries pass two color ints parsed from hex strings. Color.parseColor
        // throws IllegalArgumentException on a malformed string, so one typo here fails
        // construction of the whole adapter.
        items.add(new ColorSwatch(Color.parseColor("#612697"),Color.parseColor("#8366b4"),"",true));
        items.add(new ColorSwatch(Color.parseColor("#004d90"),Color.parseColor("#5188ca"),"",true));
        items.add(new ColorSwatch(Color.parseColor("#8d0073"),Color.parseColor("#c978b8"),"",true));
        items.add(new ColorSwatch(Color.parseColor("#cb8001"),Color.parseColor("#fee2c9"),"",true));
        items.add(new ColorSwatch(R.drawable.circle_gradient_5, R.drawable.gradient_5,"G5"));
        items.add(new ColorSwatch(R.drawable.circle_gradient_6, R.drawable.gradient_6,"G11"));
        items.add(new ColorSwatch(R.drawable.circle_gradient_7, R.drawable.gradient_7,"G10"));
        items.add(new ColorSwatch(R.drawable.circle_gradient_8, R.drawable.gradient_8,"G6"));
        items.add(new ColorSwatch(R.drawable.circle_gradient_9, R.drawable.gradient_9,"G7"));
        items.add(new ColorSwatch(R.drawable.circle_gradient_10, R.drawable.gradient_10,"G13"));
        items.add(new ColorSwatch(R.drawable.circle_gradient_11, R.drawable.gradient_11,"G14"));
        items.add(new ColorSwatch(R.drawable.circle_gradient_12, R.drawable.gradient_12,"G16"));
        items.add(new ColorSwatch(R.drawable.circle_gradient_13, R.drawable.gradient_13,"G17"));
        items.add(new ColorSwatch(R.drawable.circle_gradient_14, R.drawable.gradient_14,"G18"));

        // A lookup table read by index in the eight swatches below. Reordering it silently changes
        // those swatches, and an index past its end throws IndexOutOfBoundsException.
        List<String> colors = new ArrayList<String>();
        colors.add("#f44336");
        colors.add("#E91E63");
        colors.add("#EC407A");
        colors.add("#9C27B0");
        colors.add("#673AB7");
        colors.add("#3F51B5");
        colors.add("#2196F3");
        colors.add("#03A9F4");
        colors.add("#00BFA5");
        colors.add("#00BCD4");
        colors.add("#009688");
        colors.add("#4CAF50");
        colors.add("#8BC34A");
        colors.add("#CDDC39");
        colors.add("#FFEB3B");
        colors.add("#FFC107");
        colors.add("#FF9800");
        colors.add("#FF5722");
        colors.add("#795548");
        colors.add("#9E9E9E");
        colors.add("#607D8B");
        colors.add("#FFFFFF");
        colors.add("#000000");
        // Each of these eight entries pairs white with one table entry. For example, this row
        // pairs "#FFFFFF" with colors.get(2), which is "#EC407A", and the last pairs it with
        // colors.get(16), which is "#FF9800".
        items.add(new ColorSwatch(Color.parseColor("#FFFFFF"), Color.parseColor(colors.get(2)),"",true));
        items.add(new ColorSwatch(Color.parseColor("#FFFFFF"), Color.parseColor(colors.get(4)),"",true));
        items.add(new ColorSwatch(Color.parseColor("#FFFFFF"), Color.parseColor(colors.get(6)),"",true));
        items.add(new ColorSwatch(Color.parseColor("#FFFFFF"), Color.parseColor(colors.get(8)),"",true));
        items.add(new ColorSwatch(Color.parseColor("#FFFFFF"), Color.parseColor(colors.get(11)),"",true));
        items.add(new ColorSwatch(Color.parseColor("#FFFFFF"), Color.parseColor(colors.get(12)),"",true));
        items.add(new ColorSwatch(Color.parseColor("#FFFFFF"), Color.parseColor(colors.get(13)),"",true));
        items.add(new ColorSwatch(Color.parseColor("#FFFFFF"), Color.parseColor(colors.get(16)),"",true));

        items.add(new ColorSwatch(Color.parseColor("#fea200"),Color.parseColor("#fee2c9"),"yellow_orange_light",true));
        items.add(new ColorSwatch(Color.parseColor("#ffa566"),Color.parseColor("#fedbc5"),"orange_light",true));
        items.add(new ColorSwatch(Color.parseColor("#fe876f"),Color.parseColor("#ffcfc0"),"red_orange_light",true));
        items.add(new ColorSwatch(Color.parseColor("#ff7168"),Color.parseColor("#fed1d0"),"red_light",true));
        items.add(new ColorSwatch(Color.parseColor("#c978b8"),Color.parseColor("#e5cce6"),"red_purple_light",true));
        items.add(new ColorSwatch(Color.parseColor("#5361b5"),Color.parseColor("#8a91c9"),"blue_purple_light",true));

        items.add(new ColorSwatch(Color.parseColor("#a39700"),Color.parseColor("#fff301"),"yellow",true));
        items.add(new ColorSwatch(Color.parseColor("#257b18"),Color.parseColor("#56c222"),"yellow_green",true));
        items.add(new ColorSwatch(Color.parseColor("#006f35"),Color.parseColor("#00a856"),"green",true));
        items.add(new ColorSwatch(Color.parseColor("#017071"),Color.parseColor("#02afae"),"blue_green",true));
        items.add(new ColorSwatch(Color.parseColor("#003d75"),Color.parseColor("#0165b9"),"blue",true));
        items.add(new ColorSwatch(Color.parseColor("#12297d"),Color.parseColor("#1b3d9f"),"blue_purple",true));
        items.add(new ColorSwatch(Color.parseColor("#5188ca"),Color.parseColor("#a8c5e6"),"blue_light",true));
        items.add(new ColorSwatch(Color.parseColor("#0dc2c6"),Color.parseColor("#b1e3e6"),"blue_green_light",true));
        items.add(new ColorSwatch(Color.parseColor("#36c590"),Color.parseColor("#b6e0ce"),"green_light",true));
        items.add(new ColorSwatch(Color.parseColor("#a1db7d"),Color.parseColor("#dfeed4"),"yellow_green_light",true));
        items.add(new ColorSwatch(Color.parseColor("#cdc101"),Color.parseColor("#fffbc3"),"yellow_light",true));

        items.add(new ColorSwatch(Color.parseColor("#750161"),Color.parseColor("#b20093"),"red_purple",true));
        items.add(new ColorSwatch(Color.parseColor("#9d0000"),Color.parseColor("#ff010b"),"red",true));
        items.add(new ColorSwatch(Color.parseColor("#781909"),Color.parseColor("#e8545c"),"red_orange",true));
        items.add(new ColorSwatch(Color.parseColor("#a54b00"),Color.parseColor("#ff7c00"),"orange",true));
        items.add(new ColorSwatch(Color.parseColor("#a66400"),Color.parseColor("#fea200"),"yellow_orange",true));
        items.add(new ColorSwatch(Color.parseColor("#191919"),Color.parseColor("#4d4d4d"),"gray",true));

        items.add(new ColorSwatch(Color.parseColor("#89ABE3"),Color.parseColor("#FFFFFF"),"eye_catching_blue",true));
        items.add(new ColorSwatch(Color.parseColor("#2bae66"),Color.parseColor("#FFFFFF"),"eye_catching_green",true));
        items.add(new ColorSwatch(Color.parseColor("#f95700"),Color.parseColor("#FFFFFF"),"eye_catching_orange",true));
        items.add(new ColorSwatch(Color.parseColor("#df87b4"),Color.parseColor("#FFFFFF"),"eye_catching_pink",true));
        items.add(new ColorSwatch(Color.parseColor("#990011"),Color.parseColor("#FFFFFF"),"eye_catching_cherry",true));
        items.add(new ColorSwatch(Color.parseColor("#344150"),Color.parseColor("#FFFFFF"),"eye_catching_gray",true));
        items.add(new ColorSwatch(Color.parseColor("#4A154B"),Color.parseColor("#FFFFFF"),"eye_catching_dark_pink",true));
        items.add(new ColorSwatch(Color.parseColor("#CE375C"),Color.parseColor("#FFFFFF"),"eye_catching_red",true));
        items.add(new ColorSwatch(Color.parseColor("#250C77"),Color.parseColor("#FFFFFF"),"eye_catching_purple",true));
        items.add(new ColorSwatch(Color.parseColor("#225675"),Color.parseColor("#FFFFFF"),"eye_catching_blue_green",true));
        items.add(new ColorSwatch(Color.parseColor("#7894FF"),Color.parseColor("#FFFFFF"),"eye_catching_lavender",true));

        items.add(new ColorSwatch(Color.parseColor("#949398"),Color.parseColor("#f4df4e"),"con1",true));
        items.add(new ColorSwatch(Color.parseColor("#fc766a"),Color.parseColor("#5b84b1"),"con2",true));
        items.add(new ColorSwatch(Color.parseColor("#5f4b8b"),Color.parseColor("#e69a8d"),"con3",true));
        items.add(new ColorSwatch(Color.parseColor("#00203f"),Color.parseColor("#adefd1"),"con4",true));
        items.add(new ColorSwatch(Color.parseColor("#606060"),Color.parseColor("#d6ed17"),"con5",true));
        items.add(new ColorSwatch(Color.parseColor("#00539c"),Color.parseColor("#eea47f"),"con6",true));
        items.add(new ColorSwatch(Color.parseColor("#d198c5"),Color.parseColor("#e0c568"),"con7",true));
        items.add(new ColorSwatch(Color.parseColor("#435e55"),Color.parseColor("#d64161"),"con8",true));
        items.add(new ColorSwatch(Color.parseColor("#df6589"),Color.parseColor("#3c1053"),"con9",true));
        items.add(new ColorSwatch(Color.parseColor("#ffe77a"),Color.parseColor("#2c5f2d"),"con10",true));
        items.add(new ColorSwatch(Color.parseColor("#00b1d2"),Color.parseColor("#fddb27"),"con11",true));

        items.add(new ColorSwatch(Color.parseColor("#ce4a7e"),Color.parseColor("#1c1c1b"),"conBlack1",true));
        items.add(new ColorSwatch(Color.parseColor("#006b38"),Color.parseColor("#101820"),"conBlack2",true));
        items.add(new ColorSwatch(Color.parseColor("#e94b3c"),Color.parseColor("#2d2926"),"conBlack3",true));
        items.add(new ColorSwatch(Color.parseColor("#f2aa4c"),Color.parseColor("#101820"),"conBlack4",true));
        items.add(new ColorSwatch(Color.parseColor("#4fa9d2"),Color.parseColor("#1d2e43"),"conBlack5",true));
        items.add(new ColorSwatch(Color.parseColor("#fee715"),Color.parseColor("#101820"),"conBlack6",true));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only one view type exists. The inflated layout must contain outerView, innerView,
        // parentView and color, or the holder's fields stay null.
        return  new PaletteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.drip_art_color_layout, parent,false));
    }


    /**
     * Each holder registers itself as the click listener of its whole row, so a tap anywhere in
     * the item reaches onClick.
     */
    public class PaletteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public MaterialCardView outerCard;
        public MaterialCardView innerCard;
        public CircleView colorCircle;
        public RelativeLayout parentLayout;

        public PaletteViewHolder(@NonNull View itemView) {
            super(itemView);
            outerCard = itemView.findViewById(R.id.outerView);
            innerCard = itemView.findViewById(R.id.innerView);
            parentLayout = itemView.findViewById(R.id.parentView);
            colorCircle = itemView.findViewById(R.id.color);
            itemView.setOnClickListener(this);
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onClick(View view) {
            // selectedIndex takes the adapter position, while offsetY below takes the layout
            // position. The two agree except while an adapter update is still pending.
            // A tap while the row has no adapter position yet is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // The swatch is read with the index just stored, so the highlighted row and the
            // applied swatch agree for the rest of the method.
            PaletteAdapter.this.selectedIndex = getAdapterPosition();
            ColorSwatch item = items.get(selectedIndex);
            int position = getLayoutPosition();
            // the host is always the editing screen, whose background is updated directly
            EditActivity activity = (EditActivity) host;
            activity.offsetY = position;
            // Background-image mode is cleared before the swatch is applied. bgImage gets
            // transparent_img and the flag drops, so later taps skip this block until something
            // else sets isBgMode again.
            if (activity.isBgMode) {
                activity.bgImage.setImageResource(R.drawable.transparent_img);
                activity.isBgMode = false;
            }
            // In art mode the swatch also tints backImage and frontImage. Outside it, only
            // bgColorImage and the state fields change.
            if (activity.isArtMode) {
                // For a flagged swatch, innerFill is applied as a plain color and outerColor
                // becomes the tint of both images.
                if (item.isGradient) {
                    activity.bgColorImage.setBackgroundColor(item.innerFill);
                    activity.backImage.setColorFilter(item.outerColor);
                    activity.frontImage.setColorFilter(item.outerColor);
                    // isProcessing and counter are always set together. When the flag
                    // is true, counter is a color int; when it is false, counter
                    // is a drawable id. Readers must check the flag before using the value.
                    activity.isProcessing = true;
                    activity.counter = item.innerFill;
                } else {
                    // Other swatches supply a drawable through backgroundRes. Both image tints are
                    // set to white, replacing whatever color an earlier tap applied.
                    activity.isProcessing = false;
                    activity.bgColorImage.setBackgroundResource(item.backgroundRes);
                    activity.backImage.setColorFilter(Color.parseColor("#FFFFFF"));
                    activity.frontImage.setColorFilter(Color.parseColor("#FFFFFF"));
                    activity.counter = item.backgroundRes;
                }
            } else if (item.isGradient) {
                activity.bgColorImage.setBackgroundColor(item.innerFill);
                activity.isProcessing = true;
                activity.counter = item.innerFill;
            } else {
                // Outside art mode, a non-flagged swatch only swaps the background drawable and
                // records its id in counter.
                activity.isProcessing = false;
                activity.bgColorImage.setBackgroundResource(item.backgroundRes);
                activity.counter = item.backgroundRes;
            }
            // The full rebind moves the border. For example, with row 2 selected, tapping row 5
            // stores 5, and the rebind gives row 2 border_transparent_view and row 5 border_view.
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PaletteViewHolder viewHolder = (PaletteViewHolder) holder;
        // RecyclerView passes a position from 0 to items.size()-1, since getItemCount reports
        // items.size().
        ColorSwatch item = items.get(position);
        // The flag decides whether innerFill is a color int or a drawable id, matching the split
        // in onClick. Each branch sets the visibility of both views because recycled holders keep
        // whatever the last bind left.
        if (item.isGradient){
            viewHolder.innerCard.setVisibility(View.GONE);
            viewHolder.colorCircle.setVisibility(View.VISIBLE);
            viewHolder.colorCircle.setBackgroundColor(item.innerFill);
            viewHolder.outerCard.setCardBackgroundColor(item.outerColor);
        }
        else{
            viewHolder.innerCard.setVisibility(View.VISIBLE);
            viewHolder.colorCircle.setVisibility(View.GONE);
            viewHolder.innerCard.setBackgroundResource(item.innerFill);
            viewHolder.outerCard.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        // Both branches set a drawable, so a recycled row never keeps an old selection border.
        if (selectedIndex == position) viewHolder.parentLayout.setBackground(ContextCompat.getDrawable(context,R.drawable.border_view));
        else viewHolder.parentLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.border_transparent_view));
    }

    @Override
    public int getItemCount() {
        // Nothing in this class changes items after the constructor, so the count stays at the
        // constructor's total.
        return items.size();
    }

    /**
     * Declares no methods, so it adds no contract beyond giving the host argument a type.
     */
    public interface PaletteHost {
    }
}
