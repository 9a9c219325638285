/*
 * Lets Dagger supply full-screen pager adapters to classes such as the image viewer activity's
 * injector.
 */
package store.panda.client.presentation.screens.pictureviewer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Creates a new FullScreenImagePagerAdapter on every get() and runs members injection on it. The
 * adapter takes no constructor arguments.
 */
public final class FullScreenImageAdapter_Factory implements Factory<FullScreenImagePagerAdapter> {
    private final MembersInjector<FullScreenImagePagerAdapter> membersInjector;

    /**
     * The assert only runs with JVM assertions enabled.
     */
    public FullScreenImageAdapter_Factory(MembersInjector<FullScreenImagePagerAdapter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public FullScreenImagePagerAdapter get() {
        // Injection happens after construction, so the adapter's injected fields are filled before
        // any caller sees it.
        return MembersInjectors.injectMembers(
                membersInjector, new FullScreenImagePagerAdapter());
    }

    /**
     * Each call wraps the given injector in a new factory.
     */
    public static Factory<FullScreenImagePagerAdapter> create(MembersInjector<FullScreenImagePagerAdapter> membersInjector) {
        return new FullScreenImageAdapter_Factory(membersInjector);
    }
}
