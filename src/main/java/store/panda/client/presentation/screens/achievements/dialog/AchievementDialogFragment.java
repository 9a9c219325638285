/*
 * Shows one achievement in a dialog. The achievement arrives in the arguments bundle under the key
 * "achievement". onViewCreated binds the views, injects the presenter through the host activity's
 * component and attaches to it, then fills the title, description, points, progress, background
 * and image. Pressing OK passes the achievement to the presenter, which calls dismissDialog back.
 * onCreateDialog removes the title and makes the window background transparent, and onResume sizes
 * the dialog's width from the screen width. onDestroyView detaches the presenter and clears the
 * bindings that onViewCreated set up.
 */
package store.panda.client.presentation.screens.achievements.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import store.panda.client.R;
import store.panda.client.data.model.Achievement;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.util.ImageLoader;
import store.panda.client.presentation.views.achievement.AchievementView;

public class AchievementDialogFragment extends DialogFragment implements AchievementDialogView {

    /**
     * Stays null until injection runs in onViewCreated, so presenter calls are valid only after
     * that point.
     */
    @Inject AchievementPresenter presenter;

    @BindView(R.id.textViewTitle) TextView textViewTitle;
    @BindView(R.id.textViewMessage) TextView textViewMessage;
    @BindView(R.id.textViewPoints) TextView textViewPoints;
    @BindView(R.id.achievementView) AchievementView achievementView;
    @BindView(R.id.imageViewBackground) ImageView imageViewBackground;
    @BindView(R.id.buttonOk) Button buttonOk;

    /**
     * Created in onViewCreated and used in onDestroyView to release the bound views.
     */
    private Unbinder unbinder;

    /**
     * An empty public constructor lets the framework recreate the fragment. Any state it needs
     * must come from the arguments.
     */
    public AchievementDialogFragment() {
    }

    /**
     * The achievement is passed as a Parcelable argument, so it is restored together with the
     * fragment when the fragment is recreated.
     */
    public static AchievementDialogFragment newInstance(Achievement achievement) {
        AchievementDialogFragment dialogFragment = new AchievementDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("achievement", achievement);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_achievement, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        ((BaseDaggerActivity) getActivity()).activityComponent().inject(this);
        // Attaching lets the presenter call dismissDialog after OK.
        presenter.attachView(this);

        // This assumes newInstance was used. Without that argument, the achievement here is null
        // and the setText calls below throw.
        Achievement achievement = getArguments().getParcelable("achievement");
        textViewTitle.setText(achievement.getTitle());
        textViewMessage.setText(achievement.isEnabled() ? achievement.getDescriptionEnabled() :
                achievement.getDescriptionDisabled());
        // The count appears twice, once as the number and once to pick the plural word. For
        // example, in English 1 selects the singular form and 5 selects the plural form.
        textViewPoints.setText(getString(R.string.achievement_points, achievement.getPoints(),
                getResources().getQuantityText(R.plurals.product_points_plurals, achievement.getPoints())));

        achievementView.setProgress(achievement.getRelativeProgress(), false);
        // The ring shows only for a locked achievement that reports progress. An enabled
        // achievement never shows it, even with progress.
        achievementView.setShowProgress(achievement.hasProgress() && !achievement.isEnabled());
        achievementView.setAchievementBackgroundVisible(achievement.isEnabled());

        // Decodes the shining background bitmap and wraps it in a rounded drawable. The corner
        // radius comes from a dimension resource.
        Bitmap icon = BitmapFactory.decodeResource(getResources(),
                R.drawable.bg_shining_achievement);
        RoundedBitmapDrawable roundDrawable = RoundedBitmapDrawableFactory.create(getResources(), icon);
        roundDrawable.setCornerRadius(getResources().getDimension(R.dimen.achievement_dialog_corner_radius));
        imageViewBackground.setImageDrawable(roundDrawable);
        // INVISIBLE hides the shine but keeps its layout space, so the dialog does not change size
        // for achievements already viewed.
        imageViewBackground.setVisibility(achievement.wasViewed() ? View.INVISIBLE : View.VISIBLE);
        ImageLoader.loadImageWithPlaceholder(achievementView.getImageView(),
                achievement.isEnabled()? achievement.getImageEnabled(): achievement.getImageDisabled(),
                R.drawable.ic_achievement_placeholder);

        buttonOk.setOnClickListener(v -> onOkClicked(achievement, v));
    }

    private void onOkClicked(Achievement achievement, View view) {
        presenter.markAchievementViewed(achievement);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // getWindow can be null, and then the styling is skipped. requestFeature must run before
        // content is added, which is why it is called here.
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        DisplayMetrics metrics = new DisplayMetrics();
        // When the fragment has no activity, the width is not adjusted.
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // The margin is subtracted once for each side. For example, a screen 1080 pixels
                // wide with a 48 pixel margin gives a dialog 1080 − 96 = 984 pixels wide.
                layoutParams.width = width - getResources().getDimensionPixelSize(R.dimen.review_dialog_icon_margin) * 2;
                window.setAttributes(layoutParams);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the bound views are nulled.
        presenter.detachView();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void dismissDialog() {
        // Reached through the presenter after OK is pressed.
        getDialog().dismiss();
    }
}
