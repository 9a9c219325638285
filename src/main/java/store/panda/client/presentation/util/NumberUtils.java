/*
 * Returns the whole thousands in a value, truncated toward zero: 12 345 gives 12, and -1 500 gives
 * -1.
 */
package store.panda.client.presentation.util;

public class NumberUtils {

    public static int getThousands(int value) {
        return (value - (value % 1000)) / 1000;
    }

}
