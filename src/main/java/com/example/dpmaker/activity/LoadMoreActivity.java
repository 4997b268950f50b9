/*
 * Builds a 14-tab TabLayout tied to a ViewPager2 of 14 fragments, and every fragment gets the same
 * three string lists from the launching intent. The "type" extra chooses which tab to preselect.
 * For a known type, the loading layout is shown, a selection runnable is posted to the tab layout,
 * and a second task runs 2 seconds later. A tab listener moves the pager, and a page callback
 * selects the matching tab, so the two stay in step.
 */
package com.example.dpmaker.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.FragmentPageAdapter;

import com.example.dpmaker.R;
import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.ActionBar;
import base.ActivityHolder;

import java.util.ArrayList;
import java.util.Objects;

import app.callbacks.TabSwitchClickListener;
import app.callbacks.RefreshRunnable;
import app.callbacks.ReloadRunnable;
import app.callbacks.ProgressHideRunnable;
import app.callbacks.LoadMoreHideTask;
import app.callbacks.ListActionTask;
import app.callbacks.MultiActionTask;
import app.callbacks.LoadMoreSelectTask;
import app.callbacks.EditOrLoadTask;
import app.callbacks.HideViewTask;
import app.callbacks.DeferredAction;
import app.callbacks.LoadOrHideTask;
import app.callbacks.TabSelectTask;

import app.callbacks.NoticeOrSelectTask;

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

public class LoadMoreActivity extends ActivityHolder {

    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    /**
     * Index i holds the page for tab i, so the order of adds must match the order of tabs.
     */
    public ArrayList<Fragment> fragments;

    public RelativeLayout loadingLayout;

    /**
     * Set from the switch in onCreate; stays null when the type matches no case.
     */
    public TabLayout.Tab selectedTab;
    /**
     * Read from the intent and passed unchanged to every fragment; null if the extra is absent.
     */
    public ArrayList<String> frontList, backList;
    public static final int DEFAULT_VALUE = 0;
    public String type;
    /**
     * The empty list is replaced in onCreate by the intent extra, which is null when that extra is
     * missing.
     */
    public ArrayList<String> bgPatternList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_more);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.hide();

        this.tabLayout = (TabLayout) findViewById(R.id.effects_tab_layout);
        this.viewPager = (ViewPager2) findViewById(R.id.effects_pager);
        // -1 is ViewPager2's default offscreen limit, which leaves page caching to RecyclerView.
        this.viewPager.setOffscreenPageLimit(-1);

        this.loadingLayout = (RelativeLayout) findViewById(R.id.effect_outer_loading_layout);

        ((ImageView) findViewById(R.id.effects_back_arrow)).setOnClickListener(new TabSwitchClickListener(this, 1));

        // Disabling itself before re-dispatching lets the next handler, by default the one that
        // finishes the activity, take the press. Re-enabling afterwards makes it intercept the
        // next press too.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                setEnabled(false);
                LoadMoreActivity.this.getOnBackPressedDispatcher().onBackPressed();
                setEnabled(true);
            }
        };


        getOnBackPressedDispatcher().addCallback(this, callback);
        // This local shadows the field but refers to the same object, so creating tabs on
        // this.tabLayout and adding them here is consistent.
        TabLayout tabLayout = this.tabLayout;
        // Resulting positions: Pattern 0, Background 1, Badge 2, Text 3, Flag 4, Neon 5, NFT 6,
        // Frame 7, Solid 8, Floral 9, Cute 10, Nature 11, Drip Art 12, Pix Art 13. The indices in
        // the switch below depend on this order.
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText("Pattern");
        tabLayout.addTab(tab);

        tab = this.tabLayout.newTab();
        tab.setText("Background");
        tabLayout.addTab(tab);

        tab = this.tabLayout.newTab();
        tab.setText("Badge");
        tabLayout.addTab(tab);

        tab = this.tabLayout.newTab();
        tab.setText("Text");
        tabLayout.addTab(tab);

        tab = this.tabLayout.newTab();
        tab.setText("Flag");
        tabLayout.addTab(tab);

        tab = this.tabLayout.newTab();
        tab.setText("Neon");
        tabLayout.addTab(tab);

        tab = this.tabLayout.newTab();
        tab.setText("NFT");
        tabLayout.addTab(tab);

        tab = this.tabLayout.newTab();
        tab.setText("Frame");
        tabLayout.addTab(tab);

        tab = this.tabLayout.newTab();
        tab.setText("Solid");
        tabLayout.addTab(tab);

        tab = this.tabLayout.newTab();
        tab.setText("Floral");
        tabLayout.addTab(tab);


        tab = this.tabLayout.newTab();
        tab.setText("Cute");
        tabLayout.addTab(tab);

        tab = this.tabLayout.newTab();
        tab.setText("Nature");
        tabLayout.addTab(tab);

        tab = this.tabLayout.newTab();
        tab.setText("Drip Art");
        tabLayout.addTab(tab);

        tab = this.tabLayout.newTab();
        tab.setText("Pix Art");
        tabLayout.addTab(tab);

        // 0 is TabLayout.GRAVITY_FILL, which spreads the tabs across the available width.
        this.tabLayout.setTabGravity(DEFAULT_VALUE);

        // The caller must supply this extra, because a switch on a null String throws
        // NullPointerException.
        type = getIntent().getStringExtra("type");
        int position = getIntent().getIntExtra("position", DEFAULT_VALUE);

        this.bgPatternList = getIntent().getStringArrayListExtra("bgPatternList");
        backList = getIntent().getStringArrayListExtra("backList");
        frontList = getIntent().getStringArrayListExtra("frontList");

        // Preselect the tab that matches the requested type while the loading layout is shown.
        switch (type) {
            // Example: "pattern" shows the loading layout, takes tab 0, posts
            // RefreshRunnable(this, 0) to the tab layout and runs LoadOrHideTask(this, 2) after
            // 2000 ms. No case exists for the Solid, Floral, Cute or Nature tabs. Those types, and
            // any other unmatched value, leave the loading layout untouched and selectedTab null.
            // The first tab added stays selected.
            case "pattern":
                this.loadingLayout.setVisibility(View.VISIBLE);
                selectedTab = this.tabLayout.getTabAt(0);
                // getTabAt returns null only for an index outside 0 to 13, and every index used
                // here is inside that range.
                if (selectedTab != null) {
                    // Posted runnables run after onCreate returns, so by then the tab listener and
                    // pager adapter set up below are in place.
                    this.tabLayout.post(new RefreshRunnable(this, DEFAULT_VALUE));
                }

                new Handler().postDelayed(new LoadOrHideTask(this, 2), 2000);

                break;
            case "bg":
                this.loadingLayout.setVisibility(View.VISIBLE);
                selectedTab = this.tabLayout.getTabAt(1);
                if (selectedTab != null) {
                    this.tabLayout.post(new NoticeOrSelectTask(this, 2));
                }

                new Handler().postDelayed(new LoadOrHideTask(this, 2), 2000);

                break;
            case "badge":
                this.loadingLayout.setVisibility(View.VISIBLE);
                selectedTab = this.tabLayout.getTabAt(2);
                if (selectedTab != null) {
                    this.tabLayout.post(new TabSelectTask(this, 2));
                }

                new Handler().postDelayed(new DeferredAction(this, 2), 2000);
                break;
            case "text":
                this.loadingLayout.setVisibility(View.VISIBLE);
                selectedTab = this.tabLayout.getTabAt(3);
                if (selectedTab != null) {
                    this.tabLayout.post(new RefreshRunnable(this, 1));
                }

                new Handler().postDelayed(new ReloadRunnable(this, 1), 2000);
                break;
            case "flag":
                this.loadingLayout.setVisibility(View.VISIBLE);
                selectedTab = this.tabLayout.getTabAt(4);
                if (selectedTab != null) {
                    this.tabLayout.post(new ProgressHideRunnable(this, 1));
                }

                new Handler().postDelayed(new LoadMoreHideTask(this, 1), 2000);
                break;
            case "neon":
                this.loadingLayout.setVisibility(View.VISIBLE);
                selectedTab = this.tabLayout.getTabAt(5);
                if (selectedTab != null) {
                    this.tabLayout.post(new ReloadRunnable(this, DEFAULT_VALUE));
                }

                new Handler().postDelayed(new ProgressHideRunnable(this, DEFAULT_VALUE), 2000);
                break;
            case "nft":
                this.loadingLayout.setVisibility(View.VISIBLE);
                selectedTab = this.tabLayout.getTabAt(6);
                if (selectedTab != null) {
                    this.tabLayout.post(new LoadMoreHideTask(this, DEFAULT_VALUE));
                }

                new Handler().postDelayed(new LoadOrHideTask(this, 2), 2000);
                break;
            case "frame":
                this.loadingLayout.setVisibility(View.VISIBLE);
                selectedTab = this.tabLayout.getTabAt(7);
                if (selectedTab != null) {
                    this.tabLayout.post(new NoticeOrSelectTask(this, 2));
                }

                new Handler().postDelayed(new MultiActionTask(this, 0), 2000);
                break;
            case "dripArt":
                this.loadingLayout.setVisibility(View.VISIBLE);
                // Drip Art is position 12, because the four tabs after Frame have no case.
                selectedTab = this.tabLayout.getTabAt(12);
                if (selectedTab != null) {
                    this.tabLayout.post(new ListActionTask(this, DEFAULT_VALUE));
                }

                new Handler().postDelayed(new HideViewTask(this, DEFAULT_VALUE), 2000);
                break;
            case "pixArt":
                this.loadingLayout.setVisibility(View.VISIBLE);
                selectedTab = this.tabLayout.getTabAt(13);
                if (selectedTab != null) {
                    this.tabLayout.post(new LoadMoreSelectTask(this, DEFAULT_VALUE));
                }

                new Handler().postDelayed(new EditOrLoadTask(this, 2), 2000);
                break;
        }


        TabLayout tabLayout2 = this.tabLayout;
        // Only selection matters here: reselecting or unselecting a tab does nothing.
        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LoadMoreActivity.this.viewPager.setCurrentItem(tab.getPosition());
            }
        };
        tabLayout2.addOnTabSelectedListener(tabListener);
        this.fragments = new ArrayList<>();


        // Each fragment gets the same list references and the application context, in the same
        // order as the tabs.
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


        // The page count comes from the tab count (14), which must equal fragments.size().
        FragmentPageAdapter favAdapter = new FragmentPageAdapter(this, this.tabLayout.getTabCount(), this.fragments);
        this.viewPager.setAdapter(favAdapter);
        ViewPager2 viewPager2 = this.viewPager;
        ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // setCurrentItem on the page already shown does not fire onPageSelected again, so
                // the tab listener and this callback settle rather than loop.
                LoadMoreActivity.this.tabLayout.selectTab(LoadMoreActivity.this.tabLayout.getTabAt(position), true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        };
        viewPager2.registerOnPageChangeCallback(pageCallback);
    }
}
