/*
 * Runs the editor screen that layers a person image with backgrounds, frames and art overlays from
 * the app's bundled assets, then renders the result and saves it to shared storage.
 * setupFromIntent reads the effect type, a 0-based position and asset path lists from the
 * launching Intent, shows the matching panel and calls one of the show*List methods. Each
 * show*List method rebuilds the shared assetList from an assets folder and attaches a new
 * EffectAdapter and pick listener to one of three RecyclerViews. The bottom navigation and the
 * frame tab strip later switch panels and lists, reopening each list at its stored 1-based
 * position. Picking a photo and saving both pass through checkPermission and the permission
 * launchers, with pickMode choosing which of the two runs once access is granted. saveImage draws
 * editLayout into a bitmap on the calling thread and hands the file writing to BackgroundTask.
 */
package com.example.dpmaker.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.a0_2;
import androidx.fragment.app.m_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;

import com.bumptech.glide.load.engine.GlideException;
import com.example.dpmaker.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.tabs.TabLayout;

import base.ActivityHolder;

import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.Objects;

import app.callbacks.BadgePickListener;
import app.callbacks.PatternPickListener;

import app.adapter.ColorAdapter;
import app.adapter.EffectAdapter;
import app.adapter.PaletteAdapter;
import ads.InterstitialAdHelper;
import app.callbacks.ActionClickListener;
import app.callbacks.ApplyRunnable;
import app.callbacks.BackPressClickListener;
import app.callbacks.BackgroundOptionListener;
import app.callbacks.ColorChoiceListener;
import app.callbacks.ColorTabClickListener;
import app.callbacks.DeferredAction;
import app.callbacks.DeferredLoadRunnable;
import app.callbacks.EditConditionalRefreshTask;
import app.callbacks.DialogShowCallback;
import app.callbacks.EditOrLoadTask;
import app.callbacks.EditSyncTask;
import app.callbacks.EditRefreshTask;
import app.callbacks.FilterTabClickListener;
import app.callbacks.FloralBackgroundListener;
import app.callbacks.FrameOptionListener;
import app.callbacks.GridClickListener;
import app.callbacks.NavigationClickListener;
import app.callbacks.NeonOptionListener;
import app.callbacks.SegmentationResultListener;
import app.callbacks.OptionPickListener;
import app.callbacks.OptionSelectListener;
import app.callbacks.PermissionClickListener;
import app.callbacks.SaveImageClickListener;
import app.callbacks.SaveResultCallback;
import callbacks.SettingsDialogListener;
import app.callbacks.SettingsNavClickListener;
import app.callbacks.RatingNavClickListener;
import app.callbacks.SolidOptionListener;
import app.callbacks.TabClickListener;
import app.callbacks.TabPasswordClickListener;
import app.callbacks.ImageSegmentationTask;
import app.callbacks.TabSwitchClickListener;
import app.callbacks.TextOptionListener;
import app.callbacks.TextPixArtListener;
import app.callbacks.LoadOrHideTask;
import app.callbacks.CountdownOrSelectTask;
import app.callbacks.LoadOrWorkTask;
import app.callbacks.SelectOrCallbackTask;
import app.callbacks.TabSelectTask;
import app.dialog.ExitDialog;
import app.dialog.LoadingDialog;
import gesture.ImageTouchListener;
import app.task.BackgroundTask;

/**
 * Keeps the editor state in public fields, so the separate listener and task classes, which
 * receive this activity in their constructors, can reach it. The frame tab strip, the bottom bar
 * and the back button each drive their own listener objects, defined in onCreate and below.
 */
public class EditActivity extends ActivityHolder implements TabLayout.OnTabSelectedListener, View.OnClickListener, PaletteAdapter.PaletteHost, ExitDialog.ExitListener {

    public static final int DEFAULT_INDEX = 0;
    public LinearLayoutManager solidLayoutManager;
    public LinearLayoutManager natureLayoutManager;
    public RelativeLayout loadingLayout, outerLoadingLayout, previewContainer;
    public ImageView previewImage;
    /**
     * Names returned by the last AssetManager.list call in a show*List method, relative to the
     * listed folder; the empty catch blocks leave the previous value in place when listing throws.
     */
    public String[] assetNames;
    public MaterialButton proceedButton;
    public String[] permissions;
    public MaterialCardView previewButton;
    /**
     * checkPermission fills this with every entry of permissions. permissionLauncher refills it
     * with the entries for which the system would show a rationale.
     */
    public ArrayList<String> rationalePermissions;
    /**
     * Bitmap decoded from the picked image Uri; it keeps its previous value, null at first, when
     * decoding throws IOException.
     */
    public Bitmap selectedBitmap;
    public Uri selectedImageUri;
    public ImageTouchListener touchListener;
    public RecyclerView colorRecycler, bgRecycler, artRecycler, borderRecycler;
    public ExitDialog.ExitListener dialogListener;
    public NavigationBarView bottomNavigation;
    /**
     * Each *Position is the 1-based row of the last pick in its list, where row 0 is the "ic_none"
     * entry. setupFromIntent sets the one for the opening type to the Intent's position plus one,
     * and frameTabListener passes these values back to the show*List methods.
     */
    public int patternPosition, bgPosition, badgePosition, textPosition, flagPosition, neonPosition, nftPosition, framePosition, solidPosition, floralPosition, cutePosition, naturePosition, dripArtPosition, pixArtPosition;
    public ImageView bgColorImage, bgImage, personImage, frontImage, backImage;
    public RelativeLayout bgContainer, frameContainer, artContainer, colorContainer, editLayout;
    public ConstraintLayout editArea;
    public LinearLayout colorUpper, bgUpper, artUpper, frameUpper, seekBarContainer;
    public TabLayout frameTabLayout;
    public TabLayout.Tab selectedTab;
    public MaterialButton addImageButton;
    public TextView patternText, bgText, solidColorText, gradientText, dripArtText, pixArtText, artColorText;
    public ImageView backArrow;
    public OnBackPressedCallback backCallback;
    public LinearLayoutManager patternLayoutManager, bgLayoutManager, pixArtLayoutManager, dripArtLayoutManager, badgeLayoutManager, textLayoutManager, neonLayoutManager, nftLayoutManager, flagLayoutManager, frameLayoutManager, floralLayoutManager, cuteLayoutManager;
    public InterstitialAdHelper interstitialAd;
    /**
     * The bg and pattern cases of setupFromIntent pass patternKeys along with their prefix and
     * position. Every other frame case passes effectKeys, and pixArt and dripArt each add one
     * prefix-plus-position key to effectKeys directly.
     */
    public ArrayList<String> patternKeys = new ArrayList<>();
    public ArrayList<String> effectKeys = new ArrayList<>();
    /**
     * When true, the next back press shows the "Do you want to exit?" dialog and resets the flag
     * to false; otherwise back shows "Exit without saving?".
     */
    public boolean exitPending = false;
    /**
     * pickMode decides what follows a granted storage permission: true opens the image picker,
     * false saves the image. isArtMode is true only while the art panel is active, and is set both
     * by setupFromIntent and by the bottom bar.
     */
    public boolean pickMode = false, isArtMode = false;
    /**
     * zoomLevel is the starting row passed to showColorList in onCreate, still 0 at that point.
     */
    public int zoomLevel = 0, offsetX = 0, offsetY = 0;
    public boolean isProcessing = false;
    /**
     * True while the background, frame or color panel is active and false for the art panel; every
     * assignment in setupFromIntent and the bottom bar sets it to the opposite of isArtMode.
     */
    public boolean isFrameStyle = false;
    public int counter = 0;
    public SeekBar artZoomSeekBar;
    /**
     * Uri of the last MediaStore row created by a save. saveToFile sets it below Android 10, where
     * insert may return null; saveBitmapToDownloads sets it from Android 10 on.
     */
    public Uri savedImageUri;
    /**
     * effectType is the Intent's "type" extra and selects the branch of setupFromIntent.
     * selectedImagePath is imageList's entry at position for every type except bg and pattern,
     * which leave it null.
     */
    public String effectType, selectedImagePath = null;
    /**
     * The Intent's "position" extra, 0-based and 0 when absent. It indexes imageList, and for
     * dripArt also backList and frontList.
     */
    public int position;
    /**
     * Starts empty but is replaced by the Intent's "bgPatternList" extra, which is null when the
     * Intent lacks it.
     */
    public ArrayList<String> bgPatternList = new ArrayList<>();
    /**
     * assetList is the list the current picker shows, with "ic_none" at index 0 and
     * folder-prefixed asset paths after it; show*List and useListOf replace it. imageList,
     * backList and frontList come from the Intent and are indexed by position.
     */
    public ArrayList<String> assetList = new ArrayList<>(), imageList, backList, frontList;
    /**
     * Set to true only by the bg branch of setupFromIntent; nothing in this class resets it.
     */
    public boolean isBgMode;

    /**
     * Binds views, builds the frame tabs and the recycler layout managers, and wires every click,
     * touch and seek handler. Only then does it call setupFromIntent, which depends on all of
     * these views and on the tabs existing. The back callback is registered last.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // Throws NullPointerException when the theme gives no support action bar, so the screen
        // needs a theme that has one, even though it is hidden at once.
        Objects.requireNonNull(actionBar);
        actionBar.hide();

        touchListener = new ImageTouchListener();
        // The back callback passes this field to ExitDialog as its ExitListener.
        dialogListener = this;
        frameTabLayout = findViewById(R.id.frame_tab_layout);
        colorRecycler = findViewById(R.id.color_recycler);
        bgRecycler = findViewById(R.id.bg_recycler);
        artRecycler = findViewById(R.id.art_recycler);
        borderRecycler = findViewById(R.id.border_recycler);
        bottomNavigation = findViewById(R.id.bottom_navigation_bar);
        bgContainer = findViewById(R.id.bg_container);
        frameContainer = findViewById(R.id.frame_container);
        artContainer = findViewById(R.id.art_container);
        colorContainer = findViewById(R.id.color_container);
        editLayout = findViewById(R.id.edit_relative);
        previewContainer = findViewById(R.id.preview_container);
        loadingLayout = findViewById(R.id.loading_layout);
        outerLoadingLayout = findViewById(R.id.outer_loading_layout);
        editArea = findViewById(R.id.edit_area);
        colorUpper = findViewById(R.id.color_upper);
        bgUpper = findViewById(R.id.bg_upper);
        artUpper = findViewById(R.id.art_upper);
        frameUpper = findViewById(R.id.frame_upper);
        seekBarContainer = findViewById(R.id.seek_bar_container);
        bgColorImage = findViewById(R.id.bg_color_img);
        bgImage = findViewById(R.id.bg_img);
        personImage = findViewById(R.id.person_img);
        frontImage = findViewById(R.id.edit_front_image);
        backImage = findViewById(R.id.edit_back_image);
        previewImage = findViewById(R.id.preview_img);
        backArrow = findViewById(R.id.back_arrow);
        ImageView previewProceed = findViewById(R.id.cancel_preview);
        addImageButton = findViewById(R.id.add_image);
        ImageView saveImage = findViewById(R.id.save_img_btn);

        interstitialAd = new InterstitialAdHelper(getApplicationContext(), this, getResources().getString(R.string.interstitial_ad));
        patternText = findViewById(R.id.pattern_txt);
        bgText = findViewById(R.id.bg_txt);
        solidColorText = findViewById(R.id.solid_color_txt);
        gradientText = findViewById(R.id.gradient_txt);
        dripArtText = findViewById(R.id.drip_art_txt);
        pixArtText = findViewById(R.id.pix_art_txt);
        artColorText = findViewById(R.id.art_color_txt);
        proceedButton = findViewById(R.id.preview_proceed_btn);
        previewButton = findViewById(R.id.preview_button);

        // bottomNavListener is an instance field initialised during construction, so it is already
        // set when onCreate runs.
        bottomNavigation.setOnItemSelectedListener(bottomNavListener);

        // Set permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 on, only the media-images permission is requested.
            // permissionLauncher walks this array by index, so the order of entries matters.
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10 to 12 request read access only.
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            // Below Android 10, write access is requested too; saveToFile writes a file under the
            // external storage root.
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }

        // Tabs are added in a fixed order: Badge 0, Text 1, Flag 2, Neon 3, NFT 4, Frame 5, Solid
        // 6, Floral 7, Cute 8, Nature 9. The switch in frameTabListener and the
        // frameTabLayout.getTabAt(n) calls in setupFromIntent both use these numbers. Reordering or
        // inserting a tab means updating both places.
        TabLayout.Tab badgeTab = frameTabLayout.newTab();
        badgeTab.setText("Badge");
        // The second argument of addTab selects the tab only while the strip is empty, so Badge,
        // added first, becomes the selected tab. frameTabListener is registered later, so this
        // selection builds no list.
        frameTabLayout.addTab(badgeTab, frameTabLayout.getTabCount() == 0);
        TabLayout.Tab textTab = frameTabLayout.newTab();
        textTab.setText("Text");
        frameTabLayout.addTab(textTab, frameTabLayout.getTabCount() == 0);
        TabLayout.Tab flagTab = frameTabLayout.newTab();
        flagTab.setText("Flag");
        frameTabLayout.addTab(flagTab, frameTabLayout.getTabCount() == 0);
        TabLayout.Tab neonTab = frameTabLayout.newTab();
        neonTab.setText("Neon");
        frameTabLayout.addTab(neonTab, frameTabLayout.getTabCount() == 0);
        TabLayout.Tab nftTab = frameTabLayout.newTab();
        nftTab.setText("NFT");
        frameTabLayout.addTab(nftTab, frameTabLayout.getTabCount() == 0);
        TabLayout.Tab frameTab = frameTabLayout.newTab();
        frameTab.setText("Frame");
        frameTabLayout.addTab(frameTab, frameTabLayout.getTabCount() == 0);
        TabLayout.Tab solidTab = frameTabLayout.newTab();
        solidTab.setText("Solid");
        frameTabLayout.addTab(solidTab, frameTabLayout.getTabCount() == 0);
        TabLayout.Tab floralTab = frameTabLayout.newTab();
        floralTab.setText("Floral");
        frameTabLayout.addTab(floralTab, frameTabLayout.getTabCount() == 0);
        TabLayout.Tab cuteTab = frameTabLayout.newTab();
        cuteTab.setText("Cute");
        frameTabLayout.addTab(cuteTab, frameTabLayout.getTabCount() == 0);
        TabLayout.Tab natureTab = frameTabLayout.newTab();
        natureTab.setText("Nature");
        frameTabLayout.addTab(natureTab, frameTabLayout.getTabCount() == 0);
        // 0 is TabLayout.GRAVITY_FILL.
        frameTabLayout.setTabGravity(0);

        // Each list gets its own horizontal LinearLayoutManager, so switching a recycler between
        // lists swaps managers and each list keeps its own scroll state. A manager may belong to
        // only one RecyclerView at a time. That holds here: the bg and pattern managers go only to
        // bgRecycler, the pix and drip ones only to artRecycler, and the rest only to
        // borderRecycler.
        patternLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        bgLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        pixArtLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        dripArtLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        badgeLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        textLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        neonLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        nftLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        flagLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        frameLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        cuteLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        floralLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        solidLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        natureLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);

        TabLayout tabLayout = frameTabLayout;
        // Maps each frame tab to the show*List method of its category. It passes that category's
        // stored position, so the list reopens scrolled to the last pick, and the same row goes to
        // the adapter.
        TabLayout.OnTabSelectedListener frameTabListener = new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the tab that is already selected rebuilds its list exactly as a new
                // selection would.
                onTabSelected(tab);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        showBadgeList(badgePosition);
                        break;
                    case 1:
                        showTextList(textPosition);
                        break;
                    case 2:
                        showFlagList(flagPosition);
                        break;
                    case 3:
                        showNeonList(neonPosition);
                        break;
                    case 4:
                        showNftList(nftPosition);
                        break;
                    case 5:
                        showFrameList(framePosition);
                        break;
                    case 6:
                        showSolidList(solidPosition);
                        break;
                    case 7:
                        showFloralList(floralPosition);
                        break;
                    case 8:
                        showCuteList(cutePosition);
                        break;
                    case 9:
                        showNatureList(naturePosition);
                        break;
                    default:
                        break;
                }
            }
        };
        // Registered after the tabs exist, so the automatic selection of Badge during addTab
        // triggers no list; the first list comes from setupFromIntent.
        tabLayout.addOnTabSelectedListener(frameTabListener);

        // The solid-color label starts with the bottom_border background, and the color list
        // starts at row zoomLevel.
        solidColorText.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bottom_border));
        showColorList(zoomLevel);
        artZoomSeekBar = findViewById(R.id.art_zoom_seek_bar);
        artZoomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress linearly to scale: 0 gives 1.0, 50 gives 2.0 and 100 gives 3.0.
                // The scale is applied to both art layers on both axes, so the layers stay
                // aligned. loadAssetImage resets the bar when a front image loads with
                // scaleOnLoad.
                float scaleFactor = 1.0f + (progress / 50.0f);
                backImage.setScaleX(scaleFactor);
                frontImage.setScaleX(scaleFactor);
                backImage.setScaleY(scaleFactor);
                frontImage.setScaleY(scaleFactor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Each label, button and image handler lives in its own listener class, constructed with
        // this activity and the integer given here.
        solidColorText.setOnClickListener(new RatingNavClickListener(this, 0));
        gradientText.setOnClickListener(new FilterTabClickListener(this));
        patternText.setOnClickListener(new ColorTabClickListener(this, 0));
        bgText.setOnClickListener(new TabSwitchClickListener(this, 0));
        dripArtText.setOnClickListener(new TabPasswordClickListener(this, 0));
        pixArtText.setOnClickListener(new TabClickListener(this, 0));
        artColorText.setOnClickListener(new GridClickListener(this, 0));
        addImageButton.setOnClickListener(new PermissionClickListener(this, 0));

        proceedButton.setOnClickListener(new NavigationClickListener(this, 0));

        // Touches on the person layer go to the single ImageTouchListener created at the start of
        // onCreate.
        personImage.setOnTouchListener(touchListener);

        backArrow.setOnClickListener(new BackPressClickListener(this, 0));
        saveImage.setOnClickListener(new SettingsNavClickListener(this, 0));
        previewButton.setOnClickListener(new SaveImageClickListener(this, 0));
        previewProceed.setOnClickListener(new ActionClickListener(this, 0));

        // Must follow the findViewById calls and the tab creation, because it changes view
        // visibility, selects tabs and fills the recyclers.
        setupFromIntent();

        // Handle back press
        backCallback = new OnBackPressedCallback(true) {
            // An open preview takes priority: the first back press hides it, and only a back press
            // with the preview hidden shows an exit dialog. The callback is created enabled, so it
            // handles back instead of the default finish.
            @Override
            public void handleOnBackPressed() {
                if (previewContainer.getVisibility() == View.VISIBLE) {
                    previewContainer.setVisibility(View.GONE);
                } else {
                    if (exitPending) {
                        exitPending = false;
                        ExitDialog dialog = new ExitDialog(EditActivity.this, dialogListener, "Do you want to exit?");
                        dialog.show();
                    } else {
                        ExitDialog dialog = new ExitDialog(EditActivity.this, dialogListener, "Exit without saving?");
                        dialog.show();
                    }
                }
            }
        };
        // Passing this as the LifecycleOwner ties the callback to the activity's lifecycle, so it
        // is removed when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    /**
     * Each branch shows one of the four containers and its matching upper bar, sets the art and
     * frame flags, and returns true so the item shows as selected. An unknown item id returns
     * false and changes nothing.
     */
    public final NavigationBarView.OnItemSelectedListener bottomNavListener = new NavigationBarView.OnItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            int itemId = item.getItemId();
            if (itemId == R.id.bottom_bg) {
                bgContainer.setVisibility(View.VISIBLE);
                colorContainer.setVisibility(View.GONE);
                frameContainer.setVisibility(View.GONE);
                artContainer.setVisibility(View.GONE);
                bgUpper.setVisibility(View.VISIBLE);
                colorUpper.setVisibility(View.GONE);
                frameUpper.setVisibility(View.GONE);
                artUpper.setVisibility(View.GONE);
                isArtMode = false;
                isFrameStyle = true;
                // Points assetList at the list already loaded in the background recycler, so pick
                // positions keep matching what this panel shows.
                useListOf(bgRecycler);
                return true;
            }
            if (itemId == R.id.bottom_frame) {
                bgContainer.setVisibility(View.GONE);
                colorContainer.setVisibility(View.GONE);
                frameContainer.setVisibility(View.VISIBLE);
                artContainer.setVisibility(View.GONE);
                bgUpper.setVisibility(View.GONE);
                colorUpper.setVisibility(View.GONE);
                frameUpper.setVisibility(View.VISIBLE);
                artUpper.setVisibility(View.GONE);
                isArtMode = false;
                isFrameStyle = true;
                useListOf(borderRecycler);
                return true;
            }
            if (itemId == R.id.bottom_art) {
                bgContainer.setVisibility(View.GONE);
                colorContainer.setVisibility(View.GONE);
                frameContainer.setVisibility(View.GONE);
                artContainer.setVisibility(View.VISIBLE);
                bgUpper.setVisibility(View.GONE);
                colorUpper.setVisibility(View.GONE);
                frameUpper.setVisibility(View.GONE);
                artUpper.setVisibility(View.VISIBLE);
                isArtMode = true;
                isFrameStyle = false;
                useListOf(artRecycler);
                return true;
            }
            // This branch does not call useListOf, so assetList keeps the list of the panel that
            // was shown before.
            if (itemId == R.id.bottom_color) {
                bgContainer.setVisibility(View.GONE);
                colorContainer.setVisibility(View.VISIBLE);
                frameContainer.setVisibility(View.GONE);
                artContainer.setVisibility(View.GONE);
                bgUpper.setVisibility(View.GONE);
                colorUpper.setVisibility(View.VISIBLE);
                frameUpper.setVisibility(View.GONE);
                artUpper.setVisibility(View.GONE);
                isArtMode = false;
                isFrameStyle = true;
                return true;
            }
            return false;
        }
    };

    /** The pickers index assetList, so it follows the list shown in the panel switched to. */
    void useListOf(RecyclerView recycler) {
        // A recycler with no adapter, or with an adapter of another type, leaves assetList
        // unchanged. Otherwise assetList becomes a new ArrayList holding the adapter's effects
        // entries.
        if (recycler.getAdapter() instanceof EffectAdapter) {
            assetList = new ArrayList<>(((EffectAdapter) recycler.getAdapter()).effects);
        }
    }

    public final void setupFromIntent() {
        // Every extra is read up front. The array-list extras are null when absent, and position
        // falls back to 0.
        effectType = getIntent().getStringExtra("type");
        position = getIntent().getIntExtra("position", 0);
        imageList = getIntent().getStringArrayListExtra("list");
        bgPatternList = getIntent().getStringArrayListExtra("bgPatternList");
        backList = getIntent().getStringArrayListExtra("backList");
        frontList = getIntent().getStringArrayListExtra("frontList");

        // Clones the edit area's current constraints, forces editLayout to a 1:1 aspect ratio and
        // applies the constraints back. The area that saveImage later renders is therefore laid
        // out square.
        androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
        constraintSet.clone(editArea);
        constraintSet.setDimensionRatio(editLayout.getId(), "1:1");
        constraintSet.applyTo(editArea);

        // The person layer starts with the bundled model_1 drawable.
        personImage.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.model_1));

        // Collects an EffectId for each type: pattern 1, bg 2, badge 3, frame 4, text 5, flag 6,
        // neon 7, nft 8, solid 9, floral 10, cute 11, nature 12, dripArt 13, pixArt 14.
        Bundle eventParams = new Bundle();
        // A null type throws NullPointerException here. A type with no matching case leaves every
        // panel as the layout declares it. Each case reads imageList at position, so the "list"
        // extra must be present and must cover that index.
        switch (effectType) {
            // The bg and pattern cases share the background panel. Each makes its own label
            // unclickable and the other label clickable, so only the inactive sub-list can be
            // switched to.
            case "bg":
                eventParams.putInt("EffectId", 2);
                isFrameStyle = true;
                isBgMode = true;
                isArtMode = false;
                outerLoadingLayout.setVisibility(View.VISIBLE);
                bgContainer.setVisibility(View.VISIBLE);
                colorContainer.setVisibility(View.GONE);
                frameContainer.setVisibility(View.GONE);
                artContainer.setVisibility(View.GONE);
                bgUpper.setVisibility(View.VISIBLE);
                colorUpper.setVisibility(View.GONE);
                frameUpper.setVisibility(View.GONE);
                artUpper.setVisibility(View.GONE);
                patternText.setClickable(true);
                bgText.setClickable(false);
                bottomNavigation.setSelectedItemId(R.id.bottom_bg);
                d.a_2.d(this, R.color.white, bgText);
                a0_2.d(this, R.drawable.bottom_border, bgText);
                d.a_2.d(this, R.color.unSelectedTextColor, patternText);
                patternText.setBackgroundResource(0);
                d1.a_2.d(this, R.color.pattern_bg_color, bgColorImage);
                imageList.get(position);
                // Adds one because row 0 of every list is "ic_none": an Intent position of 0
                // selects row 1, the first real asset.
                bgPosition = position + 1;
                // postDelayed schedules a DeferredLoadRunnable for this activity to run 1500 ms
                // later.
                m_2.f(d1.a_2.b("bg_"), bgPosition, patternKeys).postDelayed(new DeferredLoadRunnable(this, 0), 1500L);
                // Builds the list from the bg folder into bgRecycler and scrolls it to bgPosition.
                showBgList(position + 1);
                break;
            case "pattern":
                eventParams.putInt("EffectId", 1);
                isFrameStyle = true;
                isArtMode = false;
                outerLoadingLayout.setVisibility(View.VISIBLE);
                bgContainer.setVisibility(View.VISIBLE);
                colorContainer.setVisibility(View.GONE);
                frameContainer.setVisibility(View.GONE);
                artContainer.setVisibility(View.GONE);
                bgUpper.setVisibility(View.VISIBLE);
                colorUpper.setVisibility(View.GONE);
                frameUpper.setVisibility(View.GONE);
                artUpper.setVisibility(View.GONE);
                patternText.setClickable(false);
                bgText.setClickable(true);
                bottomNavigation.setSelectedItemId(R.id.bottom_bg);
                d.a_2.d(this, R.color.white, patternText);
                a0_2.d(this, R.drawable.bottom_border, patternText);
                d.a_2.d(this, R.color.unSelectedTextColor, bgText);
                bgText.setBackgroundResource(0);
                d1.a_2.d(this, R.color.pattern_bg_color, bgColorImage);
                imageList.get(position);
                // Mirrors the bg case but uses the pattern folder and patternPosition, and leaves
                // the background label clickable instead.
                patternPosition = position + 1;
                m_2.f(d1.a_2.b("pattern_"), patternPosition, patternKeys).postDelayed(new DeferredLoadRunnable(this, 0), 1500L);
                showPatternList(position + 1);
                break;
            // The frame-panel cases differ only in tab index, folder prefix, position field and
            // the tasks they post. Each one shows the frame container, selects the bottom frame
            // item and stores the matching tab in selectedTab.
            case "text":
                eventParams.putInt("EffectId", 5);
                isFrameStyle = true;
                isArtMode = false;
                outerLoadingLayout.setVisibility(View.VISIBLE);
                bgContainer.setVisibility(View.GONE);
                colorContainer.setVisibility(View.GONE);
                frameContainer.setVisibility(View.VISIBLE);
                artContainer.setVisibility(View.GONE);
                bgUpper.setVisibility(View.GONE);
                colorUpper.setVisibility(View.GONE);
                frameUpper.setVisibility(View.VISIBLE);
                artUpper.setVisibility(View.GONE);
                bottomNavigation.setSelectedItemId(R.id.bottom_frame);
                // The index passed to getTabAt must match the tab order built in onCreate: Text is 1
                // here, Badge 0, Nature 9.
                selectedTab = frameTabLayout.getTabAt(1);
                // getTabAt returns null for an index outside the strip; in that case the tab work
                // is skipped rather than throwing.
                if (selectedTab != null) {
                    // Selecting Text fires frameTabListener at once. The listener builds the list
                    // with the current textPosition, the field default 0 on first entry, because
                    // textPosition is only set below. The showTextList call at the end of this
                    // case then rebuilds the list at the Intent's position.
                    selectedTab.select();
                    // post runs the task on the main thread after the current work finishes, so
                    // the task sees the tab strip as this method leaves it.
                    frameTabLayout.post(new EditRefreshTask(this, 1));
                }
                d1.a_2.d(this, R.color.pattern_bg_color, bgColorImage);
                selectedImagePath = imageList.get(position);
                textPosition = position + 1;
                // The frame-panel cases pass effectKeys where bg and pattern pass patternKeys. The
                // task scheduled here runs 1500 ms later.
                m_2.f(d1.a_2.b("text_"), textPosition, effectKeys).postDelayed(new EditConditionalRefreshTask(this, 1), 1500L);
                showTextList(position + 1);
                break;
            case "badge":
                eventParams.putInt("EffectId", 3);
                isFrameStyle = true;
                isArtMode = false;
                outerLoadingLayout.setVisibility(View.VISIBLE);
                bgContainer.setVisibility(View.GONE);
                colorContainer.setVisibility(View.GONE);
                frameContainer.setVisibility(View.VISIBLE);
                artContainer.setVisibility(View.GONE);
                bgUpper.setVisibility(View.GONE);
                colorUpper.setVisibility(View.GONE);
                frameUpper.setVisibility(View.VISIBLE);
                artUpper.setVisibility(View.GONE);
                bottomNavigation.setSelectedItemId(R.id.bottom_frame);
                // Badge is tab 0, already selected by addTab in onCreate, and this case does not
                // call select itself.
                selectedTab = frameTabLayout.getTabAt(0);
                if (selectedTab != null) {
                    frameTabLayout.post(new SelectOrCallbackTask(this, 1));
                }
                d1.a_2.d(this, R.color.pattern_bg_color, bgColorImage);
                selectedImagePath = imageList.get(position);
                badgePosition = position + 1;
                m_2.f(d1.a_2.b("badge_"), badgePosition, effectKeys).postDelayed(new LoadOrHideTask(this, 1), 1500L);
                showBadgeList(position + 1);
                break;
            case "flag":
                eventParams.putInt("EffectId", 6);
                isFrameStyle = true;
                isArtMode = false;
                outerLoadingLayout.setVisibility(View.VISIBLE);
                bgContainer.setVisibility(View.GONE);
                colorContainer.setVisibility(View.GONE);
                frameContainer.setVisibility(View.VISIBLE);
                artContainer.setVisibility(View.GONE);
                bgUpper.setVisibility(View.GONE);
                colorUpper.setVisibility(View.GONE);
                frameUpper.setVisibility(View.VISIBLE);
                artUpper.setVisibility(View.GONE);
                bottomNavigation.setSelectedItemId(R.id.bottom_frame);
                // Unlike the text case, this case and the later frame cases store the tab without
                // calling select. frameTabListener therefore does not fire here, and the list
                // comes only from the show call at the end of the case.
                selectedTab = frameTabLayout.getTabAt(2);
                if (selectedTab != null) {
                    frameTabLayout.post(new EditSyncTask(this, 1));
                }
                d1.a_2.d(this, R.color.pattern_bg_color, bgColorImage);
                selectedImagePath = imageList.get(position);
                flagPosition = position + 1;
                m_2.f(d1.a_2.b("flag_"), flagPosition, effectKeys).postDelayed(new EditOrLoadTask(this, 1), 1500L);
                showFlagList(position + 1);
                break;
            case "neon":
                eventParams.putInt("EffectId", 7);
                isFrameStyle = true;
                isArtMode = false;
                outerLoadingLayout.setVisibility(View.VISIBLE);
                bgContainer.setVisibility(View.GONE);
                colorContainer.setVisibility(View.GONE);
                frameContainer.setVisibility(View.VISIBLE);
                artContainer.setVisibility(View.GONE);
                bgUpper.setVisibility(View.GONE);
                colorUpper.setVisibility(View.GONE);
                frameUpper.setVisibility(View.VISIBLE);
                artUpper.setVisibility(View.GONE);
                bottomNavigation.setSelectedItemId(R.id.bottom_frame);
                selectedTab = frameTabLayout.getTabAt(3);
                if (selectedTab != null) {
                    frameTabLayout.post(new ApplyRunnable(this, 0));
                }
                d1.a_2.d(this, R.color.pattern_bg_color, bgColorImage);
                selectedImagePath = imageList.get(position);
                neonPosition = position + 1;
                m_2.f(d1.a_2.b("neon_"), neonPosition, effectKeys).postDelayed(new EditRefreshTask(this, 0), 1500L);
                showNeonList(position + 1);
                break;
            case "nft":
                eventParams.putInt("EffectId", 8);
                isFrameStyle = true;
                isArtMode = false;
                outerLoadingLayout.setVisibility(View.VISIBLE);
                bgContainer.setVisibility(View.GONE);
                colorContainer.setVisibility(View.GONE);
                frameContainer.setVisibility(View.VISIBLE);
                artContainer.setVisibility(View.GONE);
                bgUpper.setVisibility(View.GONE);
                colorUpper.setVisibility(View.GONE);
                frameUpper.setVisibility(View.VISIBLE);
                artUpper.setVisibility(View.GONE);
                bottomNavigation.setSelectedItemId(R.id.bottom_frame);
                selectedTab = frameTabLayout.getTabAt(4);
                if (selectedTab != null) {
                    frameTabLayout.post(new EditConditionalRefreshTask(this, 0));
                }
                d1.a_2.d(this, R.color.pattern_bg_color, bgColorImage);
                selectedImagePath = imageList.get(position);
                nftPosition = position + 1;
                m_2.f(d1.a_2.b("nft_"), nftPosition, effectKeys).postDelayed(new EditSyncTask(this, 0), 1500L);
                showNftList(position + 1);
                break;
            case "frame":
                eventParams.putInt("EffectId", 4);
                isFrameStyle = true;
                isArtMode = false;
                outerLoadingLayout.setVisibility(View.VISIBLE);
                bgContainer.setVisibility(View.GONE);
                colorContainer.setVisibility(View.GONE);
                frameContainer.setVisibility(View.VISIBLE);
                artContainer.setVisibility(View.GONE);
                bgUpper.setVisibility(View.GONE);
                colorUpper.setVisibility(View.GONE);
                frameUpper.setVisibility(View.VISIBLE);
                artUpper.setVisibility(View.GONE);
                bottomNavigation.setSelectedItemId(R.id.bottom_frame);
                selectedTab = frameTabLayout.getTabAt(5);
                if (selectedTab != null) {
                    frameTabLayout.post(new DeferredLoadRunnable(this, 1));
                }
                d1.a_2.d(this, R.color.pattern_bg_color, bgColorImage);
                selectedImagePath = imageList.get(position);
                framePosition = position + 1;
                m_2.f(d1.a_2.b("frame_"), framePosition, effectKeys).postDelayed(new ApplyRunnable(this, 1), 1500L);
                showFrameList(position + 1);
                break;
            case "solid":
                eventParams.putInt("EffectId", 9);
                isFrameStyle = true;
                isArtMode = false;
                outerLoadingLayout.setVisibility(View.VISIBLE);
                bgContainer.setVisibility(View.GONE);
                colorContainer.setVisibility(View.GONE);
                frameContainer.setVisibility(View.VISIBLE);
                artContainer.setVisibility(View.GONE);
                bgUpper.setVisibility(View.GONE);
                colorUpper.setVisibility(View.GONE);
                frameUpper.setVisibility(View.VISIBLE);
                artUpper.setVisibility(View.GONE);
                bottomNavigation.setSelectedItemId(R.id.bottom_frame);
                selectedTab = frameTabLayout.getTabAt(6);
                if (selectedTab != null) {
                    frameTabLayout.post(new EditOrLoadTask(this, 0));
                }
                d1.a_2.d(this, R.color.pattern_bg_color, bgColorImage);
                selectedImagePath = imageList.get(position);
                solidPosition = position + 1;
                m_2.f(d1.a_2.b("solid_"), solidPosition, effectKeys).postDelayed(new LoadOrHideTask(this, 1), 1500L);
                showSolidList(position + 1);
                break;
            case "floral":
                eventParams.putInt("EffectId", 10);
                isFrameStyle = true;
                isArtMode = false;
                outerLoadingLayout.setVisibility(View.VISIBLE);
                bgContainer.setVisibility(View.GONE);
                colorContainer.setVisibility(View.GONE);
                frameContainer.setVisibility(View.VISIBLE);
                artContainer.setVisibility(View.GONE);
                bgUpper.setVisibility(View.GONE);
                colorUpper.setVisibility(View.GONE);
                frameUpper.setVisibility(View.VISIBLE);
                artUpper.setVisibility(View.GONE);
                bottomNavigation.setSelectedItemId(R.id.bottom_frame);
                selectedTab = frameTabLayout.getTabAt(7);
                if (selectedTab != null) {
                    frameTabLayout.post(new ImageSegmentationTask(this, 1));
                }
                d1.a_2.d(this, R.color.pattern_bg_color, bgColorImage);
                selectedImagePath = imageList.get(position);
                floralPosition = position + 1;
                m_2.f(d1.a_2.b("floral_"), floralPosition, effectKeys).postDelayed(new LoadOrHideTask(this, 1), 1500L);
                showFloralList(position + 1);
                break;
            case "cute":
                eventParams.putInt("EffectId", 11);
                isFrameStyle = true;
                isArtMode = false;
                outerLoadingLayout.setVisibility(View.VISIBLE);
                bgContainer.setVisibility(View.GONE);
                colorContainer.setVisibility(View.GONE);
                frameContainer.setVisibility(View.VISIBLE);
                artContainer.setVisibility(View.GONE);
                bgUpper.setVisibility(View.GONE);
                colorUpper.setVisibility(View.GONE);
                frameUpper.setVisibility(View.VISIBLE);
                artUpper.setVisibility(View.GONE);
                bottomNavigation.setSelectedItemId(R.id.bottom_frame);
                selectedTab = frameTabLayout.getTabAt(8);
                if (selectedTab != null) {
                    frameTabLayout.post(new TabSelectTask(this, 1));
                }
                d1.a_2.d(this, R.color.pattern_bg_color, bgColorImage);
                selectedImagePath = imageList.get(position);
                cutePosition = position + 1;
                m_2.f(d1.a_2.b("cute_"), cutePosition, effectKeys).postDelayed(new DeferredAction(this, 1), 1500L);
                showCuteList(position + 1);
                break;
            case "nature":
                eventParams.putInt("EffectId", 12);
                isFrameStyle = true;
                isArtMode = false;
                outerLoadingLayout.setVisibility(View.VISIBLE);
                bgContainer.setVisibility(View.GONE);
                colorContainer.setVisibility(View.GONE);
                frameContainer.setVisibility(View.VISIBLE);
                artContainer.setVisibility(View.GONE);
                bgUpper.setVisibility(View.GONE);
                colorUpper.setVisibility(View.GONE);
                frameUpper.setVisibility(View.VISIBLE);
                artUpper.setVisibility(View.GONE);
                bottomNavigation.setSelectedItemId(R.id.bottom_frame);
                selectedTab = frameTabLayout.getTabAt(9);
                if (selectedTab != null) {
                    frameTabLayout.post(new CountdownOrSelectTask(this, 4));
                }
                d1.a_2.d(this, R.color.pattern_bg_color, bgColorImage);
                selectedImagePath = imageList.get(position);
                naturePosition = position + 1;
                m_2.f(d1.a_2.b("nature_"), naturePosition, effectKeys).postDelayed(new LoadOrWorkTask(this, 3), 1500L);
                showNatureList(position + 1);
                break;
            // The art cases skip the 1500 ms deferral. They load their images right away through
            // loadAssetImage, which hides outerLoadingLayout once Glide delivers the image.
            case "pixArt":
                isFrameStyle = false;
                isArtMode = true;
                eventParams.putInt("EffectId", 14);
                // The zoom bar is hidden for pixArt and shown for dripArt, the only type whose
                // front layer resets the bar after loading.
                seekBarContainer.setVisibility(View.GONE);
                outerLoadingLayout.setVisibility(View.VISIBLE);
                bgContainer.setVisibility(View.GONE);
                colorContainer.setVisibility(View.GONE);
                frameContainer.setVisibility(View.GONE);
                artContainer.setVisibility(View.VISIBLE);
                bgUpper.setVisibility(View.GONE);
                colorUpper.setVisibility(View.GONE);
                frameUpper.setVisibility(View.GONE);
                artUpper.setVisibility(View.VISIBLE);
                bottomNavigation.setSelectedItemId(R.id.bottom_art);
                dripArtText.setClickable(true);
                pixArtText.setClickable(false);
                d.a_2.d(this, R.color.white, pixArtText);
                a0_2.d(this, R.drawable.bottom_border, pixArtText);
                d.a_2.d(this, R.color.unSelectedTextColor_1, dripArtText);
                dripArtText.setBackgroundResource(0);
                d.a_2.d(this, R.color.unSelectedTextColor_1, artColorText);
                artColorText.setBackgroundResource(0);
                d1.a_2.d(this, R.color.pattern_bg_color, bgColorImage);
                selectedImagePath = imageList.get(position);
                pixArtPosition = position + 1;
                effectKeys.add(d1.a_2.b("pix_art_").append(pixArtPosition).toString());
                // Loads the chosen pix art path into the front layer with scaleOnLoad false, so
                // the zoom bar and the current scale stay as they are.
                loadAssetImage(selectedImagePath, frontImage, false);
                showPixArtList(position + 1);
                break;
            // dripArt reads three parallel lists at the same position: imageList for
            // selectedImagePath, backList for the back layer and frontList for the front layer.
            case "dripArt":
                isFrameStyle = false;
                isArtMode = true;
                eventParams.putInt("EffectId", 13);
                seekBarContainer.setVisibility(View.VISIBLE);
                outerLoadingLayout.setVisibility(View.VISIBLE);
                bgContainer.setVisibility(View.GONE);
                colorContainer.setVisibility(View.GONE);
                frameContainer.setVisibility(View.GONE);
                artContainer.setVisibility(View.VISIBLE);
                bgUpper.setVisibility(View.GONE);
                colorUpper.setVisibility(View.GONE);
                frameUpper.setVisibility(View.GONE);
                artUpper.setVisibility(View.VISIBLE);
                bottomNavigation.setSelectedItemId(R.id.bottom_art);
                dripArtText.setClickable(false);
                pixArtText.setClickable(true);
                d.a_2.d(this, R.color.white, dripArtText);
                a0_2.d(this, R.drawable.bottom_border, dripArtText);
                d.a_2.d(this, R.color.unSelectedTextColor_1, pixArtText);
                pixArtText.setBackgroundResource(0);
                d.a_2.d(this, R.color.unSelectedTextColor_1, artColorText);
                artColorText.setBackgroundResource(0);
                d1.a_2.d(this, R.color.pattern_bg_color, bgColorImage);
                selectedImagePath = imageList.get(position);
                dripArtPosition = position + 1;
                effectKeys.add(d1.a_2.b("drip_art_").append(dripArtPosition).toString());
                // ImageView.setColorFilter with a plain color uses SRC_ATOP, so every opaque pixel
                // of both layers is drawn white while transparent pixels stay transparent.
                frontImage.setColorFilter(Color.parseColor("#FFFFFF"));
                backImage.setColorFilter(Color.parseColor("#FFFFFF"));
                loadAssetImage(backList.get(position), backImage, false);
                // The back layer loads without resetting zoom. The front layer loads with
                // scaleOnLoad, which returns the seek bar and the front scale to their starting
                // values when its image is ready.
                loadAssetImage(frontList.get(position), frontImage, true);
                showDripArtList(position + 1);
                break;
        }
    }

    /**
     * Reads the named asset into memory and lets Glide decode it and show it in target. The path
     * is trimmed first, so stray spaces around a list entry do not break the lookup. Any exception
     * while opening or reading ends the method silently and leaves the target and
     * outerLoadingLayout unchanged.
     */
    public void loadAssetImage(String source, ImageView target, boolean scaleOnLoad) {
        AssetManager assets = getAssets();
        InputStream stream;
        try {
            stream = assets.open(source.trim());
            int available = stream.available();
            byte[] data = new byte[available];
            stream.read(data);
            stream.close();

            com.bumptech.glide.Glide.with(getApplicationContext())
                    .load(data)
                    .listener(new com.bumptech.glide.request.RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            // Returning false lets Glide carry on with its normal failure
                            // handling. outerLoadingLayout is hidden only on success, so it stays
                            // visible after a failed load.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            // Hides the loading layout that setupFromIntent made visible, once the
                            // image is ready.
                            outerLoadingLayout.setVisibility(View.GONE);
                            if (scaleOnLoad) {
                                // setProgress(0) fires the seek bar listener only when the
                                // progress actually changes, which also returns the back layer to
                                // 1.0. The explicit front reset applies even when the listener
                                // does not fire.
                                artZoomSeekBar.setProgress(0);
                                frontImage.setScaleX(1.0f);
                                frontImage.setScaleY(1.0f);
                            }
                            return false;
                        }
                    })
                    .into(target);
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Unlike the asset lists, the color list gets a new layout manager on every call, so it starts
     * without the previous scroll state. The index is both scrolled to and passed to ColorAdapter.
     * The listener is set after setAdapter, but still on the main thread, so it is in place before
     * any item can be tapped.
     */
    public final void showColorList(int index) {
        colorRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        RecyclerView.LayoutManager layoutManager = colorRecycler.getLayoutManager();
        Objects.requireNonNull(layoutManager);
        layoutManager.scrollToPosition(index);

        ColorAdapter adapter = new ColorAdapter(getApplicationContext(), false, index);
        colorRecycler.setAdapter(adapter);

        adapter.listener = new OptionSelectListener(this, 0);
    }

    /**
     * Every show*List method follows this pattern: list one assets folder, rebuild assetList,
     * attach the category's own layout manager, scroll, install a new EffectAdapter and set its
     * pick listener. Only the folder, the recycler, the layout manager, the third adapter argument
     * and the listener class differ.
     */
    public void showSolidList(int index) {
        try {
            AssetManager assets = getAssets();
            // AssetManager.list returns bare file names inside the folder. On IOException the
            // empty catch keeps assetNames from the previous call.
            assetNames = assets.list("solid");
        } catch (IOException e) {
        }

        if (assetNames != null) {
            // Row 0 is "ic_none", so asset rows are shifted by one. Example: names a.png and b.png
            // give ["ic_none", "solid/a.png", "solid/b.png"], and row 2 maps to b.png.
            assetList = new ArrayList<>();
            assetList.add("ic_none");
            for (String name : assetNames) {
                // The folder prefix turns each bare name into a full path relative to the assets
                // root, the form AssetManager.open accepts.
                String assetPath = "solid/" + name;
                assetList.add(assetPath);
            }
        }

        borderRecycler.setLayoutManager(solidLayoutManager);
        // Keeps up to 100 scrolled-off item views bound, so scrolling back within that range does
        // not rebind their thumbnails.
        borderRecycler.setItemViewCacheSize(100);
        RecyclerView.LayoutManager layoutManager = borderRecycler.getLayoutManager();
        Objects.requireNonNull(layoutManager);
        // The layout manager is attached before scrollToPosition, so the scroll applies to the
        // manager now in use. The row is 1-based as stored, and the same index goes to the
        // adapter.
        layoutManager.scrollToPosition(index);

        EffectAdapter adapter = new EffectAdapter(getApplicationContext(), assetList, false, false, index, false);
        borderRecycler.setAdapter(adapter);

        // The listener field is set after setAdapter; each category has its own listener class,
        // here SolidOptionListener.
        adapter.listener = new SolidOptionListener(this);
    }

    /**
     * Same steps as showSolidList, using the text folder, borderRecycler and TextOptionListener.
     */
    public void showTextList(int index) {
        try {
            AssetManager assets = getAssets();
            assetNames = assets.list("text");
        } catch (IOException e) {
        }

        if (assetNames != null) {
            assetList = new ArrayList<>();
            assetList.add("ic_none");
            for (String name : assetNames) {
                String assetPath = "text/" + name;
                assetList.add(assetPath);
            }
        }

        borderRecycler.setLayoutManager(textLayoutManager);
        borderRecycler.setItemViewCacheSize(100);
        RecyclerView.LayoutManager layoutManager = borderRecycler.getLayoutManager();
        Objects.requireNonNull(layoutManager);
        layoutManager.scrollToPosition(index);

        EffectAdapter adapter = new EffectAdapter(getApplicationContext(), assetList, false, false, index, false);
        borderRecycler.setAdapter(adapter);

        adapter.listener = new TextOptionListener(this, 0);
    }

    /**
     * Same steps using the nft folder, borderRecycler and SegmentationResultListener.
     */
    public void showNftList(int index) {
        try {
            AssetManager assets = getAssets();
            assetNames = assets.list("nft");
        } catch (IOException e) {
        }

        if (assetNames != null) {
            assetList = new ArrayList<>();
            assetList.add("ic_none");
            for (String name : assetNames) {
                String assetPath = "nft/" + name;
                assetList.add(assetPath);
            }
        }

        borderRecycler.setLayoutManager(nftLayoutManager);
        borderRecycler.setItemViewCacheSize(100);
        RecyclerView.LayoutManager layoutManager = borderRecycler.getLayoutManager();
        Objects.requireNonNull(layoutManager);
        layoutManager.scrollToPosition(index);

        EffectAdapter adapter = new EffectAdapter(getApplicationContext(), assetList, false, false, index, false);
        borderRecycler.setAdapter(adapter);

        adapter.listener = new SegmentationResultListener(this);
    }

    /**
     * Same steps using the badge folder, borderRecycler and BadgePickListener; frame tab 0 opens
     * this list.
     */
    public void showBadgeList(int index) {
        try {
            AssetManager assets = getAssets();
            assetNames = assets.list("badge");
        } catch (IOException e) {
        }

        if (assetNames != null) {
            assetList = new ArrayList<>();
            assetList.add("ic_none");
            for (String name : assetNames) {
                String assetPath = "badge/" + name;
                assetList.add(assetPath);
            }
        }

        borderRecycler.setLayoutManager(badgeLayoutManager);
        borderRecycler.setItemViewCacheSize(100);
        RecyclerView.LayoutManager layoutManager = borderRecycler.getLayoutManager();
        Objects.requireNonNull(layoutManager);
        layoutManager.scrollToPosition(index);

        EffectAdapter adapter = new EffectAdapter(getApplicationContext(), assetList, false, false, index, false);
        borderRecycler.setAdapter(adapter);

        adapter.listener = new BadgePickListener(this);
    }

    /**
     * Same steps using the flag folder, borderRecycler and OptionPickListener.
     */
    public void showFlagList(int index) {
        try {
            AssetManager assets = getAssets();
            assetNames = assets.list("flag");
        } catch (IOException e) {
        }

        if (assetNames != null) {
            assetList = new ArrayList<>();
            assetList.add("ic_none");
            for (String name : assetNames) {
                String assetPath = "flag/" + name;
                assetList.add(assetPath);
            }
        }

        borderRecycler.setLayoutManager(flagLayoutManager);
        borderRecycler.setItemViewCacheSize(100);
        RecyclerView.LayoutManager layoutManager = borderRecycler.getLayoutManager();
        Objects.requireNonNull(layoutManager);
        layoutManager.scrollToPosition(index);

        EffectAdapter adapter = new EffectAdapter(getApplicationContext(), assetList, false, false, index, false);
        borderRecycler.setAdapter(adapter);

        adapter.listener = new OptionPickListener(this, 0);
    }

    /**
     * Same steps using the floral folder, borderRecycler and BackgroundOptionListener.
     */
    public void showFloralList(int index) {
        try {
            AssetManager assets = getAssets();
            assetNames = assets.list("floral");
        } catch (IOException e) {
        }

        if (assetNames != null) {
            assetList = new ArrayList<>();
            assetList.add("ic_none");
            for (String name : assetNames) {
                String assetPath = "floral/" + name;
                assetList.add(assetPath);
            }
        }

        borderRecycler.setLayoutManager(floralLayoutManager);
        borderRecycler.setItemViewCacheSize(100);
        RecyclerView.LayoutManager layoutManager = borderRecycler.getLayoutManager();
        Objects.requireNonNull(layoutManager);
        layoutManager.scrollToPosition(index);

        EffectAdapter adapter = new EffectAdapter(getApplicationContext(), assetList, false, false, index, false);
        borderRecycler.setAdapter(adapter);

        adapter.listener = new BackgroundOptionListener(this, 0);
    }

    /**
     * Same steps using the cute folder and borderRecycler. It passes 1 to ColorChoiceListener,
     * where showDripArtList passes 0.
     */
    public void showCuteList(int index) {
        try {
            AssetManager assets = getAssets();
            assetNames = assets.list("cute");
        } catch (IOException e) {
        }

        if (assetNames != null) {
            assetList = new ArrayList<>();
            assetList.add("ic_none");
            for (String name : assetNames) {
                String assetPath = "cute/" + name;
                assetList.add(assetPath);
            }
        }

        borderRecycler.setLayoutManager(cuteLayoutManager);
        borderRecycler.setItemViewCacheSize(100);
        RecyclerView.LayoutManager layoutManager = borderRecycler.getLayoutManager();
        Objects.requireNonNull(layoutManager);
        layoutManager.scrollToPosition(index);

        EffectAdapter adapter = new EffectAdapter(getApplicationContext(), assetList, false, false, index, false);
        borderRecycler.setAdapter(adapter);

        adapter.listener = new ColorChoiceListener(this, 1);
    }

    /**
     * Fills bgRecycler rather than borderRecycler, and passes true as the adapter's third
     * argument. showPatternList does the same, while every frame and art list passes false.
     */
    public void showBgList(int index) {
        try {
            AssetManager assets = getAssets();
            assetNames = assets.list("bg");
        } catch (IOException e) {
        }

        if (assetNames != null) {
            assetList = new ArrayList<>();
            assetList.add("ic_none");
            for (String name : assetNames) {
                String assetPath = "bg/" + name;
                assetList.add(assetPath);
            }
        }

        bgRecycler.setLayoutManager(bgLayoutManager);
        bgRecycler.setItemViewCacheSize(100);
        RecyclerView.LayoutManager layoutManager = bgRecycler.getLayoutManager();
        Objects.requireNonNull(layoutManager);
        layoutManager.scrollToPosition(index);

        EffectAdapter adapter = new EffectAdapter(getApplicationContext(), assetList, true, false, index, false);
        bgRecycler.setAdapter(adapter);

        adapter.listener = new FloralBackgroundListener(this, 1);
    }

    /**
     * Shares bgRecycler with showBgList but keeps its own patternLayoutManager;
     * PatternPickListener receives the picks.
     */
    public void showPatternList(int index) {
        try {
            AssetManager assets = getAssets();
            assetNames = assets.list("pattern");
        } catch (IOException e) {
        }

        if (assetNames != null) {
            assetList = new ArrayList<>();
            assetList.add("ic_none");
            for (String name : assetNames) {
                String assetPath = "pattern/" + name;
                assetList.add(assetPath);
            }
        }

        bgRecycler.setLayoutManager(patternLayoutManager);
        bgRecycler.setItemViewCacheSize(100);
        RecyclerView.LayoutManager layoutManager = bgRecycler.getLayoutManager();
        Objects.requireNonNull(layoutManager);
        layoutManager.scrollToPosition(index);

        EffectAdapter adapter = new EffectAdapter(getApplicationContext(), assetList, true, false, index, false);
        bgRecycler.setAdapter(adapter);

        adapter.listener = new PatternPickListener(this);
    }

    /**
     * Fills artRecycler from the pix_art folder and installs TextPixArtListener.
     */
    public void showPixArtList(int index) {
        try {
            AssetManager assets = getAssets();
            assetNames = assets.list("pix_art");
        } catch (IOException e) {
        }

        if (assetNames != null) {
            assetList = new ArrayList<>();
            assetList.add("ic_none");
            for (String name : assetNames) {
                String assetPath = "pix_art/" + name;
                assetList.add(assetPath);
            }
        }

        artRecycler.setLayoutManager(pixArtLayoutManager);
        artRecycler.setItemViewCacheSize(100);
        RecyclerView.LayoutManager layoutManager = artRecycler.getLayoutManager();
        Objects.requireNonNull(layoutManager);
        layoutManager.scrollToPosition(index);

        EffectAdapter adapter = new EffectAdapter(getApplicationContext(), assetList, false, false, index, false);
        artRecycler.setAdapter(adapter);

        adapter.listener = new TextPixArtListener(this, 0);
    }

    public void showDripArtList(int index) {
        try {
            AssetManager assets = getAssets();
            // Lists the drip_art/thumb folder, so rows hold thumbnail paths under that folder. The
            // layer images in setupFromIntent come from backList and frontList instead.
            assetNames = assets.list("drip_art/thumb");
        } catch (IOException e) {
        }

        if (assetNames != null) {
            assetList = new ArrayList<>();
            assetList.add("ic_none");
            for (String name : assetNames) {
                String assetPath = "drip_art/thumb/" + name;
                assetList.add(assetPath);
            }
        }

        artRecycler.setLayoutManager(dripArtLayoutManager);
        artRecycler.setItemViewCacheSize(100);
        RecyclerView.LayoutManager layoutManager = artRecycler.getLayoutManager();
        Objects.requireNonNull(layoutManager);
        layoutManager.scrollToPosition(index);

        EffectAdapter adapter = new EffectAdapter(getApplicationContext(), assetList, false, false, index, false);
        artRecycler.setAdapter(adapter);

        adapter.listener = new ColorChoiceListener(this, 0);
    }

    /**
     * Same steps using the frame folder, borderRecycler and FrameOptionListener.
     */
    public void showFrameList(int index) {
        try {
            AssetManager assets = getAssets();
            assetNames = assets.list("frame");
        } catch (IOException e) {
        }

        if (assetNames != null) {
            assetList = new ArrayList<>();
            assetList.add("ic_none");
            for (String name : assetNames) {
                String assetPath = "frame/" + name;
                assetList.add(assetPath);
            }
        }

        borderRecycler.setLayoutManager(frameLayoutManager);
        borderRecycler.setItemViewCacheSize(100);
        RecyclerView.LayoutManager layoutManager = borderRecycler.getLayoutManager();
        Objects.requireNonNull(layoutManager);
        layoutManager.scrollToPosition(index);

        EffectAdapter adapter = new EffectAdapter(getApplicationContext(), assetList, false, false, index, false);
        borderRecycler.setAdapter(adapter);

        adapter.listener = new FrameOptionListener(this);
    }

    /**
     * Same steps using the nature folder and borderRecycler. It passes 1 to OptionSelectListener,
     * where showColorList passes 0.
     */
    public void showNatureList(int index) {
        try {
            AssetManager assets = getAssets();
            assetNames = assets.list("nature");
        } catch (IOException e) {
        }

        if (assetNames != null) {
            assetList = new ArrayList<>();
            assetList.add("ic_none");
            for (String name : assetNames) {
                String assetPath = "nature/" + name;
                assetList.add(assetPath);
            }
        }

        borderRecycler.setLayoutManager(natureLayoutManager);
        borderRecycler.setItemViewCacheSize(100);
        RecyclerView.LayoutManager layoutManager = borderRecycler.getLayoutManager();
        Objects.requireNonNull(layoutManager);
        layoutManager.scrollToPosition(index);

        EffectAdapter adapter = new EffectAdapter(getApplicationContext(), assetList, false, false, index, false);
        borderRecycler.setAdapter(adapter);

        adapter.listener = new OptionSelectListener(this, 1);
    }

    /**
     * Same steps using the neon folder, borderRecycler and NeonOptionListener.
     */
    public void showNeonList(int index) {
        try {
            AssetManager assets = getAssets();
            assetNames = assets.list("neon");
        } catch (IOException e) {
        }

        if (assetNames != null) {
            assetList = new ArrayList<>();
            assetList.add("ic_none");
            for (String name : assetNames) {
                String assetPath = "neon/" + name;
                assetList.add(assetPath);
            }
        }

        borderRecycler.setLayoutManager(neonLayoutManager);
        borderRecycler.setItemViewCacheSize(100);
        RecyclerView.LayoutManager layoutManager = borderRecycler.getLayoutManager();
        Objects.requireNonNull(layoutManager);
        layoutManager.scrollToPosition(index);

        EffectAdapter adapter = new EffectAdapter(getApplicationContext(), assetList, false, false, index, false);
        borderRecycler.setAdapter(adapter);

        adapter.listener = new NeonOptionListener(this);
    }

    /**
     * Checks only the permission passed in, but on denial requests the whole permissions array for
     * this API level through permissionLauncher. When the permission is already granted, the
     * pending action runs at once.
     */
    public final void checkPermission(String permission) {
        int permissionStatus = ContextCompat.checkSelfPermission(this, permission);
        if (permissionStatus == PackageManager.PERMISSION_DENIED) {
            rationalePermissions = new ArrayList<>();
            rationalePermissions.addAll(Arrays.asList(permissions));
            ArrayList<String> list = rationalePermissions;
            // Copies the list into a String[] because the RequestMultiplePermissions contract
            // takes an array.
            String[] permArray = new String[list.size()];
            for (int i = 0; i < permArray.length; i++) {
                permArray[i] = list.get(i);
            }
            if (permArray.length > 0) {
                permissionLauncher.launch(permArray, null);
            } else {
                showPermissionDialog();
            }
        } else {
            // Already granted: the pick or the save runs directly, with no request and no toast.
            if (pickMode) {
                launchImagePicker();
            } else {
                // Every save request in this class uses a 3264 x 3264 PNG.
                saveImage(3264, 3264, Bitmap.CompressFormat.PNG);
            }
        }
    }

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. Field initializers run during construction, before onCreate.
     */
    public ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new RequestMultiplePermissions(),
            new ActivityResultCallback() {
                @Override
                public void onActivityResult(Object result) {
                    // The RequestMultiplePermissions contract delivers a Map from permission name
                    // to a granted flag.
                    Map<String, Boolean> permissionsResult = (Map<String, Boolean>) result;
                    ArrayList<Boolean> results = new ArrayList<>(permissionsResult.values());
                    rationalePermissions = new ArrayList<>();
                    int permissionDenied = 0;
                    // Walks permissions by index, for as many entries as the result holds. A
                    // permission for which the system would show a rationale goes into
                    // rationalePermissions. One that needs no rationale and is still not granted
                    // counts as denied, as happens after the user chose not to be asked again.
                    for (int i = 0; i < results.size(); i++) {
                        if (shouldShowRequestPermissionRationale(permissions[i])) {
                            rationalePermissions.add(permissions[i]);
                        } else if (!(ContextCompat.checkSelfPermission(EditActivity.this, permissions[i]) == PackageManager.PERMISSION_GRANTED)) {
                            permissionDenied++;
                        }
                    }
                    // There are three outcomes. Any rationale permission gives a "denied" toast
                    // and stops there. Otherwise, any denied permission opens the settings dialog.
                    // Otherwise a "granted" toast is shown and the pending pick or save runs.
                    if (!rationalePermissions.isEmpty()) {
                        View layout = getLayoutInflater().inflate(R.layout.custom_toast_layout, (ViewGroup) findViewById(R.id.toast_layout_root));
                        TextView text = layout.findViewById(R.id.text_view);
                        text.setText(getResources().getString(R.string.permission_denied_txt));
                        Toast toast = new Toast(getApplicationContext());
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setView(layout);
                        toast.show();
                    } else if (permissionDenied > 0) {
                        showPermissionDialog();
                    } else {
                        View layout = getLayoutInflater().inflate(R.layout.custom_toast_layout, (ViewGroup) findViewById(R.id.toast_layout_root));
                        TextView text = layout.findViewById(R.id.text_view);
                        text.setText(getResources().getString(R.string.permission_granted_txt));
                        Toast toast = new Toast(getApplicationContext());
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setView(layout);
                        toast.show();
                        // pickMode is read again at this point, so it must be set before
                        // checkPermission is called.
                        if (pickMode) {
                            launchImagePicker();
                        } else {
                            saveImage(3264, 3264, Bitmap.CompressFormat.PNG);
                        }
                    }
                }
            }
    );

    /**
     * Builds a new dialog on each call; SettingsDialogListener, given this activity, handles its
     * Settings button.
     */
    public final void showPermissionDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Permission required")
                .setMessage("Some permissions are need to be allowed to use this app without any problems.")
                .setPositiveButton("Settings", new SettingsDialogListener(this));
        AlertDialog dialog = dialogBuilder.create();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Registered as a field for the same lifecycle reason as permissionLauncher. A cancelled pick,
     * or one without data, changes nothing.
     */
    public ActivityResultLauncher<Intent> pickImageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback() {
                @Override
                public void onActivityResult(Object result) {
                    ActivityResult activityResult = (ActivityResult) result;
                    if (activityResult.getResultCode() == RESULT_OK) {
                        Intent data = activityResult.getData();
                        if (data != null) {
                            // A successful pick opens the preview and keeps the Uri. previewImage
                            // is loaded from the Uri itself, so the preview appears even when the
                            // bitmap decode throws.
                            previewContainer.setVisibility(View.VISIBLE);
                            selectedImageUri = data.getData();
                            try {
                                // Decodes the image at full resolution through the content
                                // resolver; on IOException selectedBitmap keeps its previous
                                // value.
                                selectedBitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), selectedImageUri);
                            } catch (IOException e) {
                            }
                            previewImage.setImageURI(selectedImageUri);
                        }
                    }
                }
            }
    );

    @Override
    public void onClick(View view) {
        // Not implemented
    }

    /**
     * Only request code 101 is handled beyond the call to super. Only grantResults[0] is checked,
     * so the first permission in that request decides success.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            // On success the toast hides its img_view, unlike the permissionLauncher toasts, and
            // then the pending pick or save runs.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                View layout = getLayoutInflater().inflate(R.layout.custom_toast_layout, (ViewGroup) findViewById(R.id.toast_layout_root));
                TextView text = layout.findViewById(R.id.text_view);
                ImageView img = layout.findViewById(R.id.img_view);
                img.setVisibility(View.GONE);
                text.setText(R.string.permission_granted_txt);
                Toast toast = new Toast(getApplicationContext());
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setView(layout);
                toast.show();
                if (pickMode) {
                    launchImagePicker();
                } else {
                    saveImage(3264, 3264, Bitmap.CompressFormat.PNG);
                }
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES)) {
                // Reached when no rationale would be shown for either read permission, as after a
                // permanent denial. The OK button goes through SettingsDialogListener.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.permission_txt);
                builder.setPositiveButton("OK", new SettingsDialogListener(this));
                AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                // Otherwise the user can still be asked again, so only a "denied" toast is shown.
                View layout = getLayoutInflater().inflate(R.layout.custom_toast_layout, (ViewGroup) findViewById(R.id.toast_layout_root));
                TextView text = layout.findViewById(R.id.text_view);
                ImageView img = layout.findViewById(R.id.img_view);
                img.setVisibility(View.GONE);
                text.setText(R.string.permission_denied_txt);
                Toast toast = new Toast(getApplicationContext());
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setView(layout);
                toast.show();
            }
        }
    }

    public final void launchImagePicker() {
        // ACTION_PICK is aimed at the images on shared storage. Results arrive in pickImageLauncher.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickImageLauncher.launch(photoPickerIntent, null);
    }

    /**
     * Hides the inline loading layout before showing a long "Fail" toast.
     */
    @SuppressLint("WrongConstant")
    public final void showFailToast() {
        loadingLayout.setVisibility(View.GONE);
        Toast.makeText(getApplicationContext(), "Fail", Toast.LENGTH_LONG).show();
    }

    /**
     * Renders editLayout at no less than its on-screen size and saves it. Below Android 10 it
     * writes a file under external storage, resized to outputWidth x outputHeight. From Android 10
     * on it writes the same image to Downloads.
     */
    public void saveImage(int outputWidth, int outputHeight, Bitmap.CompressFormat imageFormat) {
        // These are the laid-out width and height. Before layout both are 0, which makes the ratio
        // infinite, the product NaN and the cast 0. createBitmap then throws, and the error dialog
        // below is shown.
        final int editWidth = editLayout.getWidth();
        final int editHeight = editLayout.getHeight();
        Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

        float widthRatio = outputWidth / (float) editWidth;
        float heightRatio = outputHeight / (float) editHeight;
        // Taking the larger ratio makes both sides reach at least the requested size, and the
        // floor of 1.0 keeps the render no smaller than on screen. Example: an 816 x 816 layout
        // with 3264 x 3264 output gives ratio 4.0 and a 3264 x 3264 bitmap. A 4000 x 4000 layout
        // gives 0.816, raised to 1.0, so the bitmap is 4000 x 4000 and only the later scaled copy
        // shrinks it.
        float ratio = Math.max(widthRatio, heightRatio);
        ratio = Math.max(1.0f, ratio);

        // Asks the runtime to collect garbage before the large allocation; the runtime may ignore
        // the request.
        runGarbageCollection();

        Bitmap tempBitmap;
        try {
            // Catching Throwable also covers OutOfMemoryError and the IllegalArgumentException
            // thrown for a zero size, and both lead to the error dialog.
            tempBitmap = Bitmap.createBitmap((int) (editWidth * ratio), (int) (editHeight * ratio), bitmapConfig);
        } catch (Throwable tableOverflowException) {
            tempBitmap = null;
        }
        if (tempBitmap == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.error_render_size));
            builder.setPositiveButton("OK", null);
            builder.show();
            runGarbageCollection();
            return;
        }

        final Bitmap resultBitmap = tempBitmap;
        Canvas drawCanvas = new Canvas(resultBitmap);
        // Scaling the canvas first makes editLayout.draw render the whole view tree at the larger
        // size. The drawing happens here on the calling thread, so the job below only works on the
        // finished bitmap.
        drawCanvas.scale(ratio, ratio);
        editLayout.draw(drawCanvas);

        LoadingDialog loadingDialog = new LoadingDialog(this, getString(R.string.saving_img));
        SaveTask saveTask = new SaveTask(loadingDialog) {
            @Override
            public void run() {
                try {
                    // The loading dialog is shown through a task posted to
                    // BackgroundTask.mainHandler, and the result is later reported the same way.
                    DialogShowCallback showDialog = new DialogShowCallback(loadingDialog, 0);
                    BackgroundTask.mainHandler.post(new SelectOrCallbackTask(showDialog, 2));

                    File outputFile = createOutputFile();
                    boolean success;
                    try {
                        // From Android 10 on, the bitmap is first scaled to the exact output size
                        // and written to Downloads. Below that, saveToFile does its own scaling
                        // and can fall back to the unscaled render.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            saveBitmapToDownloads(Bitmap.createScaledBitmap(resultBitmap, outputWidth, outputHeight, true), imageFormat);
                        } else {
                            saveToFile(resultBitmap, outputFile);
                        }
                        // Any Throwable from either write path, including the
                        // IllegalStateException from saveBitmapToDownloads, becomes success =
                        // false. SaveResultCallback receives that flag along with this task.
                        success = true;
                    } catch (Throwable ex) {
                        success = false;
                    }
                    SaveResultCallback resultCallback = new SaveResultCallback(this, success);
                    BackgroundTask.mainHandler.post(new SelectOrCallbackTask(resultCallback, 2));
                } catch (Throwable ignored) {
                }
            }

            @SuppressLint("SimpleDateFormat")
            private File createOutputFile() {
                // The name is the local time to the second, in yyyyMMdd_HHmmss form, with .png for
                // PNG and .jpg for any other format.
                String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                timestamp = timestamp + (imageFormat == Bitmap.CompressFormat.PNG ? ".png" : ".jpg");

                // The folder is named by the app_name string and sits at the external storage
                // root. A failed mkdirs is only logged; the write before Android 10 then throws
                // and is reported as a failed save.
                File outputDir = new File(Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_name));
                if (!outputDir.exists()) {
                    if (!outputDir.mkdirs()) {
                        Log.e("dddd", "Directory creation failed.");
                    }
                }
                return new File(outputDir, timestamp);
            }

            private void saveToFile(Bitmap bitmap, File file) throws Throwable {
                try {
                    // If scaling the bitmap or writing the scaled copy throws, for example with
                    // OutOfMemoryError, the catch writes the unscaled render to the same file
                    // instead. An exception there propagates and marks the save as failed.
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, outputWidth, outputHeight, true);
                    FileOutputStream out = new FileOutputStream(file);
                    scaledBitmap.compress(imageFormat, 100, out);
                    out.close();
                } catch (Throwable t) {
                    FileOutputStream out = new FileOutputStream(file);
                    bitmap.compress(imageFormat, 100, out);
                    out.close();
                }
                // The file is inserted into MediaStore and then scanned, so gallery apps can list
                // it, with the MIME type of imageFormat.
                String mimeType = imageFormat == Bitmap.CompressFormat.PNG ? "image/png" : "image/jpeg";
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
                values.put(MediaStore.Images.ImageColumns.MIME_TYPE, mimeType);
                // The DATA column points the new row at the path of the file just written.
                values.put(MediaStore.MediaColumns.DATA, file.getPath());
                savedImageUri = EditActivity.this.getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                MediaScannerConnection.scanFile(EditActivity.this.getApplicationContext(), new String[]{file.getPath()}, new String[]{mimeType}, null);
            }
        };

        // The job is handed to BackgroundTask.execute; the render itself is already finished by
        // this point.
        BackgroundTask.execute(saveTask);
    }

    /** The save job: SaveResultCallback reads its activity and its dialog. */
    public abstract class SaveTask implements BackgroundTask.Work {
        /**
         * Captures the enclosing activity, so code that holds only the task can still reach the
         * activity.
         */
        public final EditActivity activity = EditActivity.this;
        public final LoadingDialog dialog;

        SaveTask(LoadingDialog dialog) {
            this.dialog = dialog;
        }
    }

    /**
     * Both calls ask for the same collection, since System.gc delegates to Runtime.gc; neither
     * call forces one.
     */
    public void runGarbageCollection() {
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Inserts a Downloads row under Download/<app_name> with the date and MIME type, opens a
     * stream to it and compresses the bitmap at quality 100, which PNG ignores. Below Android 10
     * the body is skipped and nothing is written.
     */
    public void saveBitmapToDownloads(Bitmap bitmap, Bitmap.CompressFormat format) {
        try {
            ContentResolver contentResolver = getApplicationContext().getContentResolver();
            ContentValues contentValues = new ContentValues();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, format == Bitmap.CompressFormat.PNG ? "image/png" : "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + File.separator + getResources().getString(R.string.app_name));
                savedImageUri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
                // A null row Uri throws NullPointerException here. The catch rethrows it as
                // IllegalStateException, so the caller records a failed save.
                Objects.requireNonNull(savedImageUri);
                Uri imageUri = savedImageUri;
                OutputStream outputStream = contentResolver.openOutputStream(imageUri);
                // The Java 9 form of try-with-resources, using an existing variable, closes the
                // stream after writing, even when compress throws.
                try (outputStream) {
                    if (outputStream != null) {
                        // A write that fails, for example on a full storage, makes compress return false.
                        if (!bitmap.compress(format, 100, outputStream)) throw new IOException("The image was not written");
                    }
                }
                // A null stream skips the write above and then fails here, so the save is reported
                // as a failure.
                Objects.requireNonNull(outputStream);
            }
        } catch (Exception e) {
            // Wrapping the exception in an unchecked one lets this method declare no checked
            // exceptions, while the caller's catch of Throwable still sees the failure.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Not implemented
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Not implemented
    }

    /**
     * frameTabLayout is driven by frameTabListener from onCreate. This activity is not added as a
     * tab listener anywhere in the class, so these three callbacks do nothing.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Not implemented
    }
}
