/*
 * Dagger factory that returns a new Base64Encoder on each get or provideBase64Encoder call; create
 * always returns the one stateless factory instance.
 */
package store.panda.client.presentation.util;

public final class Base64EncoderFactory implements dagger.internal.Factory {
    private static final Base64EncoderFactory INSTANCE = new Base64EncoderFactory();

    @Override
    public Object get() {
        return provideBase64Encoder();
    }

    public Base64Encoder provideBase64Encoder() {
        return new Base64Encoder();
    }

    public static dagger.internal.Factory<Base64Encoder> create() {
        return INSTANCE;
    }
}
