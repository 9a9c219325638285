/*
 * Lists the reasons from the DiscussionInfo in the fragment arguments as radio buttons. Locked
 * reasons are each followed by an info block that can offer a support-chat button. The confirm
 * text follows the checked reason, and a completed slide hands the checked reason to the presenter
 * with that DiscussionInfo. Views are bound in onCreateView and the presenter is injected and
 * attached in onViewCreated; both are released in i(). All outcomes, including close and support
 * chat, finish through the presenter calling onConfirmed.
 */
package store.panda.client.presentation.views.sliding.discussion.confirm;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.k;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torvaren.slidetounlock.SlideToUnlockView;

import java.util.List;

import store.panda.client.R;
import store.panda.client.data.entity.DiscussionButton;
import store.panda.client.data.entity.DiscussionReason;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.screens.orders.details.discussion.DiscussionInfo;
import store.panda.client.presentation.views.sliding.BaseSlidingWidget;

public class ConfirmDiscussionWidget extends BaseSlidingWidget implements ConfirmDiscussionView {

    @BindView(R.id.viewRootConfirm) View viewRootConfirm;
    @BindView(R.id.slideView) SlideToUnlockView slideToUnlockView;
    @BindView(R.id.textViewConfirm) TextView textViewConfirm;
    @BindView(R.id.radioGroupReasons) RadioGroup radioGroupReasons;
    @Inject ConfirmDiscussionPresenter presenter;
    private Unbinder unbinder;

    /**
     * show is the only place here that stores "discussion" in the arguments; onCreateView and
     * onViewCreated both read it back from there rather than from a field.
     */
    public static void show(k fm, DiscussionInfo discussionInfo) {
        ConfirmDiscussionWidget confirmDiscussionWidget = new ConfirmDiscussionWidget();
        Bundle arguments = new Bundle();
        arguments.putParcelable("discussion", discussionInfo);
        confirmDiscussionWidget.g(arguments);
        confirmDiscussionWidget.a(fm, "ConfirmWidget");
    }

    @Override
    public void e(Bundle savedInstanceState) {
        super.e(savedInstanceState);
        e().setOnShowListener(dialog -> onDialogShown(B()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the arguments hold no "discussion" entry, this is null and getReasons below throws.
        DiscussionInfo discussionInfo = l().getParcelable("discussion");
        View view = inflater.inflate(R.layout.fragment_confirm_discussion, container, false);
        // Binding must come before addReasons, which fills radioGroupReasons.
        unbinder = ButterKnife.bind(this, view);
        // After this call the group's children mix RadioButtons with info views, which
        // notifySelectedReason has to skip.
        addReasons(inflater, view, discussionInfo.getReasons());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((BaseDaggerActivity) p()).activityComponent().inject(this);
        // Injection on the line above must run first, because presenter is null until then.
        presenter.attachView(this);
        DiscussionInfo discussionInfo = l().getParcelable("discussion");
        // If no radio button is checked, for example when every reason is locked,
        // notifySelectedReason calls nothing and the slide submits nothing.
        slideToUnlockView.setSlideToUnlockListener(
                () -> notifySelectedReason(reason -> presenter.submitDiscussion(discussionInfo, reason)));
        // Registered after addReasons has checked the first enabled reason, so that initial check
        // does not fire this listener; addReasons sets the text itself. checkedId is ignored, and
        // the reason is found by scanning the group.
        radioGroupReasons.setOnCheckedChangeListener(
                (group, checkedId) -> notifySelectedReason(reason -> updateText(reason)));
    }

    @Override
    public void i() {
        // Unbinding clears the bound fields, so the presenter is detached in the same step before
        // super.i().
        unbinder.unbind();
        presenter.detachView();
        super.i();
    }

    @Override
    public void onConfirmed() {
        // The presenter calls this for submit, close and support chat alike.
        slideToUnlockView.a();
        w_();
    }

    @Override
    public void vibrate() {
        ((Vibrator) n().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500L);
    }

    @OnClick(R.id.viewClose)
    void onCloseButtonClicked() {
        // Close goes through the presenter as well, so it ends the same way as a submit, but
        // without notifying the callback.
        presenter.close();
    }

    private void updateText(DiscussionReason discussionReason) {
        String reasonType = discussionReason.getType();
        // Only the exact type "notDelivered" selects the no-good text; any other type, including
        // null, gets the default text, because equals is called on the literal.
        int confirmText = "notDelivered".equals(reasonType) ? R.string.confirm_discussion_no_good_text : R.string.confirm_discussion_text;
        textViewConfirm.setText(confirmText);
    }

    private void addReasons(LayoutInflater inflater, View root, List<DiscussionReason> discussionReasons) {
        // Becomes true once a reason has been checked. For example, with states [locked, enabled,
        // enabled], only the second reason is checked.
        boolean firstEnabledReason = false;
        for (DiscussionReason reason : discussionReasons) {
            // Any state other than exactly "enabled", including null, is treated as locked.
            boolean isEnabled = "enabled".equals(reason.getState());
            int layoutRes = isEnabled ? R.layout.item_discussion_reason : R.layout.item_discussion_reason_locked;
            // Inflated without attaching, so the group's layout params apply, and then added
            // explicitly.
            RadioButton radioButton = (RadioButton) inflater.inflate(layoutRes, radioGroupReasons, false);
            radioButton.setText(reason.getTitle());
            // The tag carries the reason so that notifySelectedReason can get it back from the
            // checked button.
            radioButton.setTag(reason);
            radioGroupReasons.addView(radioButton);
            // If no reason is enabled, nothing is checked and updateText is never called.
            if (!firstEnabledReason && isEnabled) {
                radioButton.setChecked(true);
                updateText(reason);
                firstEnabledReason = true;
            }
            if (!isEnabled) {
                // Each locked reason's info block is added directly after its button.
                View infoView = inflater.inflate(R.layout.item_discussion_reason_info, radioGroupReasons, false);
                Button button = infoView.findViewById(R.id.buttonChat);
                // The chat listener is attached even when the button is then hidden.
                button.setOnClickListener(v -> presenter.openSupportChat());
                radioGroupReasons.addView(infoView);
                TextView textViewHeader = infoView.findViewById(R.id.textViewHeader);
                textViewHeader.setText(reason.getSubtitle());
                DiscussionButton discussionButton = reason.getButton();
                // Shown only when the reason has a button and its type is "support"; otherwise the
                // button is GONE.
                boolean showButton = discussionButton != null && "support".equals(discussionButton.getType());
                button.setVisibility(showButton ? View.VISIBLE : View.GONE);
                if (showButton) {
                    // An empty or null title keeps the text from the layout.
                    if (!TextUtils.isEmpty(discussionButton.getTitle())) {
                        button.setText(discussionButton.getTitle());
                    }
                    // The button can be visible but disabled, depending on the reason's button.
                    button.setEnabled(discussionButton.isEnabled());
                }
            }
        }
    }

    private void notifySelectedReason(ReasonListener listener) {
        // Skips the info views and stops at the first checked RadioButton.
        for (int i = 0, n = radioGroupReasons.getChildCount(); i < n; i++) {
            View child = radioGroupReasons.getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton radio = (RadioButton) child;
                if (radio.isChecked()) {
                    listener.onReasonSelected((DiscussionReason) radio.getTag());
                    break;
                }
            }
        }
    }

    /**
     * A single-method interface, so the callers above pass it as a lambda.
     */
    interface ReasonListener {
        void onReasonSelected(DiscussionReason discussionReason);
    }
}
