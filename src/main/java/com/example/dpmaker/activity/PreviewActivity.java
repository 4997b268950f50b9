/*
 * Reads an image path, a background colour, a colour flag and a pattern list from the launching
 * intent. It builds five tabs and a ViewPager2 whose PreviewPagerAdapter gets those values
 * together with the first pattern. A tab listener and a page callback keep the selected tab and
 * the shown page in step. The back arrow and Back both leave through the back dispatcher.
 */
package com.example.dpmaker.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.example.dpmaker.R;
import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.ActionBar;
import base.ActivityHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import app.callbacks.BackPressClickListener;

import adapter.PreviewPagerAdapter;

public class PreviewActivity extends ActivityHolder {
    public Uri imageUri;
    public String selectedPattern;
    public int bgColor;
    public boolean isColorSelected;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public ArrayList<String> bgPatternList = new ArrayList<>();
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);

        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.hide();



        // img_file is required, because new File(null) below throws NullPointerException.
        String imgPath = getIntent().getStringExtra("img_file");
        // If bg_color is absent it defaults to 0, which as a colour int is fully transparent.
        bgColor = getIntent().getIntExtra("bg_color", DEFAULT_VALUE);
        isColorSelected = getIntent().getBooleanExtra("isColorSelected", false);
        bgPatternList = getIntent().getStringArrayListExtra("bgPatternList");

        imageUri = Uri.fromFile(new File(imgPath));
        tabLayout = findViewById(R.id.preview_tab_layout);
        viewPager = findViewById(R.id.preview_pager);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);


        ImageView backArrow = findViewById(R.id.preview_back_arrow);
        backArrow.setOnClickListener(new BackPressClickListener(this, 1));


        // bgPatternList must be non-null and non-empty, otherwise get(0) throws. The first entry
        // becomes the initial pattern.
        selectedPattern = bgPatternList.get(0);
        TabLayout tabLayout2 = tabLayout;
        // Tab positions: Instagram 0, WhatsApp 1, Twitter 2, Facebook 3, LinkedIn 4.
        TabLayout.Tab tab = tabLayout2.newTab();
        tab.setText("Instagram");
        tabLayout2.addTab(tab);

        // tabLayout and tabLayout2 are the same object, so new tabs come from the field and are
        // added through the local.
        tab = tabLayout.newTab();
        tab.setText("WhatsApp");
        tabLayout2.addTab(tab);


        tab = tabLayout.newTab();
        tab.setText("Twitter");
        tabLayout2.addTab(tab);

        tab = tabLayout.newTab();
        tab.setText("Facebook");
        tabLayout2.addTab(tab);

        tab = tabLayout.newTab();
        tab.setText("LinkedIn");
        tabLayout2.addTab(tab);

        // 0 is TabLayout.GRAVITY_FILL.
        tabLayout.setTabGravity(DEFAULT_VALUE);

        TabLayout tabLayout3 = tabLayout;
        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        };
        tabLayout3.addOnTabSelectedListener(tabListener);
        // The page count comes from tabLayout.getTabCount(), which is 5 here, so each tab has
        // exactly one page.
        PreviewPagerAdapter ratioAdapter = new PreviewPagerAdapter(this, bgPatternList, tabLayout.getTabCount(), imageUri, bgColor, isColorSelected, selectedPattern);
        viewPager.setAdapter(ratioAdapter);
        ViewPager2 viewPager2 = viewPager;
        ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Selecting the tab for the page already shown calls setCurrentItem on the same
                // item, which changes nothing, so the two listeners do not loop.
                tabLayout.selectTab(tabLayout.getTabAt(position), true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        };
        viewPager2.registerOnPageChangeCallback(pageCallback);


        OnBackPressedCallback callback= new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Disabling before re-dispatching passes this press to the next handler, and
                // re-enabling catches the next one.
                setEnabled(false);
                PreviewActivity.this.getOnBackPressedDispatcher().onBackPressed();
                setEnabled(true);
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);

    }

}
