package com.jalvibex.library.data;

import android.os.Bundle;

public interface AppLifecycleListener {
    /** The first activity of the process was created; savedInstanceState is null on a fresh start. */
    void onFirstActivityCreated(Bundle savedInstanceState);
}
