/*
 * Builds a preview of a profile header from a background colour or drawable, a header image loaded
 * from assets and a profile image Uri, and saves that preview as an image file. saveImage draws
 * headerLayout on the main thread into a bitmap at least as large as the requested size. It then
 * passes the bitmap to SaveTask, which BackgroundTask runs off the main thread. SaveTask scales
 * the bitmap to the exact size and writes it either into the MediaStore Downloads collection on
 * Android 10 and later or to a timestamped file under external storage. Results return through
 * BackgroundTask.mainHandler to ImageSaveCallback, which reads savedUri and toastView from this
 * fragment.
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.dpmaker.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import app.adapter.HeaderAdapter;
import app.callbacks.DialogShowCallback;
import app.callbacks.SaveImageClickListener;
import app.callbacks.SelectOrCallbackTask;
import app.dialog.LoadingDialog;
import app.callbacks.HeaderPatternListener;
import app.task.BackgroundTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

public class TwitterHeaderFragment extends Fragment {
    public CircleImageView profileImage;
    public ImageView headerImage;
    public ImageView headerBackground;
    public RecyclerView headerRecycler;
    public RelativeLayout headerLayout;
    public MaterialCardView saveButton;
    public Uri imageUri;
    public Uri savedUri;
    public int colorValue;
    public boolean useColor;
    public View toastView;
    public TabLayout tabLayout;
    public Bundle extras = new Bundle();
    public ArrayList<String> headerTexts;
    public LinearLayoutManager layoutManager;

    /** Used by the framework when it rebuilds the page; onCreate reads the values back. */
    public TwitterHeaderFragment() {
    }

    public TwitterHeaderFragment(Uri uri, int colorValue, boolean useColor, ArrayList<String> headerTexts) {
        this.imageUri = uri;
        this.colorValue = colorValue;
        this.useColor = useColor;
        this.headerTexts = headerTexts;
        // Fields set above are lost on recreation; onCreate restores them from the keys uri,
        // colorValue, isColor and list, where isColor backs the field useColor.
        setArguments(PageArgs.header(uri, colorValue, useColor, headerTexts));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUri = requireArguments().getParcelable("uri");
        colorValue = requireArguments().getInt("colorValue");
        useColor = requireArguments().getBoolean("isColor");
        headerTexts = requireArguments().getStringArrayList("list");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.twitter_layout, container, false);
        // The toast layout is inflated without being attached; only its root view is kept, for
        // ImageSaveCallback to show after a successful save.
        View layout = inflater.inflate(R.layout.custom_toast_layout, container, false);
        toastView = layout.findViewById(R.id.toast_layout_root);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        profileImage = view.findViewById(R.id.twitter_profile_image);
        tabLayout = view.findViewById(R.id.twitter_tab_layout);
        headerImage = view.findViewById(R.id.twitter_header_img);
        headerBackground = view.findViewById(R.id.twit_header_bg_color);
        headerRecycler = view.findViewById(R.id.twitter_header_recycler);
        headerLayout = view.findViewById(R.id.twitter_header_layout);
        saveButton = view.findViewById(R.id.twitter_save);
        Context context = requireContext();
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // The first tab added is selected
        TabLayout.Tab tweetsTab = tabLayout.newTab();
        tweetsTab.setText("Tweets");
        // Each later addTab sees a count of 1, 2 or 3 and so passes false, leaving those tabs
        // unselected.
        tabLayout.addTab(tweetsTab, tabLayout.getTabCount() == 0);
        TabLayout.Tab repliesTab = tabLayout.newTab();
        repliesTab.setText("Tweets & replies");
        tabLayout.addTab(repliesTab, tabLayout.getTabCount() == 0);
        TabLayout.Tab mediaTab = tabLayout.newTab();
        mediaTab.setText("Media");
        tabLayout.addTab(mediaTab, tabLayout.getTabCount() == 0);
        TabLayout.Tab likesTab = tabLayout.newTab();
        likesTab.setText("Likes");
        tabLayout.addTab(likesTab, tabLayout.getTabCount() == 0);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // All three callbacks are empty, so switching tabs does not change the preview.
        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
            }
        };
        tabLayout.addOnTabSelectedListener(tabListener);
        // A colorValue of 0 falls back to a fixed colour. Otherwise useColor decides whether
        // colorValue is a colour int or a drawable resource id; for example, useColor false with a
        // resource id sets that drawable as the background.
        if (colorValue == 0) {
            headerBackground.setBackgroundColor(Color.parseColor("#FEA000"));
        } else if (useColor) {
            headerBackground.setBackgroundColor(colorValue);
        } else {
            headerBackground.setBackgroundResource(colorValue);
        }
        // The first entry of headerTexts is the asset path of the starting header image, so the
        // list must be non-empty here.
        loadAssetImage(headerTexts.get(0).trim(), headerImage);
        profileImage.setImageURI(imageUri);
        headerRecycler.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Keep the parent from taking over the header list's scrolling
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    headerRecycler.getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning false leaves the gesture to the RecyclerView itself, which then
                // scrolls normally.
                return false;
            }
        });
        saveButton.setOnClickListener(new SaveImageClickListener(this, 1));
        if (headerTexts != null) {
            headerRecycler.setLayoutManager(layoutManager);
            headerRecycler.setItemViewCacheSize(100);
            HeaderAdapter adapter = new HeaderAdapter(requireContext(), 0, colorValue, useColor, headerTexts);
            headerRecycler.setAdapter(adapter);
            adapter.listener = new HeaderPatternListener(this);
        }
    }

    /**
     * Must run on the main thread because it draws the live view; width and height are the final
     * output size that SaveTask scales to.
     */
    public void saveImage(int width, int height, Bitmap.CompressFormat format) {
        Bitmap fullBitmap;
        int renderWidth = headerLayout.getWidth();
        int renderHeight = headerLayout.getHeight();
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        // Render at least at the requested size
        float scaleFactor = Math.max(1f,
                Math.max(
                        width / (float) renderWidth,
                        height / (float) renderHeight
                )
        );
        // For example, a 540x180 layout saved at 1500x500 gives a scale of max(2.78, 2.78), which
        // yields a bitmap of about 1500x500. A request smaller than the view keeps the scale at 1.
        // At 4 bytes per ARGB_8888 pixel this is about 3 MB, so garbage is collected first to make
        // room.
        forceGc();
        try {
            fullBitmap = Bitmap.createBitmap((int) (renderWidth * scaleFactor),
                    (int) (renderHeight * scaleFactor),
                    config
            );
        } catch (Throwable e) {
            // Catching Throwable lets an OutOfMemoryError, not only an exception, lead to the
            // error dialog below.
            fullBitmap = null;
        }
        if (fullBitmap == null) {
            new AlertDialog.Builder(requireContext())
                    .setMessage(getString(R.string.error_render_size))
                    .setPositiveButton("OK", null)
                    .show();
            forceGc();
            return;
        }
        Canvas canvas = new Canvas(fullBitmap);
        // The scaled canvas lets the view draw at its normal size while filling the whole larger
        // bitmap.
        canvas.scale(scaleFactor, scaleFactor);
        headerLayout.draw(canvas);
        // Only created here; SaveTask posts the call that shows it once the work starts.
        final LoadingDialog dialog = new LoadingDialog(requireContext(), getString(R.string.saving_img));
        final Bitmap source = fullBitmap;
        BackgroundTask.execute(new SaveTask(canvas, dialog, source, width, height, format));


    }

    /**
     * Unit of work that BackgroundTask runs off the main thread; it carries the rendered bitmap,
     * output size and format, and ImageSaveCallback later reads its dialog, format and fragment.
     */
    public final class SaveTask implements BackgroundTask.Work {
        public final TwitterHeaderFragment fragment = TwitterHeaderFragment.this;
        public final Canvas canvas;
        public final LoadingDialog dialog;
        public final Bitmap source;
        public final int width;
        public final int height;
        public final Bitmap.CompressFormat format;

        SaveTask(Canvas canvas, LoadingDialog dialog, Bitmap source, int width, int height, Bitmap.CompressFormat format) {
            this.canvas = canvas;
            this.dialog = dialog;
            this.source = source;
            this.width = width;
            this.height = height;
            this.format = format;
        }

        @Override
        public void run() {
            try {
                // Showing the dialog is posted to the main handler, since dialogs must be shown on
                // the UI thread.
                BackgroundTask.mainHandler.post(new SelectOrCallbackTask(new DialogShowCallback(dialog, 1), 2));
                boolean success = true;
                // The chosen path is passed to ImageSaveCallback, which scans and reports it.
                File output = createOutputFile();
                try {
                    // Android 10 (Q) and later write through MediaStore; older versions write the
                    // file directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        saveToMediaStore(Bitmap.createScaledBitmap(source, width, height, true), format);
                    } else {
                        // The inner catch covers failures of the scaled copy, such as running out
                        // of memory. The retry writes source at its render size, which can be
                        // larger than width by height.
                        try {
                            try (FileOutputStream out = new FileOutputStream(output)) {
                                Bitmap.createScaledBitmap(source, width, height, true)
                                        .compress(format, 100, out);
                            }
                        } catch (Throwable e) {
                            // Fall back to the unscaled render
                            try (FileOutputStream out = new FileOutputStream(output)) {
                                source.compress(format, 100, out);
                            }
                        }
                    }
                } catch (Throwable e) {
                    // A failure in either path, including the fallback write, marks the save as
                    // failed so the callback shows the error toast.
                    success = false;
                }
                BackgroundTask.mainHandler.post(new SelectOrCallbackTask(new ImageSaveCallback(this, success, output), 2));
            } catch (Throwable ignored) {
                // Reached only when something outside the inner try throws, such as
                // createOutputFile; the dialog is then closed with no result toast.
                BackgroundTask.mainHandler.post(dialog::dismiss);
            }
        }

        @SuppressLint("SimpleDateFormat")
        public final File createOutputFile() {
            // The name has one-second resolution, so two saves in the same second get the same
            // file name.
            String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String ext = (format == Bitmap.CompressFormat.PNG) ? ".png" : ".jpg";
            String fileName = stamp + ext;

            // The folder sits directly under the external storage root and is named after the
            // app_name string.
            File root = new File(Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_name));

            if (!root.exists()) {
                boolean created = root.mkdirs();

                // A failed mkdirs is only logged; the File is still returned, and the write that
                // follows fails instead.
                if (!created) {
                    Log.e("dddd", "Directory creation failed.");
                }

            }
            return new File(root, fileName);
        }
    }

    /**
     * Reads the asset fully into memory and has Glide decode it from the byte array; any failure
     * to open or read is swallowed, and the ImageView keeps what it showed before.
     */
    public void loadAssetImage(String fileName, ImageView imageView) {
        try {
            InputStream inputStream = requireActivity().getAssets().open(fileName.trim());
            byte[] gifBytes = new byte[inputStream.available()];
            inputStream.read(gifBytes);
            inputStream.close();
            // disallowHardwareConfig keeps the decoded bitmap in normal memory, so
            // headerLayout.draw on the software Canvas in saveImage can draw it.
            Glide.with(requireActivity()).load(gifBytes).disallowHardwareConfig().listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false from both callbacks lets Glide continue with its default
                    // handling of the result.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(imageView);
        } catch (Exception e) {
        }
    }

    /**
     * Called from SaveTask's background thread. It inserts a row into the Downloads collection, in
     * a folder named after app_name, stores that row's Uri in savedUri and writes the compressed
     * bitmap through it.
     */
    public void saveToMediaStore(Bitmap bitmap, Bitmap.CompressFormat format) {
        try {
            ContentResolver resolver = requireActivity().getContentResolver();
            ContentValues values = new ContentValues();
            OutputStream fos;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Millisecond timestamps give each save its own display name.
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, "Twitter_header_" + System.currentTimeMillis());
                values.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
                values.put(MediaStore.MediaColumns.MIME_TYPE, format == Bitmap.CompressFormat.PNG ? "image/png" : "image/jpeg");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + File.separator + getResources().getString(R.string.app_name));
                savedUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                // insert returns null when it fails, and requireNonNull turns that into an
                // exception here.
                fos = resolver.openOutputStream(Objects.requireNonNull(savedUri));
                // The try-with-resources on the existing variable closes the stream even when
                // compress fails.
                try (fos) {
                    // A write that fails, for example on a full storage, makes compress return false.
                    if (!bitmap.compress(format, 100, fos)) throw new IOException("The image was not written");
                }
                Objects.requireNonNull(fos);
            }
        } catch (Exception e) {
            // Every failure leaves this method as an IllegalStateException, which SaveTask's catch
            // turns into success false.
            throw new IllegalStateException(e);
        }
    }

    /**
     * These calls only request a collection, and the runtime is free to ignore them.
     */
    public void forceGc() {
        Runtime.getRuntime().gc();
        System.gc();
    }
}
