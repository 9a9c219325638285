/*
 * Sets the presenter and permissions fields of a ProfileEditActivity from two Dagger providers.
 * The static create method only wraps the constructor. injectMembers asks each provider for a
 * value on every call, so whether instances are shared depends on how those providers are scoped.
 * A null activity is rejected with a NullPointerException before either provider is touched.
 */
package store.panda.client.presentation.screens.profile.profileedit;

import com.tbruyelle.rxpermissions.RxPermissions;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProfileEditActivityMembersInjector implements MembersInjector<ProfileEditActivity> {
    private final Provider<ProfileEditPresenter> presenterProvider;
    private final Provider<RxPermissions> rxPermissionsProvider;

    public ProfileEditActivityMembersInjector(Provider<ProfileEditPresenter> presenterProvider,
                                              Provider<RxPermissions> rxPermissionsProvider) {
        // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails later, inside injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert rxPermissionsProvider != null;
        this.rxPermissionsProvider = rxPermissionsProvider;
    }

    public static MembersInjector<ProfileEditActivity> create(
            Provider<ProfileEditPresenter> presenterProvider,
            Provider<RxPermissions> rxPermissionsProvider) {
        return new ProfileEditActivityMembersInjector(presenterProvider, rxPermissionsProvider);
    }

    @Override
    public void injectMembers(ProfileEditActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.profileEditPresenter = presenterProvider.get();
        instance.rxPermissions = rxPermissionsProvider.get();
    }
}
