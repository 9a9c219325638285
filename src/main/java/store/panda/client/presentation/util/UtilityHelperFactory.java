/*
 * Dagger factory whose get and provideUtilityHelper each return a new RefreshRequester; create
 * always returns the one stateless factory instance.
 */
package store.panda.client.presentation.util;

public final class UtilityHelperFactory implements dagger.internal.Factory {
    private static final UtilityHelperFactory INSTANCE = new UtilityHelperFactory();

    @Override
    public Object get() {
        return provideUtilityHelper();
    }

    public RefreshRequester provideUtilityHelper() {
        return new RefreshRequester();
    }

    public static dagger.internal.Factory<RefreshRequester> create() {
        return INSTANCE;
    }
}
