/*
 * Supplies ViewPager2 with fragments taken by position from a caller's list, with the page count
 * passed separately.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public class FragmentPageAdapter extends FragmentStateAdapter {

    public final ArrayList<Fragment> fragments;
    public int count;

    public FragmentPageAdapter(@NonNull FragmentActivity fragmentActivity,int count, ArrayList<Fragment> fragments) {
        super(fragmentActivity);
        this.count = count;
        this.fragments = fragments;
    }

    /**
     * Positions run 0 to count-1, so count must not exceed fragments.size() or get throws.
     */
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return count;
    }
}
