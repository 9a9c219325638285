/*
 * Bottom sheet that lets the user edit catalog filters and hands the chosen tags back to its
 * parent fragment through Callback. After injection in onActivityCreated, the presenter drives the
 * screen. showAllFilters builds the FiltersState and the range, sorting and category view holders,
 * and showFilters fills them and the three switches. Switch edits report back through
 * onFiltersChanged, and the apply button passes filterParams and catalogState to the presenter,
 * which can reply through showTags and showResults. Category choice goes out to CategoriesActivity
 * and comes back via onActivityResult under request code 968.
 */
package store.panda.client.presentation.screens.filters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import store.panda.client.R;
import store.panda.client.data.model.AppliedFilters;
import store.panda.client.data.model.Category;
import store.panda.client.data.model.PriceFilter;
import store.panda.client.data.model.Tag;
import store.panda.client.data.remote.response.FiltersData;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.base.ProportionalBottomSheetFragment;
import store.panda.client.presentation.screens.catalog.ItemsStore;
import store.panda.client.presentation.screens.categories.CategoriesActivity;
import store.panda.client.presentation.screens.filters.listener.ItemSelectionListener;
import store.panda.client.presentation.screens.filters.holder.CategoryViewHolder;
import store.panda.client.presentation.screens.filters.holder.RangeFilterViewHolder;
import store.panda.client.presentation.screens.filters.holder.SortingViewHolder;
import store.panda.client.presentation.util.SnackbarHelper;
import store.panda.client.presentation.views.ProgressButton;

public class FiltersBottomSheetFragment extends ProportionalBottomSheetFragment implements ItemSelectionListener, FiltersView, FilterClearListener {

    @BindView(R.id.progressButton)
    ProgressButton progressButton;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.relativeLayoutButton)
    RelativeLayout relativeLayoutButton;
    @BindView(R.id.progressBarFilters)
    ProgressBar progressBar;
    @BindView(R.id.switchFastDelivery)
    SwitchCompat switchFastDelivery;
    @BindView(R.id.switchHighRating)
    SwitchCompat switchHighRating;
    @BindView(R.id.switchDiscountProducts)
    SwitchCompat switchDiscountProducts;

    private Unbinder unbinder;
    private Callback callback;
    /**
     * Null until showAllFilters runs; the apply button, the range error dialog and showFilters all
     * read it, so they depend on showAllFilters having been called first.
     */
    private FiltersState filterParams;

    private RangeFilterViewHolder rangeFilterViewHolder;
    private SortingViewHolder sortingViewHolder;
    private CategoryViewHolder categoryViewHolder;

    /**
     * Adds the apply-button container's height to the scroll view's bottom padding so the last
     * filters can scroll clear of the button; e.g. padding 16 px plus a 56 px button gives 72 px.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            nestedScrollView.setPadding(nestedScrollView.getPaddingLeft(),
                    nestedScrollView.getPaddingTop(),
                    nestedScrollView.getPaddingRight(),
                    nestedScrollView.getPaddingBottom() + relativeLayoutButton.getHeight());

            // Removing itself after the first pass stops later layout passes from stacking the
            // height again (16, 72, 128, ...).
            relativeLayoutButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    };

    @Inject
    FiltersPresenter presenter;

    /**
     * The parent fragment must implement this, because onActivityCreated casts getParentFragment
     * to it.
     */
    public interface Callback {
        void onFilterTagsSelected(List<Tag> tags);
    }

    /**
     * The framework recreates fragments through this no-arg constructor, so the tags travel in the
     * arguments set by newInstance.
     */
    public FiltersBottomSheetFragment() {
        super(1.0);
    }

    /**
     * Tag list shared with the presenter: seeded from the arguments and from showAllFilters, and
     * passed to each presenter call that resets, applies or reapplies filters.
     */
    private ItemsStore catalogState = new ItemsStore();

    public static FiltersBottomSheetFragment newInstance(ArrayList<Tag> categoryTags) {
        FiltersBottomSheetFragment fragment = new FiltersBottomSheetFragment();

        Bundle arguments = new Bundle();
        // onActivityCreated reads this same key back, so the two must change together.
        arguments.putParcelableArrayList("ru.cynetro.jin.EXTRA.categoryTags", categoryTags);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_filters, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseDaggerActivity) getActivity()).activityComponent().inject(this);
        // The cast throws if the parent fragment does not implement Callback.
        callback = (Callback) getParentFragment();
        presenter.attachView(this);

        if (getArguments() != null && getArguments().containsKey("ru.cynetro.jin.EXTRA.categoryTags")) {
            ArrayList<Tag> tempCategoryTags = getArguments().getParcelableArrayList("ru.cynetro.jin.EXTRA.categoryTags");
            catalogState.setItems(tempCategoryTags);
        }

        progressButton.setOnButtonClickListener(this::onApplyButtonClicked);
        // Registered here, after binding, so the listener can measure relativeLayoutButton once it
        // has been laid out.
        relativeLayoutButton.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        applySwitchTint();

        // Runs last, after the view is attached and catalogState is seeded from the arguments, and
        // passes a newly built all-categories Category.
        presenter.resetCategoryTag(catalogState, Category.createAllCategoriesCategory(getContext()));

    }

    private void onApplyButtonClicked(View view) {
        presenter.applyFilters(filterParams, catalogState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 968 is the request code used by showCategory, so only results from CategoriesActivity
        // reach the presenter; cancelled picks are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 968) {
            Category category = data.getParcelableExtra("ru.cynetro.jin.EXTRA.category");
            presenter.applyCategoryFilter(category, catalogState);
        }
    }

    @Override
    public void onDestroyView() {
        // The listener is removed here too in case onGlobalLayout never fired; the presenter is
        // detached before unbinding so it stops calling into views that are about to be nulled.
        relativeLayoutButton.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        presenter.detachView();
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Closing does not dismiss the sheet directly; it asks the presenter to refresh the view.
     */
    @OnClick(R.id.viewClose)
    void onCloseButtonClicked() {
        presenter.refreshView();
    }

    @Override
    public void showTags(ArrayList<Tag> tags) {
        // Hands the tags to the parent fragment through the callback captured in
        // onActivityCreated.
        callback.onFilterTagsSelected(tags);
    }

    @Override
    public void showAllFilters(FiltersData data, ItemsStore catalogState, String currencyCode) {

        // These two flags come from the tags passed in and seed the new FiltersState.
        boolean hasFastDeliveryTag = catalogState.hasFastDeliveryTag();
        boolean hasHighRatingTag = catalogState.hasHighRatingTag();

        filterParams = new FiltersState(hasFastDeliveryTag, hasHighRatingTag);

        // All holders share filterParams, so their edits land in the same state object that the
        // apply button sends.
        rangeFilterViewHolder = new RangeFilterViewHolder(getView(), filterParams, filterParams.getTypeSelector(), this, currencyCode);
        sortingViewHolder = new SortingViewHolder(getView(), filterParams, this);
        categoryViewHolder = new CategoryViewHolder(getView(), this);

        // The parameter shadows the field here: tags from the passed catalogState are copied into
        // this fragment's own catalogState, and a null list is skipped.
        ArrayList<Tag> tempCategoryTags = catalogState.getItems();
        if (tempCategoryTags != null) {
            this.catalogState.setItems(tempCategoryTags);
        }

        // Listeners are attached only once filterParams exists, since each handler writes into it.
        switchFastDelivery.setOnCheckedChangeListener(this::onFastDeliveryChanged);
        switchHighRating.setOnCheckedChangeListener(this::onHighRatingChanged);
        switchDiscountProducts.setOnCheckedChangeListener(this::onDiscountChanged);
    }

    private void onFastDeliveryChanged(CompoundButton buttonView, boolean isChecked) {
        // The presenter is notified before filterParams takes the new value, so onSearchChanged
        // runs while the old flag is still stored.
        onFiltersChanged();
        filterParams.setFastDelivery(isChecked);
    }

    private void onHighRatingChanged(CompoundButton buttonView, boolean isChecked) {
        onFiltersChanged();
        filterParams.setHighRating(isChecked);
    }

    private void onDiscountChanged(CompoundButton buttonView, boolean isChecked) {
        onFiltersChanged();
        filterParams.setHasDiscount(isChecked);
    }

    private void applySwitchTint() {
        // ColorStateList picks the first spec that matches, so index 0 covers unchecked and index
        // 1 checked; both color arrays below follow the same order.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}  // checked
        };

        int[] thumbColors = new int[]{
                getResources().getColor(R.color.gray74),
                getResources().getColor(R.color.tangerine)
        };

        int[] trackColors = new int[]{
                getResources().getColor(R.color.gray74_transparent),
                getResources().getColor(R.color.pastel_orange_transparent)
        };

        DrawableCompat.setTintList(DrawableCompat.wrap(switchHighRating.getThumbDrawable()), new ColorStateList(states, thumbColors));
        DrawableCompat.setTintList(DrawableCompat.wrap(switchHighRating.getTrackDrawable()), new ColorStateList(states, trackColors));

        DrawableCompat.setTintList(DrawableCompat.wrap(switchFastDelivery.getThumbDrawable()), new ColorStateList(states, thumbColors));
        DrawableCompat.setTintList(DrawableCompat.wrap(switchFastDelivery.getTrackDrawable()), new ColorStateList(states, trackColors));

        DrawableCompat.setTintList(DrawableCompat.wrap(switchDiscountProducts.getThumbDrawable()), new ColorStateList(states, thumbColors));
        DrawableCompat.setTintList(DrawableCompat.wrap(switchDiscountProducts.getTrackDrawable()), new ColorStateList(states, trackColors));
    }

    @Override
    public void showPriceRangeError() {
        // Confirming with OK calls onRangeErrorConfirmed, which has the presenter reapply filters
        // with the current filterParams and catalogState.
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.filters_range_alert_wrong_range)
                .setPositiveButton(R.string.dialog_action_ok, this::onRangeErrorConfirmed)
                .create()
                .show();
    }

    private void onRangeErrorConfirmed(DialogInterface dialog, int which) {
        presenter.reapplyFilters(filterParams, catalogState);
    }

    @Override
    public void onItemSelected(Category category) {
        presenter.onCategorySelected(category);
    }

    @Override
    public void showCategory(Category category, boolean showAllCategories, boolean showBestCategory) {
        Intent intent = CategoriesActivity.createStartIntent(getContext(), false, showAllCategories, showBestCategory);
        // Request code 968 ties the result to the check in onActivityResult.
        startActivityForResult(intent, 968);
    }

    @Override
    public void showResults() {
        dismiss();
    }

    @Override
    public void hideProgress() {
        // Restores the apply label after showSearchProgress switched the button to its loading
        // state.
        progressButton.showLabel(getString(R.string.filters_apply));
    }

    @Override
    public void showFilters(AppliedFilters appliedFilters, PriceFilter priceFilter, float priceFrom, float priceTo, String pickedSorting, Category category, boolean fastDelivery, boolean highRating, boolean hasDiscount) {
        // filterParams must already exist from showAllFilters, and it is updated before the
        // holders bind.
        filterParams.update(appliedFilters, pickedSorting, priceFrom, priceTo, priceFilter);

        rangeFilterViewHolder.bindRange(priceFilter, priceFrom, priceTo);
        categoryViewHolder.bind(category);
        sortingViewHolder.selectSorting(pickedSorting);

        // setChecked fires the listener when the value changes, so restoring a switch also calls
        // onFiltersChanged and writes into filterParams.
        switchFastDelivery.setChecked(fastDelivery);
        switchHighRating.setChecked(highRating);
        switchDiscountProducts.setChecked(hasDiscount);
    }

    @Override
    public void showProgress() {
        // INVISIBLE keeps the scroll view and button in the layout while loading, so nothing
        // shifts when showContent makes them visible again.
        progressBar.setVisibility(View.VISIBLE);
        nestedScrollView.setVisibility(View.INVISIBLE);
        progressButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showContent() {
        progressBar.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.VISIBLE);
        progressButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String error) {
        // Only the spinner is hidden; the scroll view and button keep their current visibility, so
        // after showProgress they stay invisible.
        progressBar.setVisibility(View.GONE);
        SnackbarHelper.showError(getView(), error);
    }

    @Override
    public void showSearchProgress() {
        progressButton.showLoading();
    }

    @Override
    public void onFiltersChanged() {
        presenter.onSearchChanged();
    }
}
