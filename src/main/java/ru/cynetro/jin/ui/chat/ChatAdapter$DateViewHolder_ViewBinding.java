/*
 * Links a DateViewHolder to its date TextView: the constructor stores the holder and sets its
 * textViewDate from the source view. unbind clears that field and the held reference, so a second
 * unbind throws IllegalStateException.
 */
package ru.cynetro.jin.ui.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import store.panda.client.R;

public class ChatAdapter$DateViewHolder_ViewBinding<T extends ChatAdapter.DateViewHolder> implements Unbinder {
    protected T target;

    public ChatAdapter$DateViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.textViewDate = c_2.b(source,
                R.id.textViewDate, "field 'textViewDate'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textViewDate = null;

        this.target = null;
    }
}
