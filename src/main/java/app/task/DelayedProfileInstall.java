/*
 * Schedules a one-off profile write on the main looper: run picks a delay between 5000 and 5999
 * milliseconds and posts a type-0 DispatchRunnable carrying the stored Context.
 */
package app.task;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Objects;
import java.util.Random;

public final class DelayedProfileInstall implements Runnable {
    public final ProfileInstallerInitializer initializer;
    public final Context context;

    public DelayedProfileInstall(ProfileInstallerInitializer initializer, Context context) {
        this.initializer = initializer;
        this.context = context;
    }

    @Override
    public final void run() {
        ProfileInstallerInitializer initializer = this.initializer;
        Context context = this.context;
        Objects.requireNonNull(initializer);
        Handler handler = Build.VERSION.SDK_INT >= 28 ? Handler.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
        // Math.max(1000, 1) is 1000, so nextInt returns 0 to 999; for example 437 gives a delay of
        // 5437 ms.
        int nextInt = new Random().nextInt(Math.max(1000, 1));
        handler.postDelayed(new DispatchRunnable(context, 0), ((long) nextInt) + 5000);
    }
}
