package com.jalvibex.library.attachment;

/** The kinds of report: one the user files, an app crash, or a caught error. */
public class Report {
    public enum Type {
        Bug,
        Crash,
        Error
    }

    private Report() {
    }
}
