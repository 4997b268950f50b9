/*
 * Renders a view to a bitmap for saving. Mode 0 snapshots EditActivity's editLayout and writes it
 * as a JPEG into a Cache folder under the app cache directory. After 1500 ms it hands the file to
 * PreviewLaunchTask; if the write fails, it hides the overlay and shows a failure toast instead.
 * Any other mode asks TwitterHeaderFragment to save its header as a PNG whose longer side is 3264
 * px.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.example.dpmaker.activity.EditActivity;

import app.decor.TwitterHeaderFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class SaveImageClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;

    public SaveImageClickListener(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            case 0: {
                final EditActivity activity = (EditActivity) this.target;
                activity.outerLoadingLayout.setVisibility(View.VISIBLE);
                // The bitmap takes editLayout's current size, and createBitmap throws
                // IllegalArgumentException if either side is 0, as before layout.
                final Bitmap bitmap = Bitmap.createBitmap(
                        activity.editLayout.getWidth(),
                        activity.editLayout.getHeight(),
                        Bitmap.Config.ARGB_8888
                );
                activity.editLayout.draw(new Canvas(bitmap));
                // The alpha flag is set on the bitmap, but JPEG output has no alpha channel.
                bitmap.setHasAlpha(true);
                // The name is an underscore, the time in milliseconds and a dot, e.g. time 123456
                // gives "_123456."; two saves in the same millisecond share a name.
                final String s_2 = "_" + System.currentTimeMillis() + ".";
                final File savedCacheDirectory = new File(activity.getCacheDir(), "Cache");
                // mkdirs is only tried when the folder is missing. A failure is just logged, and
                // opening the stream below then throws FileNotFoundException, which takes the
                // catch path.
                if (!savedCacheDirectory.exists() && !savedCacheDirectory.mkdirs()) {
                    Log.e("dddd", "Directory creation failed.");
                }
                final File saveFile = new File(savedCacheDirectory, s_2);
                try {
                    final FileOutputStream fileOutputStream = new FileOutputStream(saveFile);
                    // Quality 100 is the highest JPEG setting. compress reports failure by
                    // returning false, so that result is turned into an IOException after the
                    // stream is closed.
                    final boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    if (!written) throw new IOException("The image was not written");
                } catch (IOException e) {
                    activity.outerLoadingLayout.setVisibility(View.GONE);
                    activity.showFailToast();
                    // break leaves the switch, so no preview task is posted after a failed write.
                    break;
                }
                // The overlay stays visible through the 1500 ms delay, and the Handler runs the
                // task on the clicking thread's looper.
                new Handler().postDelayed(new PreviewLaunchTask(activity, saveFile), 1500);
                break;
            }
            default: {
                final TwitterHeaderFragment twitterHeaderFragment = (TwitterHeaderFragment) this.target;
                final int width = twitterHeaderFragment.headerImage.getWidth();
                final int height = twitterHeaderFragment.headerImage.getHeight();
                // Scale the longer side to 3264 px, keeping the aspect ratio.
                if (width < height) {
                    final int maxWidth = 3264;
                    twitterHeaderFragment.saveImage(
                            (int) (maxWidth / (float) height * width),
                            maxWidth,
                            Bitmap.CompressFormat.PNG
                    );
                } else {
                    final int maxHeight = 3264;
                    twitterHeaderFragment.saveImage(
                            maxHeight,
                            (int) (maxHeight / (float) width * height),
                            Bitmap.CompressFormat.PNG
                    );
                }
                break;
            }
        }
    }
}
