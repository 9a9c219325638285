package com.jalvibex.library.serverapi.data;

/** The time span of a recording, in milliseconds. */
public class TimeStamps {
    public long start;
    public long end;
}
