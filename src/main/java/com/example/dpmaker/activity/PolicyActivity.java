package com.example.dpmaker.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.n;

import com.example.dpmaker.R;

import e.a_2;
import e.h_2;

import java.util.Objects;

/**
 * Shows the page named by the policy_url string resource inside the app.
 */
public class PolicyActivity extends h_2 {

    public WebView webView;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        a_2 actionBar = H();
        Objects.requireNonNull(actionBar);
        actionBar.e();

        this.webView = (WebView) findViewById(R.id.webview);

        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
        // 0 is fully transparent, so the layout behind shows until the page paints.
        this.webView.setBackgroundColor(0);
        this.webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient, link taps load inside this WebView instead of opening a
        // browser.
        this.webView.setWebViewClient(new WebViewClient());
        this.webView.loadUrl(getResources().getString(R.string.policy_url));

        n callback = new n(true) {
            @Override
            public void a() {
                // WebView history is unwound first. Other back handling applies only once no
                // earlier page remains.
                if (PolicyActivity.this.webView.canGoBack()) {
                    PolicyActivity.this.webView.goBack();
                    return;
                }
                b(false);
                PolicyActivity.this.c().b();
                b(true);
            }
        };
        c().a(this, callback);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 16908332 is android.R.id.home, the action bar Up button. Every other item goes to the
        // default handler.
        if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        }
        c().b();
        return true;
    }



}
