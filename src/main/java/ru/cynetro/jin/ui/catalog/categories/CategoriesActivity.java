/*
 * Hosts a stack of CategoriesFragment screens in R.id.fragmentContainer and acts as their
 * CatalogNavigationListener. On a fresh start it hands a root CategoriesFragment, built with
 * needSetResult true, to a transaction on that container. Each later
 * onOpenCategoriesActionListener call goes through showTab, which builds one FragmentTransaction
 * from its flags. The catalog, search and tab-change callbacks do nothing here, so fragment
 * actions routed to them have no effect in this activity.
 */
package ru.cynetro.jin.ui.catalog.categories;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

import ru.cynetro.jin.data.model.Category;
import ru.cynetro.jin.data.model.CatalogTag;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.main.navigation.CatalogNavigationListener;

import store.panda.client.R;

public class CategoriesActivity extends BaseDaggerActivity implements CatalogNavigationListener{

    /**
     * Key under which a Category travels, both in fragment arguments and in the result intent;
     * CategoriesFragment reads and writes it.
     */
    public static final String EXTRA_CATEGORY = "ru.cynetro.jin.EXTRA.category";

    public static Intent createStartIntent(final Context context) {
        return new Intent(context, CategoriesActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);

        // Runs only when there is no saved state. On recreation the platform restores the
        // fragments already in the container, and repeating this step would stack a second root
        // list on top of them.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().a();
            transaction.a(R.id.fragmentContainer, CategoriesFragment.newInstance(true));
            transaction.c();
        }

    }

    @Override
    public void onOpenCategoriesActionListener(final Category category) {
        // Opens a child list with animation off, the root flag on and a back-stack entry. A null
        // category also clears the whole back stack first: for example, null leads to all
        // fragments being popped, then the new list is shown.
        showTab(CategoriesFragment.newInstance(category, true), false, true, true, category == null);
    }

    @Override
    public void onOpenCatalogActionListener(final ArrayList<CatalogTag> tags) {
        // no-op
    }

    @Override
    public void onOpenSearchActionListener() {
        // no-op
    }

    @Override
    public void onOpenCategoriesWithTabChange() {
        // no-op
    }

    /**
     * Order matters here. The animation is set before the container call, and clearing pops the
     * manager's back stack before this transaction is finished. isRootFragment picks which of the
     * two container calls is used.
     */
    private void showTab(Fragment fragment, boolean isNavigationAnimationVisible, boolean isRootFragment, boolean addToBackStack, boolean clearBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().a();

        if (isNavigationAnimationVisible) {
            transaction.a(android.R.anim.fade_in, 0);
        }

        if (clearBackStack) {
            getSupportFragmentManager().a(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        if (isRootFragment) {
            transaction.a(R.id.fragmentContainer, fragment);
        } else {
            transaction.b(R.id.fragmentContainer, fragment);
        }

        if (addToBackStack) {
            transaction.a((String) null);
        }

        // An IllegalStateException from the final call is handed to i.a.a_2.b instead of crashing
        // the activity.
        try {
            transaction.c();
        } catch (IllegalStateException e) {
            i.a.a_2.b(e);
        }
    }

}
