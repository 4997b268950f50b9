package com.example.dpmaker.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.n;
import androidx.appcompat.widget.g1_2;
import androidx.appcompat.widget.h1_2;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import adapter.EffectsPagerAdapter;

import com.example.dpmaker.R;
import com.google.android.material.tabs.TabLayout;

import e.a_2;
import e.h_2;

import java.util.ArrayList;
import java.util.Objects;

import app.callbacks.TabSwitchClickListener;
import app.callbacks.RefreshRunnable;
import app.callbacks.ReloadRunnable;
import app.callbacks.ProgressHideRunnable;
import app.callbacks.LoadMoreHideTask;
import app.callbacks.ListActionTask;
import app.callbacks.MultiActionTask;
import app.callbacks.ConnectionPoolCleaner;
import app.callbacks.EditOrLoadTask;
import app.callbacks.HideViewTask;
import app.callbacks.DeferredAction;

import app.task.e_2;

import app.decor.BackgroundFragment;
import app.decor.BadgeFragment;
import app.decor.CuteFragment;
import app.decor.DripArtFragment;
import app.decor.FlagFragment;
import app.decor.FloralFragment;
import app.decor.FrameListFragment;
import app.decor.NatureListFragment;
import app.decor.NeonListFragment;
import app.decor.NftListFragment;
import app.decor.PatternListFragment;
import app.decor.PixArtListFragment;
import app.decor.SolidPatternFragment;
import app.decor.TextPatternFragment;

/**
 * Tabbed browser over fourteen decoration lists. Tab order, fragment list order and the indices in
 * the type switch must agree, so tab i shows fragments.get(i).
 */
public class LoadMoreActivity extends h_2 {

    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public ArrayList<Fragment> fragments;

    public RelativeLayout loadingLayout;

    public TabLayout.f_2 selectedTab;
    public ArrayList<String> frontList, backList;
    public static final int DEFAULT_VALUE = 0;
    public String type;
    public ArrayList<String> bgPatternList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_more);
        a_2 actionBar = H();
        Objects.requireNonNull(actionBar);
        actionBar.e();

        this.tabLayout = (TabLayout) findViewById(R.id.effects_tab_layout);
        this.viewPager = (ViewPager2) findViewById(R.id.effects_pager);
        // -1 is ViewPager2's OFFSCREEN_PAGE_LIMIT_DEFAULT, so page retention is left to the
        // RecyclerView default.
        this.viewPager.setOffscreenPageLimit(-1);

        this.loadingLayout = (RelativeLayout) findViewById(R.id.effect_outer_loading_layout);

        ((ImageView) findViewById(R.id.effects_back_arrow)).setOnClickListener(new TabSwitchClickListener(this, 1));

        n callback = new n(true) {
            @Override
            public void a() {
                b(false);
                LoadMoreActivity.this.c().b();
                b(true);
            }
        };


        c().a(this, callback);
        // The local tabLayout is the same object as this.tabLayout, so every tab below goes into
        // one layout. The resulting indices run from Pattern 0 to Pix Art 13.
        TabLayout tabLayout = this.tabLayout;
        TabLayout.f_2 tab = tabLayout.j();
        tab.b("Pattern");
        tabLayout.a(tab, tabLayout.b.isEmpty());

        tab = this.tabLayout.j();
        tab.b("Background");
        tabLayout.a(tab, tabLayout.b.isEmpty());

        tab = this.tabLayout.j();
        tab.b("Badge");
        tabLayout.a(tab, tabLayout.b.isEmpty());

        tab = this.tabLayout.j();
        tab.b("Text");
        tabLayout.a(tab, tabLayout.b.isEmpty());

        tab = this.tabLayout.j();
        tab.b("Flag");
        tabLayout.a(tab, tabLayout.b.isEmpty());

        tab = this.tabLayout.j();
        tab.b("Neon");
        tabLayout.a(tab, tabLayout.b.isEmpty());

        tab = this.tabLayout.j();
        tab.b("NFT");
        tabLayout.a(tab, tabLayout.b.isEmpty());

        tab = this.tabLayout.j();
        tab.b("Frame");
        tabLayout.a(tab, tabLayout.b.isEmpty());

        tab = this.tabLayout.j();
        tab.b("Solid");
        tabLayout.a(tab, tabLayout.b.isEmpty());

        tab = this.tabLayout.j();
        tab.b("Floral");
        tabLayout.a(tab, tabLayout.b.isEmpty());


        tab = this.tabLayout.j();
        tab.b("Cute");
        tabLayout.a(tab, tabLayout.b.isEmpty());

        tab = this.tabLayout.j();
        tab.b("Nature");
        tabLayout.a(tab, tabLayout.b.isEmpty());

        tab = this.tabLayout.j();
        tab.b("Drip Art");
        tabLayout.a(tab, tabLayout.b.isEmpty());

        tab = this.tabLayout.j();
        tab.b("Pix Art");
        tabLayout.a(tab, tabLayout.b.isEmpty());

        this.tabLayout.setTabGravity(DEFAULT_VALUE);

        // The type extra is required, because a switch on a null String throws
        // NullPointerException.
        type = getIntent().getStringExtra("type");
        int position = getIntent().getIntExtra("position", DEFAULT_VALUE);

        // These replace the field defaults. A missing extra yields null, which is passed unchanged
        // to every fragment.
        this.bgPatternList = getIntent().getStringArrayListExtra("bgPatternList");
        backList = getIntent().getStringArrayListExtra("backList");
        frontList = getIntent().getStringArrayListExtra("frontList");

        // Preselect the tab that matches the requested type while the loading layout is shown.
        switch (type) {
            // Each case shows the loading layout and posts a tab task only when that index exists.
            // It then queues a second task after 2000 ms.
            case "pattern":
                this.loadingLayout.setVisibility(View.VISIBLE);
                selectedTab = this.tabLayout.h(0);
                if (selectedTab != null) {
                    this.tabLayout.post(new RefreshRunnable(this, DEFAULT_VALUE));
                }

                new Handler().postDelayed(new i1.f_2(this, 2), 2000);

                break;
            case "bg":
                this.loadingLayout.setVisibility(View.VISIBLE);
                selectedTab = this.tabLayout.h(1);
                if (selectedTab != null) {
                    this.tabLayout.post(new e_2(this, 2));
                }

                new Handler().postDelayed(new androidx.activity.f_2(this, 2), 2000);

                break;
            case "badge":
                this.loadingLayout.setVisibility(View.VISIBLE);
                selectedTab = this.tabLayout.h(2);
                if (selectedTab != null) {
                    this.tabLayout.post(new androidx.lifecycle.u_2(this, 2));
                }

                new Handler().postDelayed(new DeferredAction(this, 2), 2000);
                break;
            case "text":
                this.loadingLayout.setVisibility(View.VISIBLE);
                selectedTab = this.tabLayout.h(3);
                if (selectedTab != null) {
                    this.tabLayout.post(new RefreshRunnable(this, 1));
                }

                new Handler().postDelayed(new ReloadRunnable(this, 1), 2000);
                break;
            case "flag":
                this.loadingLayout.setVisibility(View.VISIBLE);
                selectedTab = this.tabLayout.h(4);
                if (selectedTab != null) {
                    this.tabLayout.post(new ProgressHideRunnable(this, 1));
                }

                new Handler().postDelayed(new LoadMoreHideTask(this, 1), 2000);
                break;
            case "neon":
                this.loadingLayout.setVisibility(View.VISIBLE);
                selectedTab = this.tabLayout.h(5);
                if (selectedTab != null) {
                    this.tabLayout.post(new ReloadRunnable(this, DEFAULT_VALUE));
                }

                new Handler().postDelayed(new ProgressHideRunnable(this, DEFAULT_VALUE), 2000);
                break;
            case "nft":
                this.loadingLayout.setVisibility(View.VISIBLE);
                selectedTab = this.tabLayout.h(6);
                if (selectedTab != null) {
                    this.tabLayout.post(new LoadMoreHideTask(this, DEFAULT_VALUE));
                }

                new Handler().postDelayed(new g1_2(this, 2), 2000);
                break;
            case "frame":
                this.loadingLayout.setVisibility(View.VISIBLE);
                selectedTab = this.tabLayout.h(7);
                if (selectedTab != null) {
                    this.tabLayout.post(new h1_2(this, 2));
                }

                new Handler().postDelayed(new MultiActionTask(this, 0), 2000);
                break;
            case "dripArt":
                this.loadingLayout.setVisibility(View.VISIBLE);
                // Drip Art is tab 12 and Pix Art is tab 13. Tabs 8 to 11 have no case, so for
                // those types nothing is preselected, posted or shown.
                selectedTab = this.tabLayout.h(12);
                if (selectedTab != null) {
                    this.tabLayout.post(new ListActionTask(this, DEFAULT_VALUE));
                }

                new Handler().postDelayed(new HideViewTask(this, DEFAULT_VALUE), 2000);
                break;
            case "pixArt":
                this.loadingLayout.setVisibility(View.VISIBLE);
                selectedTab = this.tabLayout.h(13);
                if (selectedTab != null) {
                    this.tabLayout.post(new ConnectionPoolCleaner(this, DEFAULT_VALUE));
                }

                new Handler().postDelayed(new EditOrLoadTask(this, 2), 2000);
                break;
        }


        TabLayout tabLayout2 = this.tabLayout;
        TabLayout.d_2 tabListener = new TabLayout.d_2() {
            @Override
            public void v(TabLayout.f_2 tab) {
            }

            @Override
            public void r(TabLayout.f_2 tab) {
            }

            @Override
            public void x(TabLayout.f_2 tab) {
                LoadMoreActivity.this.viewPager.setCurrentItem(tab.d);
            }
        };
        // This listener and the page callback below keep the tab and the page in step in both
        // directions.
        if (!tabLayout2.T.contains(tabListener)) {
            tabLayout2.T.add(tabListener);
        }
        this.fragments = new ArrayList<>();


        // Added in tab order. Inserting or reordering a fragment needs the same change to the tabs
        // and to the switch indices.
        this.fragments.add(new PatternListFragment(this.bgPatternList,backList,frontList,getApplicationContext()));

        this.fragments.add(new BackgroundFragment(this.bgPatternList,backList,frontList,getApplicationContext()));

        this.fragments.add(new BadgeFragment(this.bgPatternList,backList,frontList,getApplicationContext()));

        this.fragments.add(new TextPatternFragment(this.bgPatternList,backList,frontList,getApplicationContext()));


        this.fragments.add(new FlagFragment(this.bgPatternList,backList,frontList,getApplicationContext()));

        this.fragments.add(new NeonListFragment(this.bgPatternList,backList,frontList,getApplicationContext()));

        this.fragments.add(new NftListFragment(this.bgPatternList,backList,frontList,getApplicationContext()));

        this.fragments.add(new FrameListFragment(this.bgPatternList,backList,frontList,getApplicationContext()));

        this.fragments.add(new SolidPatternFragment(this.bgPatternList,backList,frontList,getApplicationContext()));

        this.fragments.add(new FloralFragment(this.bgPatternList,backList,frontList,getApplicationContext()));

        this.fragments.add(new CuteFragment(this.bgPatternList,backList,frontList,getApplicationContext()));

        this.fragments.add(new NatureListFragment(this.bgPatternList,backList,frontList,getApplicationContext()));

        this.fragments.add(new DripArtFragment(this.bgPatternList,backList,frontList,getApplicationContext()));

        this.fragments.add(new PixArtListFragment(this.bgPatternList,backList,frontList,getApplicationContext()));


        // The page count comes from the tab count, so tabs and fragments must both number 14.
        EffectsPagerAdapter favAdapter = new EffectsPagerAdapter(this, this.tabLayout.getTabCount(), this.fragments);
        this.viewPager.setAdapter(favAdapter);
        ViewPager2 viewPager2 = this.viewPager;
        ViewPager2.e_2 pageCallback = new ViewPager2.e_2() {
            @Override
            public void c(int position) {
                // Keeps the highlighted tab on the page the user swiped to.
                LoadMoreActivity.this.tabLayout.l(LoadMoreActivity.this.tabLayout.h(position), true);
            }

            @Override
            public void a(int state) {
            }

            @Override
            public void b(int position, float positionOffset, int positionOffsetPixels) {
            }
        };
        viewPager2.c.a.add(pageCallback);
    }
}
