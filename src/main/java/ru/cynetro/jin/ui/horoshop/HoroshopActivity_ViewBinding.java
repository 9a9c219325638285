/*
 * Binds HoroshopActivity's image and button fields by id and routes button clicks to
 * onHoroshopButtonClicked. It uses a debouncing listener, which ignores rapid repeat taps. unbind
 * reverses all of this once: it nulls both fields, removes the click listener and clears the
 * target.
 */
package ru.cynetro.jin.ui.horoshop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;

import store.panda.client.R;

public class HoroshopActivity_ViewBinding<T extends HoroshopActivity> implements Unbinder {
    protected T target;
    /**
     * Kept separately from the target's field, because unbind needs the view to remove the
     * listener after the target's button field is already nulled.
     */
    private View buttonView;

    public HoroshopActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.imageViewHoroshop = butterknife.internal.Utils.b(source, R.id.imageViewHoroshop,
                "field 'imageViewHoroshop'", ImageView.class);
        // The view is looked up once and used both for the typed field and for the click listener.
        View view = butterknife.internal.Utils.a(source, R.id.buttonDialogHoroshop,
                "field 'buttonDialogHoroshop' and method 'onHoroshopButtonClicked'");
        target.buttonDialogHoroshop = butterknife.internal.Utils.c(view, R.id.buttonDialogHoroshop,
                "field 'buttonDialogHoroshop'", Button.class);
        buttonView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHoroshopButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // A cleared target means unbind already ran; a second call fails instead of acting on
            // null fields.
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.imageViewHoroshop = null;
        target.buttonDialogHoroshop = null;

        // Removing the listener drops the anonymous class's reference to the activity held through
        // target.
        buttonView.setOnClickListener(null);
        buttonView = null;

        this.target = null;
    }
}
