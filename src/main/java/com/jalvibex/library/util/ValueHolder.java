package com.jalvibex.library.util;

/** A mutable slot for passing one value out of a call. */
public class ValueHolder<T> {
    public T value;
}
