/*
 * Single-screen notice whose toolbar is hidden and whose only button is wired to a
 * NavigationClickListener.
 */
package com.example.dpmaker.activity;

import android.os.Bundle;

import app.callbacks.NavigationClickListener;

import base.ActivityHolder;

import com.example.dpmaker.R;

import java.util.Objects;

/** Shows the notice; its continue button opens the Starting screen. */
public class NoticeActivity extends ActivityHolder {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        Objects.requireNonNull(getSupportActionBar()).hide();
        // DEFAULT_VALUE + 1 is 1, which is the kind handed to NavigationClickListener.
        findViewById(R.id.continue_btn).setOnClickListener(new NavigationClickListener(this, DEFAULT_VALUE + 1));
    }
}
