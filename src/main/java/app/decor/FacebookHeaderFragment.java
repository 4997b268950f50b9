/*
 * Builds a Facebook-style header preview from a profile image, a background color or drawable
 * resource, and a background asset, lets the user pick other backgrounds from a horizontal list,
 * and saves the rendered header as an image. Values come in through the constructor, are stored as
 * arguments, and are read back in onCreate before onViewCreated uses them. Saving draws
 * headerLayout into a bitmap on the calling thread, then hands scaling and writing to
 * BackgroundTask; on API 29 and later the bytes go to MediaStore, otherwise to a timestamped file,
 * and SaveImageCallback reports the outcome.
 */
package app.decor;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.dpmaker.R;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import app.adapter.HeaderAdapter;
import app.callbacks.BackgroundOptionListener;
import app.dialog.LoadingDialog;
import app.task.BackgroundTask;

public class FacebookHeaderFragment extends Fragment {
    public CircleImageView profileImage;
    public ImageView headerColorView, headerImageView;
    public Uri imageUri;
    public Uri savedUri;
    public int colorValue;
    public boolean isColor;
    public View toastView;
    public RelativeLayout headerLayout;
    public MaterialCardView saveButton;
    public ArrayList<String> textList;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;

    /** Used by the framework when it rebuilds the page; onCreate reads the values back. */
    public FacebookHeaderFragment() {
    }

    /**
     * Values go both into fields and into arguments, so an instance rebuilt through the empty
     * constructor ends up with the same values after onCreate.
     */
    public FacebookHeaderFragment(Uri uri, int colorValue, boolean isColor, ArrayList<String> texts) {
        this.imageUri = uri;
        this.colorValue = colorValue;
        this.isColor = isColor;
        this.textList = texts;
        setArguments(PageArgs.header(uri, colorValue, isColor, texts));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys must match the ones PageArgs.header writes; a missing key reads as null, 0 or
        // false.
        imageUri = requireArguments().getParcelable("uri");
        colorValue = requireArguments().getInt("colorValue");
        isColor = requireArguments().getBoolean("isColor");
        textList = requireArguments().getStringArrayList("list");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle saveInstance) {
        View view = inflater.inflate(R.layout.facebook_layout, container, false);
        // The toast layout is inflated once and kept in toastView so SaveImageCallback can show it
        // after a successful save.
        toastView = inflater.inflate(R.layout.custom_toast_layout, container, false)
                .findViewById(R.id.toast_layout_root);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        profileImage = view.findViewById(R.id.facebook_profile_image);
        headerColorView = view.findViewById(R.id.fb_header_bg_color);
        headerImageView = view.findViewById(R.id.fb_header_bg_img);
        recyclerView = view.findViewById(R.id.fb_header_recycler);
        headerLayout = view.findViewById(R.id.facebook_header_layout);
        saveButton = view.findViewById(R.id.facebook_save);
        Context context = requireContext();
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        profileImage.setImageURI(imageUri);

        // A colorValue of 0 picks a fixed default color; otherwise isColor decides whether
        // colorValue is an ARGB color or a drawable resource id.
        if (colorValue == 0) {
            headerColorView.setBackgroundColor(Color.parseColor("#FEA000"));
        } else {
            if (isColor) {
                headerColorView.setBackgroundColor(colorValue);
            } else {
                headerColorView.setBackgroundResource(colorValue);
            }
        }

        // The first entry of textList names the asset shown as the header background; it is
        // trimmed here and again inside loadAssetImage.
        String remove = textList.get(0);
        loadAssetImage(remove.trim(), headerImageView);

        // Keep the parent from stealing touches while the horizontal list is being dragged.
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerview, @NonNull MotionEvent motionevent) {
                if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning false leaves the gesture to the RecyclerView's normal handling; only
                // the parent's interception is blocked.
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView recyclerview, @NonNull MotionEvent motionevent) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean flag) {

            }
        });

        // The header is saved at 1584 by 588 pixels as JPEG.
        saveButton.setOnClickListener(view1 -> saveBitmap(1584, 588, Bitmap.CompressFormat.JPEG));

        if (textList != null) {
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemViewCacheSize(100);
            // The adapter gets the same colorValue and isColor the header uses, and its taps go to
            // a BackgroundOptionListener built with 0.
            HeaderAdapter adapter = new HeaderAdapter(requireContext(), 0, colorValue, isColor, textList);
            recyclerView.setAdapter(adapter);
            adapter.listener = new BackgroundOptionListener(this, 0);
        }
    }

    /**
     * Renders headerLayout at one scale, at least 1, that reaches the target on the tighter axis,
     * then resizes to exactly w by h. Example: an 800 by 294 layout for 1584 by 588 gives scaleX
     * 1.98 and scaleY 2, so the canvas uses 2 and the render is 1600 by 588 before the resize to
     * 1584 by 588.
     */
    public void saveBitmap(int w, int h, Bitmap.CompressFormat type) {
        int bitmapWidth = headerLayout.getWidth();
        int bitmapHeight = headerLayout.getHeight();
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap bitmap;
        float scaleX;
        float scaleY;
        scaleX = w / (float) bitmapWidth;
        scaleY = h / (float) bitmapHeight;
        float scale = Math.max(scaleX, scaleY);
        // Clamping to 1 means a layout larger than the target, such as 2000 by 800 (scaleX 0.792,
        // scaleY 0.735), is drawn at full size and only shrunk in the final resize.
        scale = Math.max(1, scale);
        scaleX = scaleY = scale;
        // Asks for a collection just before the large allocation below.
        forceGc();
        int desiredWidth = (int) (bitmapWidth * scaleX);
        int desiredHeight = (int) (bitmapHeight * scaleY);

        bitmap = null;
        try {
            // Any Throwable, including an out-of-memory error or a zero size from an unmeasured
            // layout (0 times an infinite scale casts to 0), leaves bitmap null and leads to the
            // error dialog.
            bitmap = Bitmap.createBitmap(desiredWidth, desiredHeight, config);
        } catch (Throwable ignored) {

        }
        if (bitmap == null) {
            new AlertDialog.Builder(requireContext())
                    .setMessage(getString(R.string.error_render_size))
                    .setPositiveButton("OK", null)
                    .show();

            forceGc();
            return;
        }

        Canvas canvas = new Canvas(bitmap);
        canvas.scale(scaleX, scaleY);
        // The view is drawn here, before the background work starts, so it is read on the thread
        // that called saveBitmap.
        headerLayout.draw(canvas);
        final var dialog = new LoadingDialog(requireContext(), getString(R.string.saving_img));
        Bitmap finalBitmap = bitmap;
        // Showing the dialog and running the final callback are posted to
        // BackgroundTask.mainHandler rather than done directly inside run().
        BackgroundTask.execute(new BackgroundTask.Work() {
            @Override
            public void run() {
                try {
                    BackgroundTask.Callback showDialog = dialog::show;
                    BackgroundTask.mainHandler.post(() -> showDialog.run());

                    boolean errorOccurred = false;
                    // createFile builds the target path and its folder; nothing is written to the
                    // file until the branch below.
                    File file = createFile();

                    try {
                        // On API 29 and later the image is stored through MediaStore.
                        // It is written at the same size and in the same format.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            saveToMediaStore(Bitmap.createScaledBitmap(finalBitmap, w, h, true), type);
                        } else {
                            Bitmap scaled;
                            try {
                                scaled = Bitmap.createScaledBitmap(finalBitmap, w, h, true);
                                try (FileOutputStream out = new FileOutputStream(file)) {
                                    scaled.compress(type, 100, out);
                                }
                            } catch (Throwable ignored) {
                                try (FileOutputStream out = new FileOutputStream(file)) {
                                    finalBitmap.compress(type, 100, out);
                                }
                            }
                        }
                    } catch (Throwable ignored) {
                        // A failure in either branch, including the IllegalStateException from
                        // saveToMediaStore, becomes a failed result for SaveImageCallback.
                        errorOccurred = true;
                    }

                    boolean finalErrorOccurred = errorOccurred;
                    SaveImageCallback callback = new SaveImageCallback(FacebookHeaderFragment.this, dialog, type,
                            !finalErrorOccurred, file);
                    BackgroundTask.mainHandler.post(() -> callback.run());
                } catch (Throwable ignored) {
                    // If building the file or the callback throws, the dialog is still dismissed
                    // but no result is reported.
                    BackgroundTask.mainHandler.post(dialog::dismiss);
                }
            }

            @SuppressLint("SimpleDateFormat")
            private File createFile() {
                // The name is the current local time to the second, with .png for PNG and .jpg for
                // any other format.
                final String name = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) +
                        (type == Bitmap.CompressFormat.PNG ? ".png" : ".jpg");
                final File directory =
                        new File(Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_name));
                if (!directory.exists()) {
                    // A failed mkdirs is only logged; the File is returned anyway, so a later
                    // write into it would throw and be caught by the caller.
                    if (!directory.mkdirs()) {
                        Log.e("dddd", "Directory creation failed.");
                    }
                }
                return new File(directory, name);
            }
        });
    }

    /**
     * Reads the asset bytes with a single read sized by available(), then has Glide decode them
     * into the view with hardware bitmaps disabled, which keeps the image drawable on the software
     * Canvas used by saveBitmap; any exception, such as a missing asset, is swallowed and the view
     * keeps its current content.
     */
    public void loadAssetImage(String path, ImageView view) {
        try {
            InputStream inputStream = requireActivity().getAssets().open(path.trim());
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            inputStream.close();

            com.bumptech.glide.Glide.with(requireActivity())
                    .load(bytes).disallowHardwareConfig()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException glideexception, Object obj, Target<Drawable> target, boolean flag) {
                            // Both listener methods return false, so Glide still sets the result
                            // or error on the view itself.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable object, Object obj, Target<Drawable> target, DataSource dataSource, boolean flag) {
                            Drawable drawable = (Drawable) object;
                            return false;
                        }
                    })
                    .into(view);

        } catch (Exception error) {
        }
    }

    /**
     * Writes the image in the given format under Downloads, in a folder named after the app.
     * savedUri is set before writing, and a failure is thrown on to the caller.
     */
    public void saveToMediaStore(Bitmap bitmap, Bitmap.CompressFormat format) {
        try {
            final ContentResolver resolver = requireActivity().getContentResolver();
            final ContentValues values = new ContentValues();
            OutputStream outputStream;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The display name carries the current time in milliseconds; the MIME type is PNG
                // for PNG and JPEG for any other format.
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "Facebook_header_" + System.currentTimeMillis());
                values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                values.put(MediaStore.Images.Media.MIME_TYPE, format == Bitmap.CompressFormat.PNG ? "image/png" : "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH,
                        Environment.DIRECTORY_DOWNLOADS + File.separator + getResources().getString(R.string.app_name));
                // A null result from insert fails requireNonNull on the next line, and the catch
                // below wraps it like any other failure.
                savedUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                var uri = Objects.requireNonNull(savedUri);
                outputStream = resolver.openOutputStream(uri);
                try (outputStream) {
                    // A write that fails, for example on a full storage, makes compress return false.
                    if (!bitmap.compress(format, 100, outputStream)) throw new IOException("The image was not written");
                }
                Objects.requireNonNull(outputStream);
            } else {
                // Below API 29 nothing is written and savedUri keeps its old value.
                return;
            }

        } catch (Exception error) {
            // Wrapping in an unchecked IllegalStateException lets the failure reach saveBitmap's
            // catch, which marks the save as failed.
            throw new IllegalStateException(error);
        }
    }

    /**
     * Asks the runtime for a collection twice; it runs before and after the render allocation and
     * from SaveImageCallback when a save ends.
     */
    public void forceGc() {
        Runtime.getRuntime().gc();
        System.gc();
    }
}
