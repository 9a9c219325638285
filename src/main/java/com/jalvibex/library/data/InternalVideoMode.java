/*
 * Whether recording includes video; hasVideo is true only for Video.
 */
package com.jalvibex.library.data;

public enum InternalVideoMode {
    None,
    Video;

    public boolean hasVideo() {
        return this != None;
    }
}
