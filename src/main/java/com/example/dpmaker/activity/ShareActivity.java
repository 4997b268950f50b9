/*
 * Loads the image at the "path" extra into the preview and wires two buttons: share sends the same
 * content Uri through a system chooser, and back closes the screen.
 */
package com.example.dpmaker.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import base.ActivityHolder;

import com.bumptech.glide.Glide;
import com.example.dpmaker.R;

import java.util.Objects;

/** Shows the saved image (extra "path", its content Uri) and shares it. */
public class ShareActivity extends ActivityHolder {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        Objects.requireNonNull(getSupportActionBar()).hide();
        // Uri.parse throws NullPointerException when the "path" extra is missing, so the caller
        // must always supply it.
        Uri imageUri = Uri.parse(getIntent().getStringExtra("path"));
        Glide.with(this).load(imageUri).into((ImageView) findViewById(R.id.share_image));
        findViewById(R.id.share_btn).setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            // Lets the receiving app read the content Uri without holding storage permission of
            // its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // A chooser is shown on every share rather than a remembered default app.
            startActivity(Intent.createChooser(intent, "Choose an app"));
        });
        // finish returns to whichever screen started this one.
        findViewById(R.id.back_btn).setOnClickListener(view -> finish());
    }
}
