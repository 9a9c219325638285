/*
 * Shows one level of the category tree as a list, with a flipper that switches between the
 * progress, list and empty pages and a retry button. The fragment reads its root category and
 * flags from the arguments, attaches itself to the injected presenter and asks it to load. It then
 * shows whatever the presenter calls back: showRootTitle or showSubcategories set the toolbar and
 * a fresh adapter, and showCategories fills that adapter. Clicks stamp the category with the
 * root's title and go to the presenter, and openCategory hands a category on to the host's
 * CatalogNavigationListener.
 */
package store.panda.client.presentation.screens.categories;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import store.panda.client.R;
import store.panda.client.data.model.Category;
import store.panda.client.presentation.args.CategoriesArgs;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.screens.main.navigation.CatalogNavigationListener;
import store.panda.client.presentation.util.ToolbarUtils;
import store.panda.client.presentation.views.ItemSpacingDecoration;

public class CategoriesFragment extends Fragment implements CategoryViewHolder.OnCategoryClickListener, CategoriesView {


    /**
     * Set by injection in e, so nothing may use it before that method runs.
     */
    CategoriesPresenter presenter;

    /**
     * Replaced by a new adapter each time showRootTitle or showSubcategories runs, and those
     * methods also put it on the list.
     */
    CategoriesAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;

    @BindView(R.id.buttonRetry)
    Button buttonRetry;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    Category rootCategory;
    private String rootCategoryTitle;
    private boolean isDirectOpen;
    private boolean isTopLevel;
    private boolean isFromSearch;
    private Unbinder unbinder;
    private CatalogNavigationListener navigationListener;

    /**
     * The arguments are stored under one fixed key, which e reads back, so both places must use
     * the same key.
     */
    public static CategoriesFragment newInstance(CategoriesArgs categoriesArgs) {
        CategoriesFragment fragment = new CategoriesFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ru.cynetro.jin.EXTRA.params", categoriesArgs);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement CatalogNavigationListener; otherwise attaching fails with a
        // ClassCastException that carries this message.
        try {
            navigationListener = (CatalogNavigationListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement OnCatalogNavigationActivityListener");
        }
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_categories, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void e(Bundle savedInstanceState) {
        super.e(savedInstanceState);

        ((BaseDaggerActivity) getActivity()).activityComponent().inject(this);
        presenter.attachView(this);

        // Without arguments, the root stays null and every flag stays false, so the presenter is
        // asked to load with a null root.
        if (getArguments() != null && getArguments().containsKey("ru.cynetro.jin.EXTRA.params")) {
            CategoriesArgs categoriesArgs = getArguments().getParcelable("ru.cynetro.jin.EXTRA.params");
            rootCategory = categoriesArgs.getCategory();

            if (rootCategory != null) {
                rootCategoryTitle = rootCategory.getTitle();
            }

            isTopLevel = categoriesArgs.isTopLevel();
            isFromSearch = categoriesArgs.isFromSearch();

            if (categoriesArgs.isToolbarHidden()) {
                toolbar.setVisibility(View.GONE);
            }
            this.isDirectOpen = categoriesArgs.isDirectOpen();
        }

        // The arguments are read before this call, so the root and the direct-open flag that it
        // gets match the ones used by retry and openCategory.
        presenter.loadCategories(rootCategory, this.isDirectOpen);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_white_three));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new ItemSpacingDecoration(getContext()));
        adapter.setListener(this);

        // The retry keeps the flag's value from the time the screen was set up
        boolean directOpen = this.isDirectOpen;
        buttonRetry.setOnClickListener(view -> presenter.reloadCategories(rootCategory, directOpen));
    }

    @Override
    public void i() {
        super.i();

        // unbind clears the bound view fields; the presenter is detached next so that it stops
        // calling back into them.
        unbinder.unbind();
        unbinder = null;

        presenter.detachView();
    }

    @Override
    public void x_() {
        super.x_();
        presenter.detachView();
    }

    /* OnCategoryClickListener implementation */

    @Override
    public void onCategoryClick(Category category) {
        // With a root, its current title is used; without one, the stored title is used, which e
        // sets only from a root.
        category.setRootCategoryName(
                rootCategory == null ? rootCategoryTitle : rootCategory.getTitle());
        presenter.selectCategory(category);
    }

    @Override
    public void showRootTitle() {
        ToolbarUtils.setup(getActivity(), toolbar);
        toolbar.setTitle(R.string.categories_title);

        adapter = new CategoriesAdapter(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showSubcategories(Category category) {
        ToolbarUtils.setup(getActivity(), toolbar);
        toolbar.setTitle(category.getTitle());

        adapter = new CategoriesAdapter(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void openCategory(Category category) {
        navigationListener.onOpenCategoriesActionListener(category, isDirectOpen);
    }

    @Override
    public void showProgress() {
        // Child 0 is the progress page; the check skips a switch to the page already shown.
        if (viewFlipper.getDisplayedChild() != 0) {
            viewFlipper.setDisplayedChild(0);
        }
    }

    @Override
    public void showEmptyState() {
        // Child 2, the empty page, is shown only when the adapter has no rows; if it has rows, the
        // current page stays.
        if (adapter.getItemCount() == 0 && viewFlipper.getDisplayedChild() != 2) {
            viewFlipper.setDisplayedChild(2);
        }
    }

    @Override
    public void showCategories(List<Category> categories) {
        if (viewFlipper.getDisplayedChild() != 1) {
            viewFlipper.setDisplayedChild(1);
        }
        // isTopLevel and isFromSearch come from the arguments and are passed unchanged on every
        // update.
        adapter.setCategories(getContext(), rootCategory, categories, isTopLevel, isFromSearch);
    }
}
