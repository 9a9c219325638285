/*
 * Connects LinkCardActivity's five view fields to its layout for ButterKnife: the constructor
 * finds each view in source by id as the field's type, and unbind nulls those fields and the
 * target.
 */
package ru.cynetro.jin.ui.creditcards;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class LinkCardActivity_ViewBinding<T extends LinkCardActivity> implements Unbinder {
    protected T target;

    public LinkCardActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is absent from source or the view has
        // another type.
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.viewFlipper = null;
            target.webView = null;
            target.toolbar = null;
            target.progressBar = null;
            target.buttonRetry = null;
            this.target = null;
        }
    }
}
