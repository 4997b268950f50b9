package com.example.dpmaker.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.activity.n;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.example.dpmaker.R;
import com.google.android.material.tabs.TabLayout;

import e.a_2;
import e.h_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import app.callbacks.BackPressClickListener;

import adapter.PreviewPagerAdapter;

/**
 * Previews the chosen image under five platform tabs, with one pager page per tab.
 */
public class PreviewActivity extends h_2 {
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

        a_2 actionBar = H();
        Objects.requireNonNull(actionBar);
        actionBar.e();



        // img_file is required, because new File(null) throws NullPointerException.
        String imgPath = getIntent().getStringExtra("img_file");
        // Falls back to 0 when the extra is absent; the boolean below falls back to false.
        bgColor = getIntent().getIntExtra("bg_color", DEFAULT_VALUE);
        isColorSelected = getIntent().getBooleanExtra("isColorSelected", false);
        // Must be a non-null, non-empty list, or get(0) below throws.
        bgPatternList = getIntent().getStringArrayListExtra("bgPatternList");

        imageUri = Uri.fromFile(new File(imgPath));
        tabLayout = findViewById(R.id.preview_tab_layout);
        viewPager = findViewById(R.id.preview_pager);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);


        ImageView backArrow = findViewById(R.id.preview_back_arrow);
        backArrow.setOnClickListener(new BackPressClickListener(this, 1));


        // The first pattern is the initial selection handed to the adapter.
        selectedPattern = bgPatternList.get(0);
        TabLayout tabLayout2 = tabLayout;
        TabLayout.f_2 tab = tabLayout2.j();
        tab.b("Instagram");
        tabLayout2.a(tab, tabLayout2.b.isEmpty());

        tab = tabLayout.j();
        tab.b("WhatsApp");
        tabLayout2.a(tab, tabLayout2.b.isEmpty());


        tab = tabLayout.j();
        tab.b("Twitter");
        tabLayout2.a(tab, tabLayout2.b.isEmpty());

        tab = tabLayout.j();
        tab.b("Facebook");
        tabLayout2.a(tab, tabLayout2.b.isEmpty());

        tab = tabLayout.j();
        tab.b("LinkedIn");
        tabLayout2.a(tab, tabLayout2.b.isEmpty());

        tabLayout.setTabGravity(DEFAULT_VALUE);

        TabLayout tabLayout3 = tabLayout;
        TabLayout.d_2 tabListener = new TabLayout.d_2() {
            @Override
            public void r(TabLayout.f_2 tab) {
            }

            @Override
            public void x(TabLayout.f_2 tab) {
                viewPager.setCurrentItem(tab.d);
            }

            @Override
            public void v(TabLayout.f_2 tab) {
            }
        };
        if (!tabLayout3.T.contains(tabListener)) {
            tabLayout3.T.add(tabListener);
        }
        // The tab count is read after all five tabs exist, so it is 5, and adding a tab adds a
        // page.
        PreviewPagerAdapter ratioAdapter = new PreviewPagerAdapter(this, bgPatternList, tabLayout.getTabCount(), imageUri, bgColor, isColorSelected, selectedPattern);
        viewPager.setAdapter(ratioAdapter);
        ViewPager2 viewPager2 = viewPager;
        ViewPager2.e_2 pageCallback = new ViewPager2.e_2() {
            @Override
            public void c(int position) {
                // Keeps the highlighted tab on the swiped page, while the tab listener above does
                // the reverse.
                tabLayout.l(tabLayout.h(position), true);
            }

            @Override
            public void a(int state) {
            }

            @Override
            public void b(int position, float positionOffset, int positionOffsetPixels) {
            }
        };
        viewPager2.c.a.add(pageCallback);


        n callback= new n(true) {
            @Override
            public void a() {
                b(false);
                PreviewActivity.this.c().b();
                b(true);
            }
        };
        c().a(this, callback);

    }

}
