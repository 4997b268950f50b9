package androidx.activity;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import androidx.appcompat.widget.Toolbar;

import com.example.dpmaker.activity.EditActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public final class j_2 implements Runnable {
    public final int a;
    public final Object b;

    public j_2(Object obj, int kind) {
        this.a = kind;
        this.b = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                k_2.b((k_2) this.b);
                return;
            case 1:
                // On API 33+, push the stored app locales to the system once, then enable the holder service.
                Context context = (Context) this.b;
                e.v_2.a_2 executor = e.j_2.a;
                if (Build.VERSION.SDK_INT >= 33) {
                    final ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // 1 means explicitly enabled. The component is enabled below, so later runs
                    // skip the whole locale sync.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        g0.f_2 locales;
                        // When g0.a_2.c() holds, locales come from the locale service of the first
                        // delegate that has a context; otherwise the stored list is used, or
                        // g0.f_2.b if none is stored.
                        if (g0.a_2.c()) {
                            Object localeManager;
                            Iterator<WeakReference<e.j_2>> it = e.j_2.g.iterator();
                            while (true) {
                                // The cast relies on e.j_2.g handing out p.g_2.a_2 iterators; any
                                // other iterator type throws ClassCastException.
                                p.g_2.a_2 delegateIterator = (p.g_2.a_2) it;
                                if (!delegateIterator.hasNext()) {
                                    localeManager = null;
                                    break;
                                }
                                e.j_2 delegate = (e.j_2) ((WeakReference) delegateIterator.next()).get();
                                // Cleared weak references and delegates without a context are
                                // skipped, so the loop moves on to the next one.
                                if (delegate != null) {
                                    Context delegateContext = delegate.f();
                                    if (delegateContext == null) {
                                        continue;
                                    } else {
                                        localeManager = delegateContext.getSystemService("locale");
                                        break;
                                    }
                                }
                            }
                            if (localeManager != null) {
                                locales = g0.f_2.h(e.j_2.b_2.a(localeManager));
                            } else {
                                locales = g0.f_2.b;
                            }
                        } else {
                            g0.f_2 storedLocales = e.j_2.c;
                            if (storedLocales == null) {
                                locales = g0.f_2.b;
                            } else {
                                locales = storedLocales;
                            }
                        }
                        if (locales.e()) {
                            String localeTags = e.v_2.b(context);
                            Object systemService = context.getSystemService("locale");
                            // A missing locale service only skips applying the tags; the component
                            // is still enabled afterwards.
                            if (systemService != null) {
                                e.j_2.b_2.b(systemService, e.j_2.a_2.a(localeTags));
                            }
                        }
                        // State 1 enables the component and flag 1 (DONT_KILL_APP) keeps the
                        // process running, which marks the sync as done.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // This is set on every run, including below API 33 and when the sync had already
                // been done.
                e.j_2.f_4 = true;
                return;
            case 2:
                ((Toolbar) this.b).c();
                return;
            case 3:
                EditActivity editActivity = (EditActivity) this.b;
                editActivity.loadAssetImage(editActivity.selectedImagePath, editActivity.frontImage, false);
                return;
            case 4:
                ((app.task.BackgroundTask.Work) this.b).run();
                return;
            default:
                ((TextInputLayout) this.b).d_4.requestLayout();
                return;
        }
    }
}
