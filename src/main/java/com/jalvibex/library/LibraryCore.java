package com.jalvibex.library;

import com.jalvibex.library.capture.ScreenCapture;
import com.jalvibex.library.resourcestore.ResourceStore;

/** What the video code needs of the core: the recording session, storage and settings. */
public final class LibraryCore {
    private static final LibraryCore instance = new LibraryCore();

    public static LibraryCore getInstance() {
        return instance;
    }

    public Session getSession() {
        return ScreenCapture.getInstance().getSession();
    }

    public ResourceStore getStorage() {
        return JalvibexCore.getInstance().getResourceStore();
    }

    public Config getSettings() {
        return JalvibexCore.getInstance().getConfig();
    }

    private LibraryCore() {
    }
}
