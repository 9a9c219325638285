/*
 * ButterKnife binding that finds the image viewer's pager, toolbar and root view in a source view
 * and stores them on the activity. unbind clears them again.
 */
package store.panda.client.presentation.screens.pictureviewer;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class FullscreenImageViewActivity_ViewBinding implements Unbinder {
    private FullscreenImageViewActivity target;

    public FullscreenImageViewActivity_ViewBinding(FullscreenImageViewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has the wrong type, so the
        // layout must contain these ids with matching types.
        target.viewPagerFullScreen = Utils.findRequiredViewAsType(source, R.id.viewPagerFullScreen, "field 'viewPagerFullScreen'", HackyViewPager.class);
        target.toolbarFullScreen = Utils.findRequiredViewAsType(source, R.id.toolbarFullScreen, "field 'toolbarFullScreen'", Toolbar.class);
        target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    }

    @Override
    public void unbind() {
        FullscreenImageViewActivity target = this.target;
        // unbind may be called only once. A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.viewPagerFullScreen = null;
        target.toolbarFullScreen = null;
        target.rootView = null;
    }
}
