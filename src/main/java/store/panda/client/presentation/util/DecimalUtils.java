/*
 * Converts a double to float through BigDecimal.valueOf, which starts from the double's decimal
 * string form.
 */
package store.panda.client.presentation.util;

import java.math.BigDecimal;

public class DecimalUtils {

    public static float toFloat(double value) {
        return BigDecimal.valueOf(value).floatValue();
    }

}
