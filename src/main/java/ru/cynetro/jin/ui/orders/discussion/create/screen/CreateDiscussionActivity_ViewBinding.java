/*
 * Connects CreateDiscussionActivity's bound fields and Send button to views found by id in a
 * source view, and undoes that in unbind. The constructor assigns every field and attaches a
 * listener whose a method forwards to onSendButtonClicked. unbind nulls those fields, removes the
 * listener and clears target, so a second unbind call throws IllegalStateException.
 */
package ru.cynetro.jin.ui.orders.discussion.create.screen;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import store.panda.client.R;

public class CreateDiscussionActivity_ViewBinding<T extends CreateDiscussionActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener it was given.
     */
    private View viewButtonSend;

    public CreateDiscussionActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.rootView = butterknife.a.c_2.a(source, R.id.rootView, "field 'rootView'");
        target.toolbar = butterknife.a.c_2.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.editTextRefundInfo = butterknife.a.c_2.b(source, R.id.editTextRefundInfo, "field 'editTextRefundInfo'", EditText.class);
        target.textViewRefundMoney = butterknife.a.c_2.b(source, R.id.textViewRefundMoney, "field 'textViewRefundMoney'", TextView.class);
        target.recyclerViewAddPhotos = butterknife.a.c_2.b(source, R.id.recyclerViewAddPhotos, "field 'recyclerViewAddPhotos'", RecyclerView.class);
        viewButtonSend = butterknife.a.c_2.a(source, R.id.buttonSend, "method 'onSendButtonClicked'");
        viewButtonSend.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View view) {
                target.onSendButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so this catches a repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rootView = null;
        target.toolbar = null;
        target.editTextRefundInfo = null;
        target.textViewRefundMoney = null;
        target.recyclerViewAddPhotos = null;

        viewButtonSend.setOnClickListener(null);
        viewButtonSend = null;

        this.target=null;
    }
}
