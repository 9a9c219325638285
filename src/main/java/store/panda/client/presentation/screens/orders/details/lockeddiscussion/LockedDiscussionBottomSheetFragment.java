/*
 * Shows a bottom sheet saying the order cannot be discussed. It has a close control and a chat
 * button, and both go through the presenter. The presenter is injected and attached, and the view
 * bound, in onViewCreated; all are released in onDestroyView.
 */
package store.panda.client.presentation.screens.orders.details.lockeddiscussion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import store.panda.client.R;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.base.ProportionalBottomSheetFragment;

/**
 * Screen to display a message if current order isn't acceptable for a discussion.
 */
public class LockedDiscussionBottomSheetFragment
	extends ProportionalBottomSheetFragment
	implements LockedDiscussionView
{

	private Unbinder unbinder;

	/**
	 * Assigned by the members injector in onViewCreated and null before then.
	 */
	@SuppressWarnings({"PMD.UnusedPrivateField", "checkstyle:VisibilityModifier"})
	LockedDiscussionPresenter presenter;

	public static LockedDiscussionBottomSheetFragment newInstance()
	{
		// Takes no arguments, since this sheet reads no order data.
		return new LockedDiscussionBottomSheetFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_locked_discussion, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		((BaseDaggerActivity)getActivity()).activityComponent().inject(this);
		presenter.attachView(this);
		unbinder = ButterKnife.bind(this, view);
	}

	@Override
	public void onDestroyView()
	{
		// Requires that onViewCreated has run, because that is the only place unbinder is set.
		unbinder.unbind();
		presenter.detachView();
		super.onDestroyView();
	}

	@OnClick(R.id.viewClose)
	void onCloseButtonClicked()
	{
		presenter.close();
	}

	@OnClick(R.id.buttonChat)
	void onChatRequested()
	{
		presenter.contactSupport();
	}

}
