/*
 * Turns picks into launches of the editor or the load-more screen. onSelected(int) sends a
 * BadgeFragment's lists for kind 1 and a NatureListFragment's lists otherwise, tagged "badge" or
 * "nature" with the picked position. onSelected(int, String) forwards a sample pick from a
 * SampleActivity with its dripArtList. target must be the type that the invoked path casts to.
 */
package app.callbacks;

import android.content.Intent;

import com.example.dpmaker.activity.EditActivity;
import com.example.dpmaker.activity.LoadMoreActivity;
import com.example.dpmaker.activity.SampleActivity;

import java.util.Objects;

import app.adapter.EffectAdapter;
import app.adapter.PatternAdapter;
import app.decor.BadgeFragment;
import app.decor.NatureListFragment;

/** Opens the editor for badge or nature picks, and handles sample picks. */
public final class BadgeNatureListener implements PatternAdapter.OnPatternSelectedListener, EffectAdapter.OnEffectSelectedListener {
    /**
     * 1 means the badge fragment; 0 and any other value mean the nature fragment.
     */
    public final int kind;
    public final Object target;

    public BadgeNatureListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSelected(int i) {
        switch (kind) {
            case 1:
                BadgeFragment badgeFragment = (BadgeFragment) target;
                Objects.requireNonNull(badgeFragment);
                Intent intent = new Intent(badgeFragment.requireContext(), EditActivity.class);
                // imageNames, thirdList, secondList and firstList map to list, frontList, backList
                // and bgPatternList in that order, and the nature branch uses the same mapping.
                intent.putExtra("type", "badge");
                intent.putExtra("position", i);
                intent.putStringArrayListExtra("list", badgeFragment.imageNames);
                intent.putStringArrayListExtra("frontList", badgeFragment.thirdList);
                intent.putStringArrayListExtra("backList", badgeFragment.secondList);
                intent.putStringArrayListExtra("bgPatternList", badgeFragment.firstList);
                badgeFragment.startActivity(intent);
                break;
            default:
                NatureListFragment natureListFragment = (NatureListFragment) target;
                Objects.requireNonNull(natureListFragment);
                Intent intent2 = new Intent(natureListFragment.requireContext(), EditActivity.class);
                intent2.putExtra("type", "nature");
                intent2.putExtra("position", i);
                intent2.putStringArrayListExtra("list", natureListFragment.imageNames);
                intent2.putStringArrayListExtra("frontList", natureListFragment.thirdList);
                intent2.putStringArrayListExtra("backList", natureListFragment.secondList);
                intent2.putStringArrayListExtra("bgPatternList", natureListFragment.firstList);
                natureListFragment.startActivity(intent2);
                break;
        }
    }

    @Override
    public void onSelected(int position, String source) {
        SampleActivity sampleActivity = (SampleActivity) target;
        Objects.requireNonNull(sampleActivity);
        // Position 3 opens LoadMoreActivity and any other position opens the editor. The intent is
        // handed to launchWithLists together with dripArtList, the source and the position.
        Intent intent = position == 3 ? new Intent(sampleActivity, LoadMoreActivity.class) : new Intent(sampleActivity, EditActivity.class);
        sampleActivity.launchWithLists(intent, sampleActivity.dripArtList, source, position);
    }
}
