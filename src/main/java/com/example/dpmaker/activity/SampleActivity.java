/*
 * Builds a sampler screen of ten item recyclers under a loading overlay, and hands item lists on
 * to other screens through intent extras. onCreate looks up all views, shows dialogBackLayout and
 * the loading dialog, then posts a DispatchRunnable to run once onCreate has returned. The back
 * callback checks dialogBackLayout's visibility, so back presses do nothing while that layout is
 * not GONE. exitPending is shared between the back callback and the delayed MultiActionTask it
 * schedules.
 */
package com.example.dpmaker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.MultiActionTask;
import app.callbacks.SettingsNavClickListener;
import app.dialog.LoadingDialog;
import app.task.DispatchRunnable;

import base.ActivityHolder;

import com.example.dpmaker.R;

import java.util.ArrayList;
import java.util.Objects;

import ads.InterstitialAdHelper;

public class SampleActivity extends ActivityHolder {

    /**
     * DEFAULT_INDEX + 1 gives 1, the value passed to the settings listener below.
     */
    public static final int DEFAULT_INDEX = 0;
    public InterstitialAdHelper interstitialAd;
    public LoadingDialog loadingDialog;
    /**
     * Set once the exit hint toast is shown; while true, the next back press leaves the screen
     * instead of showing the hint again.
     */
    public boolean exitPending = false;
    public RecyclerView basicRecycler, bgRecycler, badgeRecycler, framesRecycler, textRecycler, flagRecycler, neonRecycler, nftRecycler, dripArtRecycler, pixArtRecycler;
    public RelativeLayout dialogBackLayout;
    /**
     * Of these, launchWithLists reads only bgPatternList, backList and frontList, plus whichever
     * list is passed in.
     */
    public ArrayList<String> basicList, bgPatternList, badgeList, framesList, textList, flagList, neonList, nftList, dripArtList, pixArtList, backList, frontList, extraList;
    public String[] itemNames;

    /**
     * Puts the chosen list under "list", the three shared lists as they stand at call time, the
     * type and the position into the intent, starts it, and only then shows the interstitial ad.
     */
    public void launchWithLists(Intent intent, ArrayList<String> list, String type, int position) {
        intent.putStringArrayListExtra("list", list);
        intent.putStringArrayListExtra("bgPatternList", bgPatternList);
        intent.putStringArrayListExtra("backList", backList);
        intent.putStringArrayListExtra("frontList", frontList);
        intent.putExtra("type", type);
        intent.putExtra("position", position);
        startActivity(intent);
        interstitialAd.showAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample);
        Objects.requireNonNull(getSupportActionBar()).hide();
        loadingDialog = new LoadingDialog(this, getString(R.string.title_loading));
        basicRecycler = findViewById(R.id.basic_item_recycler);
        bgRecycler = findViewById(R.id.bg_item_recycler);
        badgeRecycler = findViewById(R.id.badge_item_recycler);
        framesRecycler = findViewById(R.id.frames_item_recycler);
        textRecycler = findViewById(R.id.text_item_recycler);
        flagRecycler = findViewById(R.id.flag_item_recycler);
        neonRecycler = findViewById(R.id.neon_item_recycler);
        nftRecycler = findViewById(R.id.nft_item_recycler);
        dripArtRecycler = findViewById(R.id.drip_art_item_recycler);
        pixArtRecycler = findViewById(R.id.pix_art_item_recycler);
        dialogBackLayout = findViewById(R.id.dialog_back);
        // Built from the application context, this activity and the ad unit string resource.
        interstitialAd = new InterstitialAdHelper(getApplicationContext(), this, getResources().getString(R.string.interstitial_ad));
        findViewById(R.id.setting_btn).setOnClickListener(new SettingsNavClickListener(this, DEFAULT_INDEX + 1));
        RelativeLayout allLayout = findViewById(R.id.upper_layout);
        // Sends an implicit broadcast with the action "my_receiver" and no extras.
        sendBroadcast(new Intent("my_receiver"));
        // The overlay and loading dialog go up before the posted work, and the back callback
        // ignores presses until dialogBackLayout is GONE again.
        dialogBackLayout.setVisibility(View.VISIBLE);
        loadingDialog.show();
        // new Handler() binds to this thread's looper, so the runnable runs only after onCreate
        // and the current message finish, with every view above already looked up.
        new Handler().post(new DispatchRunnable(this, 3));

        // First back press shows a hint toast; a second one within two seconds leaves the screen.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Any other visibility, VISIBLE or INVISIBLE, swallows the press entirely, because
                // this enabled callback blocks the default handling.
                if (dialogBackLayout.getVisibility() == View.GONE) {
                    if (exitPending) {
                        // Disabling first keeps the dispatcher from calling this callback again in
                        // a loop, so the re-dispatched press reaches the default handling;
                        // re-enabling keeps later presses coming here.
                        setEnabled(false);
                        getOnBackPressedDispatcher().onBackPressed();
                        setEnabled(true);
                    } else {
                        View layout = getLayoutInflater().inflate(R.layout.custom_toast_layout, findViewById(R.id.toast_layout_root));
                        TextView text = layout.findViewById(R.id.text_view);
                        ImageView img = layout.findViewById(R.id.img_view);
                        text.setText(R.string.exit_again_txt);
                        // Hiding the image leaves only the exit hint text in the toast.
                        img.setVisibility(View.GONE);
                        Toast toast = new Toast(getApplicationContext());
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setView(layout);
                        toast.show();
                        // Set before the delayed task is posted, so a press that arrives in the
                        // meantime takes the exit branch.
                        exitPending = true;
                        // Runs on the main looper after a 2000 ms delay and receives this activity
                        // and 1.
                        new Handler(Looper.getMainLooper()).postDelayed(new MultiActionTask(SampleActivity.this, 1), 2000);
                    }
                }
            }
        };
        // Registered against this activity's lifecycle, so the dispatcher drops the callback when
        // the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
