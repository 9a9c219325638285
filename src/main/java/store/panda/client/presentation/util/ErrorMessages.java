/*
 * Holds the shared fallback error text; it stays null until something assigns it.
 */
package store.panda.client.presentation.util;

public class ErrorMessages {

    public static String defaultMessage;
}
