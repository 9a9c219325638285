/*
 * Shows a bottom sheet with one radio button for each status block of the order passed to
 * newInstance, and lets the user confirm the checked reason by sliding the unlock control. The
 * order is stored in the fragment arguments and read back both when the view is built and when the
 * listeners are set. Checking a button updates the confirmation text. Sliding hands the checked
 * block to the presenter. Locked blocks get an extra info row whose chat button asks the presenter
 * to contact support. The presenter is injected and attached in onViewCreated and detached in
 * onDestroyView.
 */
package store.panda.client.presentation.screens.orders.details.confirm;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.List;

import store.panda.client.R;
import store.panda.client.data.model.ActionButton;
import store.panda.client.data.model.StatusBlock;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.base.SlideToUnlockBottomSheet;
import store.panda.client.presentation.screens.orders.details.model.OrderEntity;
import store.panda.client.presentation.views.slidetounlock.SlideToUnlockView;

/**
 * Screen to display a picker for a discussion reason.
 */

public class ConfirmDiscussionBottomSheetFragment
	extends SlideToUnlockBottomSheet
	implements ConfirmDiscussionView
{

	/**
	 * Set in onCreateView and released in onDestroyView.
	 */
	private Unbinder unbinder;

	/**
	 * Assigned by the members injector from onViewCreated, so it is still null while onCreateView
	 * runs. It is package-private so that the injector and the binding in this package can reach
	 * it.
	 */
	@SuppressWarnings({"PMD.UnusedPrivateField", "checkstyle:VisibilityModifier"})
	ConfirmDiscussionPresenter presenter;
	@BindView(R.id.slideView) SlideToUnlockView slideToUnlockView;
	@BindView(R.id.radioGroupReasons) RadioGroup radioGroupReasons;
	@BindView(R.id.textViewConfirm) TextView textViewConfirm;
	@BindView(R.id.viewRootConfirm) View viewRootConfirm;

	private interface ReasonCallback
	{

		void apply(StatusBlock block);

	}

	public static ConfirmDiscussionBottomSheetFragment newInstance(OrderEntity orderEntity)
	{
		ConfirmDiscussionBottomSheetFragment fragment = new ConfirmDiscussionBottomSheetFragment();
		Bundle bundle = new Bundle();
		// onCreateView and onViewCreated both read this key, so a fragment built any other way has
		// no arguments and fails there.
		bundle.putParcelable("discussion", orderEntity);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		OrderEntity parcelable = getArguments().getParcelable("discussion");
		View view = inflater.inflate(R.layout.fragment_confirm_discussion, container, false);
		// Binding must happen before populateReasons, because that method adds buttons to
		// radioGroupReasons.
		unbinder = ButterKnife.bind(this, view);
		populateReasons(inflater, view, parcelable.getItems());
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		((BaseDaggerActivity)getActivity()).activityComponent().inject(this);
		presenter.attachView(this);
		final OrderEntity parcelable = getArguments().getParcelable("discussion");
		slideToUnlockView.setSlideToUnlockListener(() -> onSlideUnlocked(parcelable));
		// This listener is registered after populateReasons has already checked the first enabled
		// button. That first check therefore never reaches onReasonChecked, which is why
		// populateReasons shows its text directly.
		radioGroupReasons.setOnCheckedChangeListener((group, i) -> onReasonChecked(group, i));
	}

	private void selectReason(OrderEntity orderEntity, StatusBlock block)
	{
		presenter.submitReason(orderEntity, block);
	}

	private void onSlideUnlocked(final OrderEntity orderEntity)
	{
		applyToCheckedReason(block -> selectReason(orderEntity, block));
	}

	private void onReasonChecked(RadioGroup group, int checked)
	{
		// The group and id arguments are ignored; the checked reason is found by scanning the
		// group's children.
		applyToCheckedReason(block -> showConfirmText(block));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Passes the slider to the base sheet once the activity exists.
		bindSlideToUnlock(slideToUnlockView);
	}

	@Override
	public void onDestroyView()
	{
		// Unbinding nulls the bound view fields, so no code may touch them after this point.
		unbinder.unbind();
		presenter.detachView();
		super.onDestroyView();
	}

	@Override
	public void close()
	{
		// Stops the slider animation before the dialog goes away.
		slideToUnlockView.cancelAnimation();
		dismiss();
	}

	@Override
	public void vibrateDevice()
	{
		Vibrator vibrator = (Vibrator)getContext().getSystemService(Context.VIBRATOR_SERVICE);
		// If getSystemService returns null, there is no vibration; otherwise the device vibrates
		// for 500 milliseconds.
		if (vibrator != null)
		{
			vibrator.vibrate(500L);
		}
	}

	@OnClick(R.id.viewClose)
	void onCloseButtonClicked()
	{
		presenter.close();
	}

	private void showConfirmText(StatusBlock block)
	{
		// Calling equals on the literal also handles a null type, which gets the default text.
		boolean notDelivered = "notDelivered".equals(block.getType());
		textViewConfirm.setText(notDelivered ? R.string.confirm_discussion_no_good_text : R.string.confirm_discussion_text);
	}

	private void populateReasons(LayoutInflater inflater, View view, List<StatusBlock> blockList)
	{
		// Ensures only the first enabled block is checked. Example: blocks locked A, enabled B,
		// enabled C give the children A, A's info row, B and C, with B checked and B's text shown.
		boolean isActiveSet = false;
		for (StatusBlock block : blockList)
		{
			boolean isActive = "enabled".equals(block.getState());
			RadioButton radioButton = (RadioButton)inflater
				.inflate(isActive ? R.layout.item_discussion_reason : R.layout.item_discussion_reason_locked, radioGroupReasons, false);
			radioButton.setText(block.getTitle());
			// The tag carries the block so applyToCheckedReason can read it back from the checked
			// button.
			radioButton.setTag(block);
			radioGroupReasons.addView(radioButton);
			if (!isActiveSet && isActive)
			{
				isActiveSet = true;
				radioButton.setChecked(true);
				showConfirmText(block);
			}

			// Each locked block gets an info row placed right after its button, showing the
			// block's subtitle.
			if (!isActive)
			{
				View layout = inflater.inflate(R.layout.item_discussion_reason_info, radioGroupReasons, false);
				Button button = (Button)layout.findViewById(R.id.buttonChat);
				button.setOnClickListener(this::onChatClicked);
				radioGroupReasons.addView(layout);
				TextView header = (TextView)layout.findViewById(R.id.textViewHeader);
				header.setText(block.getSubtitle());

				ActionButton actionButton = block.getButton();
				// The chat button is visible only when the block has a button of type "support".
				// Its title replaces the layout's text only when the title is non-empty.
				boolean isSupportAction = actionButton != null && "support".equals(actionButton.getType());
				button.setVisibility(isSupportAction ? View.VISIBLE : View.GONE);
				if (isSupportAction)
				{
					if (!TextUtils.isEmpty(actionButton.getTitle()))
					{
						button.setText(actionButton.getTitle());
					}
					button.setEnabled(actionButton.isEnabled());
				}
			}
		}
	}

	private void onChatClicked(View view)
	{
		presenter.contactSupport();
	}

	/**
	 * Passes the reason attached to the checked radio button, if any, to the callback.
	 */
	private void applyToCheckedReason(ReasonCallback callback)
	{
		// Info rows are not radio buttons and are skipped. If no button is checked, for example
		// when every block is locked, the callback never runs and sliding does nothing.
		final int childCount = radioGroupReasons.getChildCount();
		for (int i = 0; i < childCount; i++)
		{
			View childAt = radioGroupReasons.getChildAt(i);
			if (!(childAt instanceof RadioButton))
			{
				continue;
			}

			RadioButton radioButton = (RadioButton)childAt;
			if (!radioButton.isChecked())
			{
				continue;
			}

			StatusBlock block = (StatusBlock)radioButton.getTag();
			callback.apply(block);
			// Stops at the first checked button, so at most one block is passed on.
			return;
		}
	}

}
