/*
 * Routes one click to one of three actions, chosen by the mode fixed at construction, and casts
 * the untyped target to the class that mode expects. Mode 0 closes a rating screen through the
 * back dispatcher, mode 1 opens a share chooser from the settings screen, and mode 2 saves the
 * header image at a fixed long side. A target of the wrong type for its mode throws
 * ClassCastException at click time.
 */
package app.callbacks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.example.dpmaker.R;
import com.example.dpmaker.activity.RatingActivity;
import com.example.dpmaker.activity.SettingActivity;

import app.decor.FacebookHeaderFragment;

import java.util.Objects;

public final class ActionClickListener2 implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ActionClickListener2(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Any mode other than 0, 1 or 2 falls through the switch and the click does nothing.
        switch (mode) {
            case 0:
                ComponentActivity activity = (RatingActivity) this.target;
                int i = RatingActivity.DEFAULT_VALUE;
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                SettingActivity activity2 = (SettingActivity) this.target;
                int i2 = SettingActivity.DEFAULT_INDEX;
                Objects.requireNonNull(activity2);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.setType("text/plain");
                // The shared text is the download message, a blank line, then a store listing
                // address ending in this app's package name.
                intent.putExtra("android.intent.extra.TEXT", activity2.getString(R.string.download_app_txt) + "\n\n https://play.google.com/store/apps/details?id=" + activity2.getPackageName());
                activity2.startActivity(Intent.createChooser(intent, "Choose an app"));
                return;
            case 2:
                FacebookHeaderFragment fragment = (FacebookHeaderFragment) this.target;
                int viewWidth = fragment.headerImageView.getWidth();
                int viewHeight = fragment.headerImageView.getHeight();

                // The longer side of the saved image is always 3264 pixels, and the shorter side
                // is scaled to keep the view's aspect ratio.
                int targetWidth = 3264;
                int targetHeight;
                Bitmap.CompressFormat compressFormat;

                // Example: a 400x300 view gives 3264 / 400 * 300 = 2448, so it saves 3264x2448. A
                // 300x400 view also gives 2448 below, but it saves 2448x3264 because the arguments
                // are swapped.
                if (viewWidth >= viewHeight) {
                    targetHeight = (int) (((float) targetWidth / ((float) viewWidth)) * viewHeight);
                    compressFormat = Bitmap.CompressFormat.PNG;
                    fragment.saveBitmap(targetWidth, targetHeight, compressFormat);
                } else {
                    targetHeight = (int) (((float) targetWidth / viewHeight) * ((float) viewWidth));
                    compressFormat = Bitmap.CompressFormat.PNG;
                    fragment.saveBitmap(targetHeight, targetWidth, compressFormat);
                }
                return;
        }
    }
}
