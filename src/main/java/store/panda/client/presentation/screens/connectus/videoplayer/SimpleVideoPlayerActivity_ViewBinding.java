/*
 * Binds the three views of SimpleVideoPlayerActivity by ID from the given root view and clears
 * them again on unbind. The constructor needs the layout already in place, and unbind can succeed
 * only once.
 */
package store.panda.client.presentation.screens.connectus.videoplayer;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class SimpleVideoPlayerActivity_ViewBinding implements Unbinder {
    private SimpleVideoPlayerActivity target;

    public SimpleVideoPlayerActivity_ViewBinding(SimpleVideoPlayerActivity target, View source) {
        this.target = target;

        // Each lookup is required, so a missing view or one of another class makes construction
        // fail instead of leaving the field null.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        SimpleVideoPlayerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the view fields, so a second unbind reaches the exception
        // above.
        this.target = null;

        target.videoView = null;
        target.toolbar = null;
        target.progressBar = null;
    }
}
