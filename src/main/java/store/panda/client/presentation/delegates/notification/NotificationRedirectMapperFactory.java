/*
 * Dagger factory for NotificationRedirectMapper. Both get and createMapper build a new mapper from
 * whatever DeviceInfo the stored provider returns at call time. create is a static shortcut for
 * the constructor.
 */
package store.panda.client.presentation.delegates.notification;

import dagger.internal.Factory;

import javax.inject.Provider;

import store.panda.client.data.local.DeviceInfo;

public final class NotificationRedirectMapperFactory implements Factory<NotificationRedirectMapper> {

    private final Provider<DeviceInfo> deviceInfo;

    public NotificationRedirectMapperFactory(Provider<DeviceInfo> deviceInfo) {
        // Checked only when assertions are enabled.
        assert deviceInfo != null;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public NotificationRedirectMapper get() {
        return createMapper();
    }

    public NotificationRedirectMapper createMapper() {
        return new NotificationRedirectMapper(deviceInfo.get());
    }

    public static Factory<NotificationRedirectMapper> create(Provider<DeviceInfo> deviceInfo) {
        return new NotificationRedirectMapperFactory(deviceInfo);
    }
}
