/*
 * Builds a header preview: a chosen background, a header image from assets and the picked profile
 * photo, with a horizontal picker row below it. The constructor values go into the arguments, and
 * onCreate restores them under uri, colorValue, isColor and list. saveBitmap renders headerLayout
 * into a bitmap on the caller's thread and hands it to SaveTask through BackgroundTask. SaveTask
 * writes the image and posts a SaveResultCallback, which reaches back through SaveTask.owner to
 * dismiss the dialog and show the outcome. A save therefore needs the view to be laid out, and the
 * fragment must still be attached when the result arrives.
 */
package app.decor;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.res.AssetManager;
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
import app.task.BackgroundTask;
import app.callbacks.ActivityCallbacks;
import app.callbacks.SolidOptionListener;
import app.callbacks.TabPasswordClickListener;
import app.callbacks.SelectOrCallbackTask;
import app.dialog.LoadingDialog;

public class LinkedinHeaderFragment extends Fragment {

    public ImageView headerImage;
    public RelativeLayout headerLayout;
    public ImageView headerBgView;
    public CircleImageView profileImage;
    public RecyclerView recyclerView;
    public MaterialCardView saveButton;
    public View toastView;
    /**
     * imageUri fills the profile circle. savedUri is set by saveToMediaStore to the inserted row,
     * and after a successful save SaveResultCallback replaces it with a file Uri.
     */
    public Uri imageUri, savedUri;
    /**
     * Zero means no background was chosen. Otherwise isColor says whether this is a color value or
     * a drawable resource id.
     */
    public int bgColor;
    public boolean isColor;
    public Bundle extras = new Bundle();
    public LinearLayoutManager layoutManager;
    /**
     * Asset paths; the first one fills the header and the whole list feeds the picker row.
     */
    public ArrayList<String> imageNames;

    /** Used by the framework when it rebuilds the page; onCreate reads the values back. */
    public LinkedinHeaderFragment() {
    }

    public LinkedinHeaderFragment(Uri imageUri, int bgColor, boolean isColor, ArrayList<String> imageNames) {
        this.imageUri = imageUri;
        this.bgColor = bgColor;
        this.isColor = isColor;
        this.imageNames = imageNames;
        setArguments(PageArgs.header(imageUri, bgColor, isColor, imageNames));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUri = requireArguments().getParcelable("uri");
        bgColor = requireArguments().getInt("colorValue");
        isColor = requireArguments().getBoolean("isColor");
        imageNames = requireArguments().getStringArrayList("list");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.linkedin_layout, container, false);
        // The toast layout is inflated without being attached, and its root is kept as toastView.
        // SaveResultCallback later shows it as the body of the success toast.
        View l = inflater.inflate(R.layout.custom_toast_layout, container, false);
        toastView = l.findViewById(R.id.toast_layout_root);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        profileImage = view.findViewById(R.id.linkedin_profile_image);
        headerImage = view.findViewById(R.id.linkedin_header_img);
        headerBgView = view.findViewById(R.id.linkedin_header_bg_color);
        recyclerView = view.findViewById(R.id.linkedin_header_recycler);
        headerLayout = view.findViewById(R.id.linkedin_header_layout);
        saveButton = view.findViewById(R.id.linkedin_save);

        layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);

        // Worked cases: bgColor 0 gives the fixed default color. A nonzero value with isColor true
        // is painted as a color, and with isColor false it is passed on as a drawable id.
        if (bgColor == 0) {
            headerBgView.setBackgroundColor(Color.parseColor("#FEA000"));
        } else {
            // background can be set by a drawable or color resource
            if (isColor) {
                headerBgView.setBackgroundColor(bgColor);
            } else {
                headerBgView.setBackgroundResource(bgColor);
            }
        }


        // The first asset path, trimmed, fills the header before any pick is made from the row.
        loadAssetIntoView(imageNames.get(0).trim(), headerImage);

        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // On a touch down the row asks its parents not to intercept the gesture, so a
                // horizontal drag stays with it. Returning false still leaves every event to the
                // RecyclerView's own scrolling.
                int action = e.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });

        saveButton.setOnClickListener(new TabPasswordClickListener(this, 2));
        profileImage.setImageURI(imageUri);

        if (imageNames != null) {
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemViewCacheSize(100);
            // The adapter gets the same background value and isColor flag as the preview, plus all
            // asset paths.
            HeaderAdapter adapter = new HeaderAdapter(requireContext(), 0,
                    bgColor, isColor, imageNames);
            recyclerView.setAdapter(adapter);

            adapter.listener = new SolidOptionListener(this);
        }
    }





    /**
     * The layout is drawn at a scale that makes the render at least as large as the target on each
     * side, and never smaller than the layout itself. The render is later resized to exactly
     * targetWidth by targetHeight. A failed allocation shows an error dialog and stops there.
     */
    public void saveBitmap(int targetWidth, int targetHeight, final Bitmap.CompressFormat format) {
        final int srcWidth = headerLayout.getWidth();
        final int srcHeight = headerLayout.getHeight();
        final Bitmap.Config config = Bitmap.Config.ARGB_8888;

        // Example: a layout of 400x100 with a target of 1584x396 gives ratios 3.96 and 3.96, so
        // scale is 3.96 and the render is 1584x396. A target of 200x50 gives 0.5, which is clamped
        // to 1, so the render stays 400x100 and is shrunk later.
        final float scale =
                Math.max(1, Math.max(targetWidth / (float) srcWidth, targetHeight / (float) srcHeight));

        forceGc();

        Bitmap bitmap = null;

        // Create new bitmap at scaled size and canvas to draw to it
        final int renderWidth = (int) (srcWidth * scale);
        final int renderHeight = (int) (srcHeight * scale);
        // Any failure here, OutOfMemoryError included, is swallowed and leaves bitmap null, which
        // sends the flow to the dialog below.
        try {
            bitmap = Bitmap.createBitmap(renderWidth, renderHeight, config);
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
        final Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas first makes the layout draw at render size without being laid out
        // again.
        canvas.scale(scale, scale);
        headerLayout.draw(canvas);
        final LoadingDialog dialog = new LoadingDialog(requireContext(), getString(R.string.saving_img));
        // Writing happens in SaveTask. The dialog goes with it so it can be dismissed
        // when the result comes back.
        BackgroundTask.execute(new SaveTask(canvas, dialog, bitmap, targetWidth, targetHeight, format));
    }

    // Draws the header into the bitmap and writes it out off the main thread
    public class SaveTask implements BackgroundTask.Work {
        /**
         * Gives SaveResultCallback access to the fragment's views, savedUri and forceGc once the
         * work is done.
         */
        final LinkedinHeaderFragment owner = LinkedinHeaderFragment.this;
        final Canvas canvas;
        final LoadingDialog dialog;
        final Bitmap bitmap;
        final int targetWidth;
        final int targetHeight;
        final Bitmap.CompressFormat format;

        SaveTask(Canvas canvas, LoadingDialog dialog, Bitmap bitmap, int targetWidth, int targetHeight,
                 Bitmap.CompressFormat format) {
            this.canvas = canvas;
            this.dialog = dialog;
            this.bitmap = bitmap;
            this.targetWidth = targetWidth;
            this.targetHeight = targetHeight;
            this.format = format;
        }

        @Override
        public void run() {
            try {
                // Before any writing, a SelectOrCallbackTask carrying ActivityCallbacks with the
                // loading dialog is posted to mainHandler.
                BackgroundTask.mainHandler.post(new SelectOrCallbackTask(new ActivityCallbacks(dialog), 2));

                final int quality = 100;

                boolean success = false;
                // The path is computed, and its folder created, on every API level, but only the
                // branch below Q writes to it.
                final File file = createOutputFile();

                try {
                    // saveToMediaStore writes the render resized to the target, in format.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // On Q and later the resized copy goes to saveToMediaStore. Its
                        // IllegalStateException lands in the catch below and leaves success false.
                        saveToMediaStore(Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true), format);
                    } else {
                        try {
                            // Resizes to exactly the target size with filtering, stretching the
                            // image if its aspect differs from the render's.
                            final Bitmap scaledBitmap =
                                    Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
                            try (FileOutputStream out = new FileOutputStream(file)) {
                                scaledBitmap.compress(format, quality, out);
                            }
                        } catch (Throwable t) {
                            // fall back to the unscaled render
                            try (FileOutputStream out = new FileOutputStream(file)) {
                                bitmap.compress(format, quality, out);
                            }
                        }
                    }
                    // Set whenever nothing escaped. This includes the MediaStore path, which
                    // throws its failures on to here.
                    success = true;
                } catch (Throwable ignored) {
                }

                // The task, the flag and the file are posted through BackgroundTask.mainHandler for
                // SaveResultCallback.
                BackgroundTask.mainHandler.post(new SelectOrCallbackTask(new SaveResultCallback(this, success, file), 2));
            } catch (Throwable ignored) {
                // Reached only if creating the path or posting throws; then just the dialog is
                // dismissed and no result toast appears.
                BackgroundTask.mainHandler.post(dialog::dismiss);
            }
        }

        @SuppressLint("SimpleDateFormat")
        public final File createOutputFile() {
            // Any format other than PNG gets ".jpg", WEBP included.
            final String ext = (format == Bitmap.CompressFormat.PNG) ? ".png" : ".jpg";
            final File dir = new File(Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_name));
            // The name is the local time down to the second plus the extension.
            final String filename = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ext;
            if (!dir.exists()) {
                // A failed mkdirs is only logged; the File is still returned, and opening a stream
                // on it then throws.
                if (!dir.mkdirs()) {
                    Log.e("dddd", "Directory creation failed.");
                }
            }
            return new File(dir, filename);
        }
    }

    /**
     * Reads the whole asset into memory and lets Glide decode the bytes into imageView. Any
     * exception, such as a missing asset or a detached activity, is swallowed and leaves the view
     * as it was.
     */
    public void loadAssetIntoView(String fileName, ImageView imageView) {
        try {
            AssetManager assetManager = requireActivity().getAssets();
            InputStream istr = assetManager.open(fileName.trim());
            byte[] buffer = new byte[istr.available()];
            istr.read(buffer);
            istr.close();

            com.bumptech.glide.Glide.with(requireActivity())
                    .load(buffer).disallowHardwareConfig()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false in both callbacks lets Glide set the image, or the
                            // error, on the view itself.
                            return false; // Return false to allow further Glide processing
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                         DataSource dataSource, boolean isFirstResource) {

                            Drawable drawable = (Drawable) resource;
                            return false;
                        }
                    })
                    .into(imageView);

        } catch (Exception ignored) {
        }
    }


    /**
     * Inserts the image in format into the Downloads collection under Download/<app name>, named
     * "Linkedin_header_" plus the current millis. savedUri keeps the inserted row. A failure is
     * thrown on to the caller.
     */
    public void saveToMediaStore(Bitmap bitmap, Bitmap.CompressFormat format) {
        // Below Q nothing is inserted or written and nothing throws; SaveTask calls this only on Q
        // and later.
        try {
            ContentResolver resolver = requireActivity().getContentResolver();
            ContentValues values = new ContentValues();
            // for version 29 in mobile
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "Linkedin_header_" + System.currentTimeMillis());
                values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                values.put(MediaStore.Images.Media.MIME_TYPE, format == Bitmap.CompressFormat.PNG ? "image/png" : "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + File.separator + getResources().getString(R.string.app_name));
                savedUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                // A null row from insert makes requireNonNull throw here, which ends up wrapped
                // below.
                OutputStream outputStream = resolver.openOutputStream(Objects.requireNonNull(savedUri));
                // The resource form on an existing variable closes the stream after compress, even
                // when compress throws.
                try (outputStream) {
                    // A write that fails, for example on a full storage, makes compress return false.
                    if (!bitmap.compress(format, 100, outputStream)) throw new IOException("The image was not written");
                }
                Objects.requireNonNull(outputStream);
            }
        } catch (Exception e) {
            // Every exception is rethrown with its cause as an IllegalStateException, so
            // SaveTask's catch sees a single unchecked type.
            throw new IllegalStateException(e);
        }
    }
    public void forceGc() {
        // Both calls only request a collection. They run before and after the large render
        // allocation and again when a save finishes.
        Runtime.getRuntime().gc();
        System.gc();
    }

}
