/*
 * Shows a set of selectable swatches in a RecyclerView, either solid colors or gradient drawables,
 * chosen once by the constructor's isGradient flag. The constructor fills colors with resolved
 * color ints or with drawable ids. onBindViewHolder reads the same flag to decide how to interpret
 * each entry, and draws a white stroke around the row at selectedIndex. A tap in ColorViewHolder
 * writes selectedIndex, reports the entry and its position to the listener, then rebinds every row
 * so the stroke moves. The listener must be assigned before the first tap.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.dpmaker.R;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

/**
 * A raw RecyclerView.Adapter, so holders arrive untyped and onBindViewHolder casts each one to
 * ColorViewHolder. The cast holds because onCreateViewHolder builds no other holder type.
 */
public class ColorAdapter extends RecyclerView.Adapter {
    /**
     * The position drawn with the white stroke, set by the constructor and by taps. A value that
     * matches no position, such as -1, leaves every row unstroked.
     */
    public int selectedIndex;
    /**
     * Holds color ints when isGradient is false and drawable resource ids when it is true. Both
     * kinds are plain ints, so only the flag tells them apart.
     */
    public List<Integer> colors;
    public Context context;
    /**
     * Must keep its construction-time value, because flipping it later would make onBindViewHolder
     * treat color ints as resource ids or the reverse.
     */
    public boolean isGradient;
    /**
     * The constructor does not set this, so a tap while it is still null throws
     * NullPointerException in onClick.
     */
    public OnColorSelectedListener listener;

    public ColorAdapter(Context context, boolean isGradient, int selectedIndex)
    {
        this.isGradient = isGradient;
        colors = new ArrayList<>();
        this.context = context;
        this.selectedIndex = selectedIndex;

        // Seventy resolved color ints, fourteen groups of five, in the order shown. A row's
        // position is its index here, so reordering changes which color a stored selectedIndex
        // points to.
        List<Integer> colorBarList = new ArrayList<>();
        colorBarList.add(ContextCompat.getColor(context,R.color.red_purple_1));
        colorBarList.add(ContextCompat.getColor(context,R.color.red_purple_2));
        colorBarList.add(ContextCompat.getColor(context,R.color.red_purple_3));
        colorBarList.add(ContextCompat.getColor(context,R.color.red_purple_4));
        colorBarList.add(ContextCompat.getColor(context,R.color.red_purple_5));

        colorBarList.add(ContextCompat.getColor(context,R.color.purple_1));
        colorBarList.add(ContextCompat.getColor(context,R.color.purple_2));
        colorBarList.add(ContextCompat.getColor(context,R.color.purple_3));
        colorBarList.add(ContextCompat.getColor(context,R.color.purple_4));
        colorBarList.add(ContextCompat.getColor(context,R.color.purple_5));

        colorBarList.add(ContextCompat.getColor(context,R.color.blue_purple_1));
        colorBarList.add(ContextCompat.getColor(context,R.color.blue_purple_2));
        colorBarList.add(ContextCompat.getColor(context,R.color.blue_purple_3));
        colorBarList.add(ContextCompat.getColor(context,R.color.blue_purple_4));
        colorBarList.add(ContextCompat.getColor(context,R.color.blue_purple_5));

        colorBarList.add(ContextCompat.getColor(context,R.color.blue_1));
        colorBarList.add(ContextCompat.getColor(context,R.color.blue_2));
        colorBarList.add(ContextCompat.getColor(context,R.color.blue_3));
        colorBarList.add(ContextCompat.getColor(context,R.color.blue_4));
        colorBarList.add(ContextCompat.getColor(context,R.color.blue_5));

        colorBarList.add(ContextCompat.getColor(context,R.color.blue_green_1));
        colorBarList.add(ContextCompat.getColor(context,R.color.blue_green_2));
        colorBarList.add(ContextCompat.getColor(context,R.color.blue_green_3));
        colorBarList.add(ContextCompat.getColor(context,R.color.blue_green_4));
        colorBarList.add(ContextCompat.getColor(context,R.color.blue_green_5));

        colorBarList.add(ContextCompat.getColor(context,R.color.green_1));
        colorBarList.add(ContextCompat.getColor(context,R.color.green_2));
        colorBarList.add(ContextCompat.getColor(context,R.color.green_3));
        colorBarList.add(ContextCompat.getColor(context,R.color.green_4));
        colorBarList.add(ContextCompat.getColor(context,R.color.green_5));

        colorBarList.add(ContextCompat.getColor(context,R.color.yellow_green_1));
        colorBarList.add(ContextCompat.getColor(context,R.color.yellow_green_2));
        colorBarList.add(ContextCompat.getColor(context,R.color.yellow_green_3));
        colorBarList.add(ContextCompat.getColor(context,R.color.yellow_green_4));
        colorBarList.add(ContextCompat.getColor(context,R.color.yellow_green_5));

        colorBarList.add(ContextCompat.getColor(context,R.color.yellow_1));
        colorBarList.add(ContextCompat.getColor(context,R.color.yellow_2));
        colorBarList.add(ContextCompat.getColor(context,R.color.yellow_3));
        colorBarList.add(ContextCompat.getColor(context,R.color.yellow_4));
        colorBarList.add(ContextCompat.getColor(context,R.color.yellow_5));

        colorBarList.add(ContextCompat.getColor(context,R.color.yellow_orange_1));
        colorBarList.add(ContextCompat.getColor(context,R.color.yellow_orange_2));
        colorBarList.add(ContextCompat.getColor(context,R.color.yellow_orange_3));
        colorBarList.add(ContextCompat.getColor(context,R.color.yellow_orange_4));
        colorBarList.add(ContextCompat.getColor(context,R.color.yellow_orange_5));

        colorBarList.add(ContextCompat.getColor(context,R.color.orange_1));
        colorBarList.add(ContextCompat.getColor(context,R.color.orange_2));
        colorBarList.add(ContextCompat.getColor(context,R.color.orange_3));
        colorBarList.add(ContextCompat.getColor(context,R.color.orange_4));
        colorBarList.add(ContextCompat.getColor(context,R.color.orange_5));

        colorBarList.add(ContextCompat.getColor(context,R.color.red_orange_1));
        colorBarList.add(ContextCompat.getColor(context,R.color.red_orange_2));
        colorBarList.add(ContextCompat.getColor(context,R.color.red_orange_3));
        colorBarList.add(ContextCompat.getColor(context,R.color.red_orange_4));
        colorBarList.add(ContextCompat.getColor(context,R.color.red_orange_5));

        colorBarList.add(ContextCompat.getColor(context,R.color.red_1));
        colorBarList.add(ContextCompat.getColor(context,R.color.red_2));
        colorBarList.add(ContextCompat.getColor(context,R.color.red_3));
        colorBarList.add(ContextCompat.getColor(context,R.color.red_4));
        colorBarList.add(ContextCompat.getColor(context,R.color.red_5));

        colorBarList.add(ContextCompat.getColor(context,R.color.black_1));
        colorBarList.add(ContextCompat.getColor(context,R.color.black_2));
        colorBarList.add(ContextCompat.getColor(context,R.color.black_3));
        colorBarList.add(ContextCompat.getColor(context,R.color.black_4));
        colorBarList.add(ContextCompat.getColor(context,R.color.black_5));

        colorBarList.add(ContextCompat.getColor(context,R.color.black_6));
        colorBarList.add(ContextCompat.getColor(context,R.color.black_7));
        colorBarList.add(ContextCompat.getColor(context,R.color.black_8));
        colorBarList.add(ContextCompat.getColor(context,R.color.black_9));
        colorBarList.add(ContextCompat.getColor(context,R.color.black_10));

        // Fourteen drawable ids, kept unresolved because onBindViewHolder passes them to
        // setBackgroundResource.
        List<Integer> gradientList = new ArrayList<>();
        gradientList.add(R.drawable.gradient_1);
        gradientList.add(R.drawable.gradient_2);
        gradientList.add(R.drawable.gradient_3);
        gradientList.add(R.drawable.gradient_4);
        gradientList.add(R.drawable.gradient_5);
        gradientList.add(R.drawable.gradient_6);
        gradientList.add(R.drawable.gradient_7);
        gradientList.add(R.drawable.gradient_8);
        gradientList.add(R.drawable.gradient_9);
        gradientList.add(R.drawable.gradient_10);
        gradientList.add(R.drawable.gradient_11);
        gradientList.add(R.drawable.gradient_12);
        gradientList.add(R.drawable.gradient_13);
        gradientList.add(R.drawable.gradient_14);

        // Both lists are built on every construction, but only the one matching isGradient is
        // copied into colors. The other is dropped when the constructor returns.
        if (isGradient) colors.addAll(gradientList);
        else colors.addAll(colorBarList);
    }

    public static interface OnColorSelectedListener {
        /**
         * Receives the entry at the tapped index, which is a color int or a drawable id depending
         * on isGradient, along with the row's layout position.
         */
        public abstract void onColorSelected(int color,int index);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is only one view type, so viewType is ignored. The item layout must contain
        // color_card and color_img, or the holder's fields stay null.
        return new ColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.color_item_layout, parent, false));
    }

    public class ColorViewHolder extends  RecyclerView.ViewHolder implements View.OnClickListener{
            public MaterialCardView colorCard;
            public ImageView colorImage;

        public ColorViewHolder(@NonNull View itemView) {
            super(itemView);
            colorCard = itemView.findViewById(R.id.color_card);
            colorImage = itemView.findViewById(R.id.color_img);
            itemView.setOnClickListener(this);
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onClick(View view) {
            // The adapter position is stored and then used to index colors, while the listener
            // gets the layout position. The two differ only while an adapter update is pending.
            ColorAdapter.this.selectedIndex = getAdapterPosition();
            listener.onColorSelected(colors.get(selectedIndex),getLayoutPosition());
            // Rebinds every row rather than just two, which is how the previously stroked row
            // loses its white border.
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder viewHolder = (ColorViewHolder) holder;
        // Repeats the constructor's isGradient test to decide whether the int is a drawable id or
        // a color.
        if (isGradient) viewHolder.colorImage.setBackgroundResource(colors.get(position));
        else viewHolder.colorImage.setBackgroundColor(colors.get(position));
        // Both branches set the stroke because holders are recycled. Without the transparent
        // branch, a reused row would keep the white stroke of an earlier selection.
        if (selectedIndex==position) viewHolder.colorCard.setStrokeColor(ContextCompat.getColor(context,R.color.white));
        else viewHolder.colorCard.setStrokeColor(ContextCompat.getColor(context,R.color.transparent));
    }

    @Override
    public int getItemCount() {
        // Gives 70 rows for solid colors and 14 for gradients.
        return colors.size();
    }
}
