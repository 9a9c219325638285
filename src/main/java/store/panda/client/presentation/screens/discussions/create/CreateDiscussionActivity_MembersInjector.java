/*
 * Supplies a CreateDiscussionActivity with its presenter and RxPermissions instance by writing
 * straight into its fields, so those fields cannot be private. Each injectMembers call asks both
 * providers again, so whether the activity shares these objects with others depends on how the
 * providers are scoped.
 */
package store.panda.client.presentation.screens.discussions.create;

import com.tbruyelle.rxpermissions.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateDiscussionActivity_MembersInjector implements MembersInjector<CreateDiscussionActivity> {
    private final Provider<CreateDiscussionPresenter> presenterProvider;
    private final Provider<RxPermissions> rxPermissionsProvider;

    public CreateDiscussionActivity_MembersInjector(Provider<CreateDiscussionPresenter> presenterProvider, Provider<RxPermissions> rxPermissionsProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;

        assert rxPermissionsProvider != null;
        this.rxPermissionsProvider = rxPermissionsProvider;
    }

    public static MembersInjector<CreateDiscussionActivity> create(Provider<CreateDiscussionPresenter> presenterProvider, Provider<RxPermissions> rxPermissionsProvider) {
        return new CreateDiscussionActivity_MembersInjector(presenterProvider, rxPermissionsProvider);
    }

    @Override
    public void injectMembers(CreateDiscussionActivity instance) {
        // A null target fails fast with a NullPointerException instead of silently skipping
        // injection.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
            instance.rxPermissions = this.rxPermissionsProvider.get();
        }
    }
}
