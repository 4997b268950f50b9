/*
 * Shows a loading panel, checks whether the device has a connected network, and after 1.3 seconds
 * runs one of two posted tasks depending on the result. openNotice hides the panel, moves on to
 * NoticeActivity and closes this screen. initAds shows the ads message and runs its body at most
 * once per instance. That body registers a listener with the shared s2_2 instance, starts that
 * instance's setup only if no earlier caller has, asks the app's ad manager to load an ad, and
 * posts a follow-up task after one second.
 */
package com.example.dpmaker.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callbacks.ConsentRequestTask;

import ads.InitializationListener;

import app.callbacks.DeferredAction;

import com.example.dpmaker.MyApplication;
import com.example.dpmaker.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import f4.p2_2;
import f4.q2_2;
import f4.r2_2;
import f4.r_2;
import f4.s2_2;

import app.callbacks.NoticeOrSelectTask;

import j4.l_2;

import app.ads.kq;
import app.ads.oy;
import app.ads.wo;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import l7.b_2;
import l7.c_2;

public class ConsentActivity extends AppCompatActivity {

    public RelativeLayout loadingContainer;
    public TextView messageView;

    /**
     * getAndSet in initAds flips this to true on the first call, so each later call updates the
     * text and panel but returns before any ad work.
     */
    public final AtomicBoolean adsShowing = new AtomicBoolean(false);

    /**
     * Passed as the int argument to the tasks built in this class.
     */
    public static final int DEFAULT_VALUE = 0;

    public b_2 consentForm;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_consent);
        ActionBar actionBar = getSupportActionBar();
        // Throws NullPointerException if the theme gives this activity no action bar.
        Objects.requireNonNull(actionBar).hide();


        loadingContainer = findViewById(R.id.loading_container);
        messageView = findViewById(R.id.text_view);

        loadingContainer.setVisibility(View.VISIBLE);

        c_2.a_2 params = new c_2.a_2();

        c_2 debugSettings = new c_2(params);

        consentForm = o5.a_2.o(this).s();


        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // connected ends up false when there is no ConnectivityManager, no active network, or an
        // active network that is not connected.
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
        final boolean connected = networkInfo != null && networkInfo.isConnected();
        if (connected) {

            // A no-argument Handler posts to the looper of the calling thread, here the main
            // thread, so both tasks run on the UI thread 1300 ms after onCreate.
            new Handler().postDelayed(new ConsentRequestTask(this, debugSettings), 1300);

        } else {
            new Handler().postDelayed(new NoticeOrSelectTask(this, 1), 1300);
        }


    }


    public void openNotice() {

        // The check makes this safe to call whether or not the panel is still shown.
        if (loadingContainer.getVisibility() == View.VISIBLE)
            loadingContainer.setVisibility(View.GONE);

        startActivity(new Intent(ConsentActivity.this, NoticeActivity.class));
        // Finishing removes this screen from the back stack, so Back from NoticeActivity does not
        // return here.
        finish();

    }


    public final void initAds() {

        messageView.setText(R.string.showing_ads);
        loadingContainer.setVisibility(View.VISIBLE);
        if (adsShowing.getAndSet(true)) {
            return;
        }

        MyApplication myApplication = ((MyApplication) getApplication());


        Objects.requireNonNull(myApplication);
        InitializationListener listener = InitializationListener.INSTANCE;

        s2_2 settingManager = s2_2.c();
        Context context = myApplication;
        // Registers the listener; the ads SDK is only started by the first caller.
        initialization:
        {
            // Under lock a there are three cases: if flag c is set, the listener is only added to
            // list b; if flag d is set, it is called at once with settingManager.b(); otherwise c
            // is set, the listener is added, and control falls through to start setup.
            synchronized (settingManager.a) {
                if (settingManager.c) {
                    settingManager.b.add(listener);
                    // The labelled break skips the setup block but still reaches loadAd below.
                    break initialization;
                }
                if (settingManager.d) {
                    listener.a(settingManager.b());
                    break initialization;
                }
                settingManager.c = true;
                settingManager.b.add(listener);
            }

            synchronized (settingManager.e) {
                try {
                    settingManager.a(context);
                    settingManager.f.n3(new r2_2(settingManager));
                    settingManager.f.N0(new oy());
                    Objects.requireNonNull(settingManager.g);
                    Objects.requireNonNull(settingManager.g);
                } catch (RemoteException exception) {
                    l_2.h("MobileAdsSettingManager initialization failed", exception);
                }
                wo.a(context);
                // kq.a with wo.S9 both true runs setup on executor j4.c_2.a. Otherwise kq.b with
                // S9 runs it on executor j4.c_2.b. In every other case settingManager.e runs on
                // this thread while lock e is held.
                if (((Boolean) kq.a.e()).booleanValue() && ((Boolean) r_2.d.c.a(wo.S9)).booleanValue()) {
                    l_2.b("Initializing on bg thread");
                    j4.c_2.a.execute(new p2_2(settingManager, context, DEFAULT_VALUE));

                } else if (((Boolean) kq.b.e()).booleanValue() && ((Boolean) r_2.d.c.a(wo.S9)).booleanValue()) {
                    j4.c_2.b.execute(new q2_2(settingManager, context, DEFAULT_VALUE));

                } else {
                    l_2.b("Initializing on calling thread");
                    settingManager.e(context);
                }
            }
        }

        // Reached on the first call whichever branch was taken above.
        MyApplication.adManager.loadAd();

        new Handler().postDelayed(new DeferredAction(this, DEFAULT_VALUE), 1000);

    }


}
