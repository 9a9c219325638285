package store.panda.client.presentation.util;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Checks an e-mail address; null and empty text are not valid.
 */
public class EmailValidator {

    public boolean isValid(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }
}
