package androidx.appcompat.widget;

import android.view.View;

import com.example.dpmaker.activity.EditActivity;
import com.example.dpmaker.activity.LoadMoreActivity;

/** Kind 1 loads the edit screen's chosen asset image; any other kind hides the catalogue's loading layout. */
public final class g1_2 implements Runnable {
    public final int a;
    public final Object b;

    public g1_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        if (this.a == 1) {
            EditActivity editActivity = (EditActivity) this.b;
            editActivity.loadAssetImage(editActivity.selectedImagePath, editActivity.frontImage, false);
        } else {
            ((LoadMoreActivity) this.b).loadingLayout.setVisibility(View.GONE);
        }
    }
}
