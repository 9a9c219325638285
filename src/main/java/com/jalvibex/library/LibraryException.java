package com.jalvibex.library;

/** A failure of the library's own processing, such as forming a video. */
public class LibraryException extends Exception {
    public LibraryException(String message) {
        super(message);
    }
}
