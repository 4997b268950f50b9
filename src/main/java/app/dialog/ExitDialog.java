/*
 * Shows a modal, untitled dialog with a transparent window, a caller-supplied message, and cancel
 * and OK buttons. The constructor only stores the message and listener. Views are looked up and
 * filled in onCreate, so the button fields stay null until the dialog is first shown.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.dpmaker.R;

import app.callbacks.GridClickListener;
import app.callbacks.TabClickListener;

public class ExitDialog extends Dialog {
    public Button cancelButton, okButton;
    public ExitListener listener;
    public String message;


    public static final int DEFAULT_THEME = 0;


    public ExitDialog(@NonNull Context context, ExitListener exitListener, String msg) {
        super(context);
        listener = exitListener;
        message = msg;
    }


    public interface ExitListener {


    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This must come before setContentView, because Android only accepts window features
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(R.layout.exit_dialot_layout);
        // Outside taps do not dismiss it, but the back key can still cancel it.
        setCanceledOnTouchOutside(false);
        cancelButton = findViewById(R.id.cancel_button);
        okButton = findViewById(R.id.ok_button);
        TextView textView = findViewById(R.id.exit_text_view);
        textView.setText(message);

        cancelButton.setOnClickListener(new TabClickListener(this, 1));
        okButton.setOnClickListener(new GridClickListener(this, 1));

    }
}
