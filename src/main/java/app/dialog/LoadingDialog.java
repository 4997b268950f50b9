/*
 * Shows a progress dialog with a caller-supplied message on a card whose colour depends on that
 * message. All setup happens in onCreate from the stored context and message. The user cannot
 * dismiss the dialog by touch or back, so the caller must dismiss it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.example.dpmaker.R;
import com.google.android.material.card.MaterialCardView;

public class LoadingDialog extends Dialog {
    public Context context;
    public MaterialCardView card;
    public String message;

    public LoadingDialog(@NonNull Context context, String msg) {
        super(context);
        this.context = context;
        message = msg;


    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(R.layout.loading_dialog);
        card = findViewById(R.id.back_card);
        TextView txtMessage = findViewById(R.id.txt_msg);
        txtMessage.setText(message);
        // message must be non-null here. Only an exact match with the ad-loading string gets the
        // dark pink card; any other text gets the loading background.
        if (message.equals(context.getString(R.string.show_ad_loading))) {
            card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.main_pink_dark_1));
        } else {
            card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.loading_back));
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
