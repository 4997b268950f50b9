/*
 * Handles a pick from an effect list in one of three places, chosen by mode. Mode 0 applies a flag
 * frame on the edit screen. Mode 1 and any other mode open the edit screen from a drip art list or
 * a pattern list. On the edit screen, the pick sets flagPosition, sets all other category
 * positions to 0, records an effect key and loads the front asset. The launching modes pass the
 * picked position and the fragment's four name lists to EditActivity as intent extras.
 */
package app.callbacks;

import android.content.Intent;

import com.example.dpmaker.R;
import com.example.dpmaker.activity.EditActivity;

import app.adapter.EffectAdapter;
import app.decor.DripArtFragment;
import app.decor.PatternListFragment;

import java.util.Objects;

public final class OptionPickListener implements EffectAdapter.OnEffectSelectedListener {
    public final int mode;
    public final Object target;

    public OptionPickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onSelected(int position) {
        switch (mode) {
            case 0:
                EditActivity activity = (EditActivity) this.target;
                // Only the flag category keeps a nonzero position. The other eleven positions are
                // set to 0.
                activity.flagPosition = position;
                activity.dripArtPosition = 0;
                activity.pixArtPosition = 0;
                activity.badgePosition = 0;
                activity.textPosition = 0;
                activity.neonPosition = 0;
                activity.nftPosition = 0;
                activity.framePosition = 0;
                activity.solidPosition = 0;
                activity.floralPosition = 0;
                activity.cutePosition = 0;
                activity.naturePosition = 0;
                activity.isFrameStyle = true;
                activity.isArtMode = false;
                // Frames draw only on the front view, so the back view is emptied and the front
                // view's scale and color filters are reset.
                activity.backImage.setImageResource(R.drawable.transparent_img);
                activity.frontImage.setScaleX(1.0f);
                activity.frontImage.setScaleY(1.0f);
                activity.backImage.clearColorFilter();
                activity.frontImage.clearColorFilter();
                // Position 0 is the "none" entry. It shows the plain circle container and clears
                // the selected path.
                if (position == 0) {
                    activity.effectKeys.add("transparent_frame");
                    activity.frontImage.setImageResource(R.drawable.edit_container_circle);
                    activity.selectedImagePath = null;
                } else {
                    // Example: position 2 records the key "flag_2" and then loads assetList index
                    // 2.
                    String resourcePath = "flag_" + position;
                    activity.effectKeys.add(resourcePath);
                    activity.selectedImagePath = activity.assetList.get(position);
                    activity.loadAssetImage(activity.selectedImagePath, activity.frontImage, false);
                }
                break;
            case 1:
                // The "dripArt" type extra is read by the edit screen together with the position,
                // so both must stay in sync with what EditActivity expects.
                DripArtFragment fragment = (DripArtFragment) this.target;
                int i = DripArtFragment.COUNT_DEFAULT;
                Objects.requireNonNull(fragment);

                Intent intent = new Intent(fragment.requireContext(), EditActivity.class);
                intent.putExtra("type", "dripArt");
                intent.putExtra("position", position);
                // The extras map thirdList to "frontList", secondList to "backList" and firstList
                // to "bgPatternList". Swapping them would pair the wrong layers.
                intent.putStringArrayListExtra("list", fragment.imageNames);
                intent.putStringArrayListExtra("frontList", fragment.thirdList);
                intent.putStringArrayListExtra("backList", fragment.secondList);
                intent.putStringArrayListExtra("bgPatternList", fragment.firstList);
                fragment.startActivity(intent);
                break;
            default:
                // Every mode other than 0 and 1 is treated as a pattern list fragment and launches
                // with type "pattern".
                PatternListFragment fragment2 = (PatternListFragment) this.target;
                int i2 = PatternListFragment.defaultType;
                Objects.requireNonNull(fragment2);

                Intent intent2 = new Intent(fragment2.requireContext(), EditActivity.class);
                intent2.putExtra("type", "pattern");
                intent2.putExtra("position", position);
                intent2.putStringArrayListExtra("list", fragment2.imageNames);
                intent2.putStringArrayListExtra("frontList", fragment2.thirdList);
                intent2.putStringArrayListExtra("backList", fragment2.secondList);
                intent2.putStringArrayListExtra("bgPatternList", fragment2.firstList);
                fragment2.startActivity(intent2);
                break;
        }
    }
}
