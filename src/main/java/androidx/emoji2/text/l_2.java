package androidx.emoji2.text;

import com.example.dpmaker.activity.EditActivity;

/** Kind 1 loads the editor's chosen background into its background image. */
public final class l_2 implements Runnable {
    public final Object b;

    public l_2(Object target, int kind) {
        this.b = target;
    }

    @Override
    public final void run() {
        EditActivity activity = (EditActivity) this.b;
        activity.loadAssetImage(activity.imageList.get(activity.position), activity.bgImage, false);
    }
}
