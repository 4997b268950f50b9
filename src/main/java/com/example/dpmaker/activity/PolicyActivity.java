/*
 * Loads the URL from the policy_url string resource into a JavaScript-enabled WebView with a
 * transparent background. Back steps through the WebView's history before it leaves the screen.
 */
package com.example.dpmaker.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;

import com.example.dpmaker.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

public class PolicyActivity extends AppCompatActivity {

    public WebView webView;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.hide();

        this.webView = (WebView) findViewById(R.id.webview);

        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
        // Color 0 is fully transparent, so the activity background shows behind the page.
        this.webView.setBackgroundColor(0);
        this.webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        this.webView.setWebViewClient(new WebViewClient());
        this.webView.loadUrl(getResources().getString(R.string.policy_url));

        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back goes one page back while the WebView has history. Only when it has none
                // does the callback disable itself and re-dispatch, so the activity finishes.
                if (PolicyActivity.this.webView.canGoBack()) {
                    PolicyActivity.this.webView.goBack();
                    return;
                }
                setEnabled(false);
                PolicyActivity.this.getOnBackPressedDispatcher().onBackPressed();
                setEnabled(true);
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 16908332 is android.R.id.home, the action bar's up button, which is sent through the
        // same back handling.
        if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        }
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }



}
