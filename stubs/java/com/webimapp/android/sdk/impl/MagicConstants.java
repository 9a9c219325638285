// Stand-in for the Webim client SDK (not served by any registry): SDK constants.
package com.webimapp.android.sdk.impl;

public final class MagicConstants {
    /** Sender id that tells chat pushes from the app's own pushes. */
    public static final String WEBIM_GCM_SENDER_ID = "webim";

    private MagicConstants() {
    }
}
