/*
 * Shows one level of the category tree: the root list when no Category argument is given,
 * otherwise that category's subcategories. The arguments set by newInstance are read after the
 * activity component injects presenter and adapter; the presenter is then attached and asked to
 * load. The CategoriesView methods switch the ViewFlipper among loading (0), list (1) and empty
 * (2) and fill the adapter. Clicks go to the presenter together with needSetResult. openCategory
 * and openCatalog forward to the host CatalogNavigationListener, and returnCategoryResult ends the
 * host with the picked category.
 */
package ru.cynetro.jin.ui.catalog.categories;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.jin.data.model.Category;
import ru.cynetro.jin.data.model.CatalogTag;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.main.navigation.CatalogNavigationListener;
import ru.cynetro.jin.ui.views.DividerItemDecoration;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

public class CategoriesFragment extends Fragment implements CategoryViewHolder.OnCategoryClickListener, CategoriesView {

    CategoriesPresenter presenter;
    CategoriesAdapter adapter;

    Category category;

    CatalogNavigationListener activityListener;

    private Unbinder unbinder;

    /**
     * Taken from the isNeedSetResult argument, and false when that argument is absent. It is
     * passed to the presenter on each click and to the adapter with each list.
     */
    private boolean needSetResult;

    /**
     * Root name of the category this screen was opened with, or null on the root screen. It is
     * stamped onto every clicked child so that deeper screens keep it.
     */
    private String rootCategoryName;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.buttonRetry)
    Button buttonRetry;

    @BindView(R.id.toolbar) Toolbar toolbar;

    public static CategoriesFragment newInstance(boolean isNeedSetResult) {
        return newInstance(null, isNeedSetResult);
    }

    public static CategoriesFragment newInstance(final Category category, boolean isNeedSetResult) {
        CategoriesFragment fragment = new CategoriesFragment();
        putArguments(fragment, category, isNeedSetResult);
        return fragment;
    }

    /**
     * The category is stored only when non-null, so the containsKey check made when the arguments
     * are read tells a root screen from a subcategory screen.
     */
    protected static void putArguments(Fragment fragment, Category category, boolean needSetResult) {
        Bundle args = new Bundle();
        args.putBoolean("ru.cynetro.jin.EXTRA.isNeedSetResult", needSetResult);
        if (category != null) {
            args.putParcelable(CategoriesActivity.EXTRA_CATEGORY, category);
        }
        fragment.g(args);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement CatalogNavigationListener, as CategoriesActivity does. Any other
        // host fails here with a ClassCastException that carries a clearer message.
        try {
            this.activityListener = (CatalogNavigationListener) context;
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
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);

        ((BaseDaggerActivity) k()).activityComponent().inject(this);

        // presenter and adapter are filled by the inject call just above, so attachView and every
        // use of adapter must come after it. The object k() returns is cast to BaseDaggerActivity,
        // so it must be one.
        presenter.attachView(this);

        // Both argument reads come before loadCategories, so the presenter gets this screen's
        // category. With no category argument it receives null.
        if (h() != null && h().containsKey(CategoriesActivity.EXTRA_CATEGORY)) {
            this.category = h().getParcelable(CategoriesActivity.EXTRA_CATEGORY);
            if (category != null) {
                rootCategoryName = category.getRootCategoryName();
            }
        }

        if (h() != null) {
            this.needSetResult = h().getBoolean("ru.cynetro.jin.EXTRA.isNeedSetResult", false);
        }

        presenter.loadCategories(category);
        recyclerView.setLayoutManager(new LinearLayoutManager(j()));
        recyclerView.a(new DividerItemDecoration(j()));
        adapter.setOnCategoryClickListener(this);
        // The lambda reads the category field at click time, so a retry asks for the same level as
        // the first load.
        buttonRetry.setOnClickListener(view -> presenter.onRetryClick(category));
    }

    @Override
    public void f() {
        super.f();
        this.unbinder.unbind();
        this.unbinder = null;
        // Unbinds the views and drops the presenter's subscriptions; y() also unsubscribes.
        presenter.unsubscribe();
    }

    @Override
    public void y() {
        super.y();
        presenter.unsubscribe();
    }

    @Override
    public void onCategoryClick(Category category) {
        // Example: on a screen opened with a category whose root name is "Clothes", a clicked
        // child gets "Clothes". On the root screen it gets null.
        category.setRootCategoryName(rootCategoryName);
        presenter.onCategoryClick(category, needSetResult);
    }

    @Override
    public void showRootCategories() {
        ViewUtils.setupToolbar(k(), toolbar);
        toolbar.setTitle(R.string.categories_title);
        // A fresh adapter replaces the injected one. The flag passed here is true for the root
        // list and false for subcategories.
        adapter = new CategoriesAdapter(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showSubcategories(Category rootCategory) {
        ViewUtils.setupToolbar(k(), toolbar);
        toolbar.setTitle(rootCategory.getTitle());
        adapter = new CategoriesAdapter(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void openCategory(Category category) {
        activityListener.onOpenCategoriesActionListener(category);
    }

    @Override
    public void openCatalog(Category category) {
        ArrayList<CatalogTag> tags = new ArrayList<>();
        tags.add(CatalogTag.createCategoryTag(category));
        activityListener.onOpenCatalogActionListener(tags);
    }

    @Override
    public void showLoading() {
        // The index check skips the switch when the wanted child is already shown.
        if (viewFlipper.getDisplayedChild() != 0) {
            viewFlipper.setDisplayedChild(0);
        }
    }

    @Override
    public void showEmpty() {
        // The empty child is shown only when adapter.a() returns 0; otherwise the current child is
        // kept.
        if (adapter.a() == 0 && viewFlipper.getDisplayedChild() != 2) {
            viewFlipper.setDisplayedChild(2);
        }
    }

    @Override
    public void showCategories(final List<Category> categories) {
        if (viewFlipper.getDisplayedChild() != 1) {
            viewFlipper.setDisplayedChild(1);
        }
        // The current category and needSetResult go along with every list handed to the adapter.
        adapter.setCategories(j(), category, categories, needSetResult);
    }

    @Override
    public void returnCategoryResult(Category category) {
        // The chosen category goes back under EXTRA_CATEGORY with RESULT_OK, and the object k()
        // returns is then finished.
        Intent intent = new Intent();
        intent.putExtra(CategoriesActivity.EXTRA_CATEGORY, category);
        k().setResult(Activity.RESULT_OK, intent);
        k().finish();
    }
}
