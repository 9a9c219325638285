/*
 * Connects CreateDiscussionSelectorActivity's bound fields and its three option views to views
 * found by id in a source view, and undoes that in unbind. Each option view gets a listener whose
 * a method forwards to onNoGoodClicked, onWrongGoodClicked or onOtherClicked. unbind nulls the
 * fields, removes all three listeners and clears target, so a second unbind call throws
 * IllegalStateException.
 */
package ru.cynetro.jin.ui.orders.discussion.selector;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import store.panda.client.R;

public class CreateDiscussionSelectorActivity_ViewBinding<T extends CreateDiscussionSelectorActivity> implements Unbinder {
    protected T target;

    /**
     * The option views are kept only so unbind can remove their listeners.
     */
    private View viewWrongGood;
    private View viewOther;
    private View viewNoGood;

    public CreateDiscussionSelectorActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = butterknife.a.c_2.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // textViewNoGood is looked up once here and serves both as the click view and, cast below,
        // as the TextView field.
        viewNoGood = butterknife.a.c_2.a(source, R.id.textViewNoGood, "field 'textViewNoGood' and method 'onNoGoodClicked'");
        target.textViewNoGood = butterknife.a.c_2.c(viewNoGood, R.id.textViewNoGood, "field 'textViewNoGood'", TextView.class);
        viewNoGood.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View view) {
                target.onNoGoodClicked();
            }
        });
        target.rootView = butterknife.a.c_2.a(source, R.id.rootView, "field 'rootView'");
        viewWrongGood = butterknife.a.c_2.a(source, R.id.textViewWrongGood, "method 'onWrongGoodClicked'");
        viewWrongGood.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View view) {
                target.onWrongGoodClicked();
            }
        });
        viewOther = butterknife.a.c_2.a(source, R.id.textViewOther, "method 'onOtherClicked'");
        viewOther.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View view) {
                target.onOtherClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so this catches a repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.textViewNoGood = null;
        target.rootView = null;

        viewNoGood.setOnClickListener(null);
        viewNoGood = null;
        viewWrongGood.setOnClickListener(null);
        viewWrongGood = null;
        viewOther.setOnClickListener(null);
        viewOther = null;

        this.target=null;
    }
}
