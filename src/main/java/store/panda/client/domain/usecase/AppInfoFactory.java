/*
 * A Dagger Factory for AppInfo. It holds providers for Context, PreferenceStorage and DeviceInfo,
 * asserts that each is non-null when assertions are on, and on every get() builds a new AppInfo
 * from fresh provider values.
 */
package store.panda.client.domain.usecase;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import store.panda.client.data.local.DeviceInfo;
import store.panda.client.data.local.PreferenceStorage;

public final class AppInfoFactory implements Factory<AppInfo> {
    private final Provider<Context> contextProvider;
    private final Provider<PreferenceStorage> preferencesProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;

    public AppInfoFactory(
            Provider<Context> contextProvider,
            Provider<PreferenceStorage> preferencesProvider,
            Provider<DeviceInfo> deviceInfoProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert deviceInfoProvider != null;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    @Override
    public AppInfo get() {
        // The arguments follow AppInfo's constructor order, with context first, which differs from
        // the order of AppInfo's field declarations.
        return new AppInfo(contextProvider.get(), preferencesProvider.get(), deviceInfoProvider.get());
    }

    /**
     * A static entry point equivalent to the constructor that returns the Factory interface.
     */
    public static Factory<AppInfo> create(
            Provider<Context> contextProvider,
            Provider<PreferenceStorage> preferencesProvider,
            Provider<DeviceInfo> deviceInfoProvider) {
        return new AppInfoFactory(contextProvider, preferencesProvider, deviceInfoProvider);
    }
}
