/*
 * Captures the context, its package name and the configured name once, at construction, as final
 * fields.
 */
package app.info;

import android.content.Context;

import config.Config;

public class AppInfo {
    public final Context context;
    public final String packageName;
    public final String name;

    public AppInfo(Context context, Config config) {
        this.context = context;
        packageName = context.getPackageName();
        name = config.name;
    }
}
