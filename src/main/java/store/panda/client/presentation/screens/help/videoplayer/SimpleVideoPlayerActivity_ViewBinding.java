/*
 * Looks up the video view, toolbar and progress bar by id in the source view and assigns them to
 * the activity's fields, then sets them back to null on unbind. findRequiredViewAsType fails when
 * an id is missing or has another view type, so the layout must contain all three views.
 */
package store.panda.client.presentation.screens.help.videoplayer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class SimpleVideoPlayerActivity_ViewBinding implements Unbinder {

    private SimpleVideoPlayerActivity target;

    @UiThread
    public SimpleVideoPlayerActivity_ViewBinding(SimpleVideoPlayerActivity target, View source) {
        this.target = target;

        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SimpleVideoPlayerActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoView = null;
        target.toolbar = null;
        target.progressBar = null;
    }
}
