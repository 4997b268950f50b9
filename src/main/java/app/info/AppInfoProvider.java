/*
 * Builds a fresh AppInfo on each get call by pulling the current context and config from the two
 * injected providers. No instance is cached here.
 */
package app.info;

import android.content.Context;

import app.ads.Factory;
import app.ads.Provider;
import config.Config;

public final class AppInfoProvider implements Factory<AppInfo> {
    public final Provider<Context> contextProvider;
    public final Provider<Config> infoProvider;

    @Override
    public AppInfo get() {
        Context context = contextProvider.get();
        Config info = infoProvider.get();
        return new AppInfo(context, info);
    }

    public AppInfoProvider(Provider<Context> context, Provider<Config> info) {
        this.contextProvider = context;
        this.infoProvider = info;
    }

}
