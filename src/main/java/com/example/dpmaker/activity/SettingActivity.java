/*
 * Settings screen that attaches a listener to the back arrow and to each of three cards, then
 * routes system back presses to the default handling. The arrow, share and rate controls each get
 * a listener built with 1, and the privacy card gets SettingsNavClickListener with 2.
 */
package com.example.dpmaker.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;

import app.callbacks.ActionClickListener2;
import app.callbacks.RatingClickListener;
import app.callbacks.RatingNavClickListener;
import app.callbacks.SettingsNavClickListener;

import com.example.dpmaker.R;
import com.google.android.material.card.MaterialCardView;

import base.ActivityHolder;

import java.util.Objects;

public class SettingActivity extends ActivityHolder {

    /**
     * Base for the values passed to the listeners: plus one gives 1, plus two gives 2.
     */
    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Objects.requireNonNull(getSupportActionBar()).hide();

        ImageView arrow = findViewById(R.id.back_setting_arrow);
        MaterialCardView share_btn = findViewById(R.id.share_btn);
        MaterialCardView rate_btn = findViewById(R.id.rate_us_btn);
        MaterialCardView privacy_btn = findViewById(R.id.privacy_btn);

        arrow.setOnClickListener(new RatingClickListener(this, DEFAULT_INDEX + 1));
        share_btn.setOnClickListener(new ActionClickListener2(this, DEFAULT_INDEX + 1));
        rate_btn.setOnClickListener(new RatingNavClickListener(this, DEFAULT_INDEX + 1));
        privacy_btn.setOnClickListener(new SettingsNavClickListener(this, DEFAULT_INDEX + 2));

        // Hands the back press on to the default handling.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Disabling before re-dispatching keeps the dispatcher from calling this same
                // callback again, so the press reaches the fallback handling; re-enabling
                // afterwards keeps it active for the next press.
                setEnabled(false);
                getOnBackPressedDispatcher().onBackPressed();
                setEnabled(true);
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
