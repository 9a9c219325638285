// Stand-in for the Webim client SDK (not served by any registry): a string id of a message or an operator.
package com.webimapp.android.sdk.impl;

import com.webimapp.android.sdk.Message;
import com.webimapp.android.sdk.Operator;

public final class StringId implements Message.Id, Operator.Id {
    private final String internal;

    public StringId(String internal) {
        this.internal = internal;
    }

    public static StringId forMessage(String id) {
        return new StringId(id);
    }

    public static StringId forOperator(String id) {
        return new StringId(id);
    }

    public String getInternal() {
        return internal;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StringId && internal.equals(((StringId) o).internal);
    }

    @Override
    public int hashCode() {
        return internal.hashCode();
    }

    @Override
    public String toString() {
        return internal;
    }
}
