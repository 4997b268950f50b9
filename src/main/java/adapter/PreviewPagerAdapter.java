/*
 * Builds the fragment for each page of a ViewPager2 preview from one fixed set of inputs: the
 * picked image, a background colour or drawable, a flag that tells the two apart, and a pattern
 * list. FragmentStateAdapter calls createFragment only when a page is about to be shown, so every
 * page is built from the final fields.
 */
package adapter;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import app.decor.FacebookHeaderFragment;
import app.decor.LinkedinHeaderFragment;
import app.decor.ProfileImageFragment;
import app.decor.TwitterHeaderFragment;

/**
 * The preview pages, in tab order: Instagram, WhatsApp, Twitter, Facebook, LinkedIn. The header
 * pages show the first of bgPatternList themselves, so selectedPattern is not needed here.
 */
public class PreviewPagerAdapter extends FragmentStateAdapter {
    /**
     * Kept only so createFragment can hand it to the three header pages.
     */
    public final ArrayList<String> bgPatternList;
    public final int count;
    public final Uri imageUri;
    public final int bgColor;
    public final boolean isColorSelected;

    public PreviewPagerAdapter(@NonNull FragmentActivity activity, ArrayList<String> bgPatternList, int count, Uri imageUri, int bgColor, boolean isColorSelected, String selectedPattern) {
        super(activity);
        this.bgPatternList = bgPatternList;
        this.count = count;
        this.imageUri = imageUri;
        this.bgColor = bgColor;
        this.isColorSelected = isColorSelected;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Pages 0 and 1 use the same fragment class and get their own position, so that fragment
        // can tell the two apart.
        switch (position) {
            case 0:
            case 1:
                return new ProfileImageFragment(imageUri, position);
            case 2:
                return new TwitterHeaderFragment(imageUri, bgColor, isColorSelected, bgPatternList);
            case 3:
                return new FacebookHeaderFragment(imageUri, bgColor, isColorSelected, bgPatternList);
            // Position 4 and any higher position get a LinkedIn header. With a count of 7, pages
            // 4, 5 and 6 would all be LinkedIn pages.
            default:
                return new LinkedinHeaderFragment(imageUri, bgColor, isColorSelected, bgPatternList);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the caller and is not checked against the five cases above.
        return count;
    }
}
