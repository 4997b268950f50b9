/*
 * Launcher screen that hides the toolbar and, after one second, hands over through
 * DispatchRunnable.
 */
package com.example.dpmaker.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.task.DispatchRunnable;

import base.ActivityHolder;

import com.example.dpmaker.R;

import java.util.Objects;

/** The launcher: shows the splash screen, then opens the consent screen. */
public class SplashActivity extends ActivityHolder {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Objects.requireNonNull(getSupportActionBar()).hide();
        // The delay is 1000 ms and is posted to the main looper; kind 4 selects DispatchRunnable's
        // branch.
        new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this, 4), 1000);
    }
}
