/*
 * Shows a full-screen rating screen with no title and wires its later button, OK button, cancel
 * icon and rating bar to listener classes that each receive this activity. emojiView, ratingText,
 * isFromSettings and ratingStore are public fields those listeners can reach through the activity.
 */
package com.example.dpmaker.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import com.example.dpmaker.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import prefs.PreferenceStore;

import app.callbacks.ActionClickListener2;
import app.callbacks.RatingClickListener;
import app.callbacks.RatingDismissListener;
import app.callbacks.RatingEmojiListener;

public class RatingActivity extends AppCompatActivity {
    public ImageView emojiView;
    public TextView ratingText;

    /**
     * Copied from the intent's "isFromSetting" extra; false when the extra is absent.
     */
    public boolean isFromSettings;

    public PreferenceStore ratingStore;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // requestWindowFeature must come before setContentView, or the framework throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // FLAG_FULLSCREEN hides the status bar while this window is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.activity_rating);


        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.hide();

        // Built with the application context, so the store does not hold on to this activity.
        ratingStore = new PreferenceStore(getApplicationContext());


        Button RateOkBtn, RateLaterBtn;
        RateLaterBtn = findViewById(R.id.rate_later_btn);
        RateOkBtn = findViewById(R.id.rate_ok_btn);
        emojiView = findViewById(R.id.emoji);
        ratingText = findViewById(R.id.rating_txt);
        ImageView cancelBtn = findViewById(R.id.cancel_btn);
        RatingBar ratingBar = findViewById(R.id.rating_bar);


        RateLaterBtn.setOnClickListener(new RatingDismissListener(this));


        // Read after the later button's listener is set, but listeners only run on user input
        // after onCreate, so they see this value.
        isFromSettings = getIntent().getBooleanExtra("isFromSetting", false);


        RateOkBtn.setOnClickListener(new RatingClickListener(this,  DEFAULT_VALUE));


        cancelBtn.setOnClickListener(new ActionClickListener2(this, DEFAULT_VALUE));


        ratingBar.setOnRatingBarChangeListener(new RatingEmojiListener(this));

        // Disabling before re-dispatching lets the default handler finish the activity, and
        // re-enabling catches the next press.
        OnBackPressedCallback callback = (new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                setEnabled(false);
                RatingActivity.this.getOnBackPressedDispatcher().onBackPressed();
                setEnabled(true);
            }
        });
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

}
