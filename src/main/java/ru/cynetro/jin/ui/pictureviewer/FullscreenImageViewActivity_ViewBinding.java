/*
 * Connects the activity's pager and toolbar fields to views found by id under the given root view.
 * It fails with an exception naming the field if either view is absent or of the wrong type.
 * unbind clears both fields and the target, so a second unbind throws IllegalStateException.
 */
package ru.cynetro.jin.ui.pictureviewer;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class FullscreenImageViewActivity_ViewBinding<T extends FullscreenImageViewActivity> implements Unbinder {
    protected T target;

    public FullscreenImageViewActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.viewPagerFullScreen = Utils.findRequiredViewAsType(source, R.id.viewPagerFullScreen, "field 'viewPagerFullScreen'", HackyViewPager.class);
        target.toolbarFullScreen = Utils.findRequiredViewAsType(source, R.id.toolbarFullScreen, "field 'toolbarFullScreen'", Toolbar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewPagerFullScreen = null;
        target.toolbarFullScreen = null;

        this.target = null;
    }
}
