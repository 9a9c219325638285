/*
 * Dagger-style factory whose get() builds a new DeviceInfo on every call from the Context the
 * provider returns. create wraps the provider in a new factory, and the assert-based null check
 * only runs with assertions enabled.
 */
package store.panda.client.data.local;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceInfoFactory implements Factory {

  private final Provider<Context> contextProvider;

  public DeviceInfoFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return newDeviceInfo();
  }

  public DeviceInfo newDeviceInfo() {
    return new DeviceInfo(contextProvider.get());
  }

  public static Factory<DeviceInfo> create(Provider<Context> contextProvider) {
    return new DeviceInfoFactory(contextProvider);
  }
}
