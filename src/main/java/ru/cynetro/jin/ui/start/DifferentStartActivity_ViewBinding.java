/*
 * ButterKnife binding for the start activity. It looks up each required view by id in the source
 * view and stores it in the activity's package-visible fields. It also routes debug-button taps to
 * onDebugButtonClicked. unbind undoes this by nulling the fields, removing the listener and
 * dropping the target.
 */
package ru.cynetro.jin.ui.start;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingClickListener;
import butterknife.internal.Utils;

import pl.droidsonroids.gif.GifImageView;

import store.panda.client.R;

public class DifferentStartActivity_ViewBinding<T extends DifferentStartActivity> implements Unbinder {
    protected T target;

    private View viewSource;

    public DifferentStartActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.textViewErrorMessage = Utils.findRequiredViewAsType(source, R.id.textViewErrorMessage, "field 'textViewErrorMessage'", TextView.class);
        target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
        target.viewRoot = Utils.findRequiredViewAsType(source, R.id.viewRoot, "field 'viewRoot'", ViewGroup.class);
        // The debug button is looked up once. The same view fills the field, gets the click
        // listener, and is kept in viewSource so that unbind can remove the listener.
        View view = Utils.findRequiredView(source, R.id.buttonDebug,
                "field 'buttonDebug' and method 'onDebugButtonClicked'");
        target.buttonDebug = Utils.castView(view, R.id.buttonDebug, "field 'buttonDebug'", Button.class);
        viewSource = view;
        // ButterKnife's debouncing listener swallows rapid repeat taps, so one burst of taps opens
        // debug once.
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View v) {
                target.onDebugButtonClicked();
            }
        });
        target.imageViewProgress = Utils.findRequiredViewAsType(source
                , R.id.imageViewProgress, "field 'imageViewProgress'", GifImageView.class);
        target.containerProgress = Utils.findRequiredView(source, R.id.containerProgress, "field 'containerProgress'");
        // This id comes from another module's resource class rather than the app's own R.
        target.progressBar = Utils.findRequiredView(source, com.jalvibex.library.R.id.progressBar, "field 'progressBar'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the target is cleared at the end of the first
        // one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.textViewErrorMessage = null;
        target.buttonRetry = null;
        target.viewRoot = null;
        target.buttonDebug = null;
        target.imageViewProgress = null;
        target.containerProgress = null;
        target.progressBar = null;

        // Removing the listener drops the inner class's reference to the activity.
        viewSource.setOnClickListener(null);
        viewSource = null;

        this.target = null;
    }
}
