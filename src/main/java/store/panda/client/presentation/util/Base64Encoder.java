/*
 * Turns a string into single-line Base64 of its UTF-8 bytes.
 */
package store.panda.client.presentation.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Encoder {

    public String encodeBase64(String s) throws UnsupportedEncodingException {
        // NO_WRAP omits all line breaks, including the trailing newline.
        return Base64.encodeToString(s.getBytes("UTF-8"), Base64.NO_WRAP);
    }

}
