/*
 * Dagger factory that returns a new EmailValidator on each get or provideValidator call; create
 * always returns the one stateless factory instance.
 */
package store.panda.client.presentation.util;

public final class PhoneValidatorFactory implements dagger.internal.Factory {
    private static final PhoneValidatorFactory INSTANCE = new PhoneValidatorFactory();

    @Override
    public Object get() {
        return provideValidator();
    }

    public EmailValidator provideValidator() {
        return new EmailValidator();
    }

    public static dagger.internal.Factory<EmailValidator> create() {
        return INSTANCE;
    }
}
