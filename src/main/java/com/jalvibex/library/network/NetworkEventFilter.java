package com.jalvibex.library.network;

import com.jalvibex.library.serverapi.data.event.NetworkEvent;

/** Set by the app to hide or trim network events before they are recorded. */
public interface NetworkEventFilter {
    /** The event to record (possibly changed), or null to leave it out. */
    NetworkEvent filter(NetworkEvent event);
}
