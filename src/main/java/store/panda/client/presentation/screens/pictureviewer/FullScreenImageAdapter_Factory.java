package store.panda.client.presentation.screens.pictureviewer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Creates a new FullScreenImageAdapter on every get() and runs members injection on it. The
 * adapter takes no constructor arguments.
 */
public final class FullScreenImageAdapter_Factory implements Factory<FullScreenImageAdapter> {
    private final MembersInjector<FullScreenImageAdapter> membersInjector;

    public FullScreenImageAdapter_Factory(MembersInjector<FullScreenImageAdapter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public FullScreenImageAdapter get() {
        return MembersInjectors.injectMembers(
                membersInjector, new FullScreenImageAdapter());
    }

    public static Factory<FullScreenImageAdapter> create(MembersInjector<FullScreenImageAdapter> membersInjector) {
        return new FullScreenImageAdapter_Factory(membersInjector);
    }
}
