/*
 * Entry screen shown full screen without a title and holding a single start button. It creates a
 * PreferenceStore and an interstitial ad helper up front, then wires the button to an
 * ActionClickListener built with 1.
 */
package com.example.dpmaker.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import app.callbacks.ActionClickListener;

import com.example.dpmaker.R;
import com.google.android.material.button.MaterialButton;

import base.ActivityHolder;

import java.util.Objects;

import ads.InterstitialAdHelper;
import prefs.PreferenceStore;

public class StartingActivity extends ActivityHolder {
    public InterstitialAdHelper interstitialAd;
    public PreferenceStore adHelper;
    public MaterialButton startButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call has
        // to stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Passing the fullscreen flag as both value and mask sets only that flag, hiding the
        // status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        Objects.requireNonNull(getSupportActionBar()).hide();

        adHelper = new PreferenceStore(this);
        interstitialAd = new InterstitialAdHelper(getApplicationContext(), this, getResources().getString(R.string.interstitial_ad));

        startButton = findViewById(R.id.btn);
        startButton.setOnClickListener(new ActionClickListener(this, 1));
    }


    @Override
    public void onResume() {
        super.onResume();
    }

}
