/*
 * Shows achievements in a three-column grid and opens a dialog for a chosen one. onCreate binds
 * views, injects and attaches the presenter, then asks it to load achievements. It passes an
 * optional list and optional selected keys taken from the starting Intent. The presenter drives
 * the screen through the AchievementsView callbacks: it switches the ViewFlipper among progress,
 * data and error children and supplies the list or a single achievement to show. The presenter is
 * attached in onCreate and detached in onDestroy.
 */
package store.panda.client.presentation.screens.achievements;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import store.panda.client.R;
import store.panda.client.data.model.Achievement;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.screens.achievements.adapter.AchievementsAdapter;
import store.panda.client.presentation.screens.achievements.adapter.AchievementsGridLayoutManager;
import store.panda.client.presentation.screens.achievements.adapter.GridSpacingItemDecoration;
import store.panda.client.presentation.screens.achievements.dialog.AchievementDialogFragment;
import store.panda.client.presentation.util.SnackbarHelper;
import store.panda.client.presentation.views.ErrorView;

public class AchievementsActivity extends BaseDaggerActivity implements AchievementsView {

    /**
     * Gap between grid cells in dp. It is converted to pixels with SnackbarHelper.dpToPx before it
     * is given to the spacing decoration.
     */
    private static final int ITEMS_SPACE = 8;
    /**
     * Number of grid columns. The layout manager and the spacing decoration both receive it, so
     * their column counts agree.
     */
    private static final int SPAN_COUNT = 3;
    private static final String ARGS_ACHIEVEMENTS = "arg_achievements";
    private static final String ARGS_SELECTED_ACHIEVEMENT = "arg_selected_achievement";

    /**
     * Child indexes inside viewFlipper. They must match the order of the flipper's children in the
     * layout.
     */
    public static final int VIEW_PROGRESS = 0;
    public static final int VIEW_DATA = 1;
    public static final int VIEW_ERROR = 2;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.errorView)
    ErrorView errorView;

    AchievementsPresenter presenter;

    /**
     * Starts the screen with no extras, so the presenter fetches the profile itself and preselects
     * nothing.
     */
    public static Intent createStartIntent(Context context) {
        return createStartIntent(context, null, null);
    }

    public static Intent createStartIntent(Context context, List<Achievement> achievements) {
        return createStartIntent(context, achievements, null);
    }

    /**
     * Only non-null lists become extras, each copied into an ArrayList for the Intent put methods.
     * A missing extra reads back as null in onCreate. The presenter treats a null achievements
     * list as a reason to load from the profile, and null keys as no preselection.
     */
    public static Intent createStartIntent(Context context, List<Achievement> achievements, List<String> selectedAchievementsKeys) {
        Intent intent = new Intent(context, AchievementsActivity.class);
        if (achievements != null) {
            intent.putParcelableArrayListExtra(ARGS_ACHIEVEMENTS, new ArrayList<>(achievements));
        }
        if (selectedAchievementsKeys != null) {
            intent.putStringArrayListExtra(ARGS_SELECTED_ACHIEVEMENT, new ArrayList<>(selectedAchievementsKeys));
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievements);
        ButterKnife.bind(this);

        // Injection must come before attachView, because presenter stays null until the activity
        // component fills it.
        activityComponent().inject(this);
        presenter.attachView(this);

        toolbar.setTitle(getString(R.string.achievements_list_title));
        SnackbarHelper.setupToolbar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        final List<Achievement> achievements = getIntent().getParcelableArrayListExtra(ARGS_ACHIEVEMENTS);
        final List<String> selectedAchievementsKeys = getIntent().getStringArrayListExtra(ARGS_SELECTED_ACHIEVEMENT);
        // The retry button reuses the same Intent values, so a retry after a failed profile load
        // repeats the load with the same selection keys.
        errorView.setOnButtonClickListener(view -> presenter.loadAchievements(achievements, selectedAchievementsKeys));
        presenter.loadAchievements(achievements, selectedAchievementsKeys);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showAchievements(List<Achievement> achievements) {
        // Taps go to the presenter, which opens the dialog after a short delay; the adapter does
        // not open it directly.
        final AchievementsAdapter adapter = new AchievementsAdapter(achievements, achievement ->
                presenter.selectAchievement(achievement));
        final AchievementsGridLayoutManager layoutManager = new AchievementsGridLayoutManager(this, SPAN_COUNT, adapter);
        // setHasFixedSize tells RecyclerView that changes to the items do not change the list's
        // own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(
                new GridSpacingItemDecoration(SPAN_COUNT, SnackbarHelper.dpToPx(ITEMS_SPACE), layoutManager));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showAchievement(Achievement achievement) {
        // Each call shows a new dialog, so when several selected keys match, several dialogs are
        // opened.
        final AchievementDialogFragment dialog = AchievementDialogFragment.newInstance(achievement);
        dialog.show(getSupportFragmentManager(), dialog.getTag());
    }

    @Override
    public void showLoadingError() {
        // Checking the current child first makes repeated calls do nothing.
        if (viewFlipper.getDisplayedChild() != VIEW_ERROR) {
            viewFlipper.setDisplayedChild(VIEW_ERROR);
        }
    }

    @Override
    public void showLoadingView() {
        if (viewFlipper.getDisplayedChild() != VIEW_PROGRESS) {
            viewFlipper.setDisplayedChild(VIEW_PROGRESS);
        }
    }

    @Override
    public void showDataView() {
        if (viewFlipper.getDisplayedChild() != VIEW_DATA) {
            viewFlipper.setDisplayedChild(VIEW_DATA);
        }
    }

    @Override
    public void showSingleAchievement(Achievement achievement) {
        // Matches showAchievement. The presenter calls this one for taps and showAchievement for
        // keys that came from the Intent.
        final AchievementDialogFragment dialog = AchievementDialogFragment.newInstance(achievement);
        dialog.show(getSupportFragmentManager(), dialog.getTag());
    }
}
