/*
 * Shows the locked discussion screen as a sliding widget. It inflates its layout, gets its
 * presenter from the host activity's component, attaches to the presenter and binds its two click
 * handlers, which forward to the presenter.
 */
package store.panda.client.presentation.views.sliding.discussion.locked;

import android.os.Bundle;
import android.support.v4.app.k;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import store.panda.client.R;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.views.sliding.BaseSlidingWidget;

public class LockedDiscussionWidget extends BaseSlidingWidget implements LockedDiscussionView {

    LockedDiscussionPresenter presenter;

    private Unbinder unbinder;

    public static void show(k fm) {
        LockedDiscussionWidget widget = new LockedDiscussionWidget();
        widget.g(new Bundle());

        widget.a(fm, "ConfirmWidget");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_locked_discussion, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((BaseDaggerActivity) p()).activityComponent().inject(this);
        presenter.attachView(this);

        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void i() {
        // Click bindings are removed first, then the presenter lets go of this view, and the
        // parent step runs last.
        unbinder.unbind();
        presenter.detachView();
        super.i();
    }

    @OnClick(R.id.viewClose)
    void onCloseButtonClicked() {
        presenter.onCloseClicked();
    }

    @OnClick(R.id.buttonChat)
    void onChatRequested() {
        presenter.onChatRequested();
    }

}
