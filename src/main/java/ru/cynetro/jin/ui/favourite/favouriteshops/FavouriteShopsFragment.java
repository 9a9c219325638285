/*
 * Lists the user's favourite shops in a RecyclerView and acts both as the view for
 * FavouriteShopsPresenter and as the row click listener for the adapter. onCreateView binds the
 * views. The override d then injects dependencies, attaches the presenter and wires the list, and
 * it uses recyclerView, so it must run after the views are bound. The presenter drives a
 * three-child ViewFlipper (0 loading, 1 list, 2 error) and per-row delete progress. When the list
 * ends up empty after showShops or removeShop, the host is told through OnFavouriteEmptyListener.
 * The override f unbinds the views and detaches the presenter.
 */
package ru.cynetro.jin.ui.favourite.favouriteshops;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.af;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import javax.inject.Inject;

import ru.cynetro.jin.data.model.Shop;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.favourite.FavouriteFragment;
import ru.cynetro.jin.ui.shop.ShopActivity;
import ru.cynetro.jin.ui.views.DividerItemDecoration;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

public class FavouriteShopsFragment extends android.support.v4.app.g_2 implements FavouriteShopViewHolder.OnShopClickListener, FavouriteShopsView {

    @Inject
    FavouriteShopsPresenter presenter;
    @Inject
    FavouriteShopsAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.viewFlipperFavoriteShops)
    ViewFlipper viewFlipperFavoriteShops;

    Unbinder unbinder;

    FavouriteFragment.OnFavouriteEmptyListener listener;

    public static FavouriteShopsFragment newInstance() {
        FavouriteShopsFragment fs = new ru.cynetro.jin.ui.favourite.favouriteshops.FavouriteShopsFragment();
        fs.g(new Bundle());
        return fs;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favourite_shops, container, false);
        // Kept so f can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);

        ((BaseDaggerActivity) k()).activityComponent().inject(this);

        presenter.attachView(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(j()));
        recyclerView.setAdapter(adapter);
        adapter.setOnShopClickListener(this);

        // Two decorations are added: an af built with vertical orientation and the line_divider
        // drawable, and then DividerItemDecoration.
        af dividerItemDecoration = new af(j(), LinearLayoutManager.VERTICAL);
        Drawable drawable = android.support.v4.a.b_2.a(j(), R.drawable.line_divider);
        dividerItemDecoration.a(drawable);
        recyclerView.a(dividerItemDecoration);

        recyclerView.a(new DividerItemDecoration(j()));

        // The presenter receives the RecyclerView itself, not only this view.
        presenter.setRecyclerView(recyclerView);
    }

    @Override
    public void f() {
        super.f();
        // Views are released before the presenter detaches, and unbinder is nulled so the cleared
        // binding is not reused.
        unbinder.unbind();
        unbinder = null;
        presenter.detachView();
    }

    @Override
    public void a(Context context) {
        super.a(context);
        try {
            // The host must implement OnFavouriteEmptyListener; otherwise this rethrows with the
            // context named, long before removeShop or showShops would need it.
            listener = (FavouriteFragment.OnFavouriteEmptyListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFavouriteEmptyListener");
        }
    }

    @Override
    public void showLoadingView() {
        // Child 0 is the loading view; the index check avoids re-selecting a child that is already
        // shown.
        if (viewFlipperFavoriteShops.getDisplayedChild() != 0) {
            viewFlipperFavoriteShops.setDisplayedChild(0);
        }
    }

    @Override
    public void showErrorView() {
        if (viewFlipperFavoriteShops.getDisplayedChild() != 2) {
            viewFlipperFavoriteShops.setDisplayedChild(2);
        }
    }

    @Override
    public void showDeleteProgress(int position) {
        adapter.showDeleteProgress(position);
    }

    @Override
    public void hideDeleteProgress(int position) {
        adapter.hideDeleteProgress(position);
    }

    @Override
    public void showMessage(String message) {
        ViewUtils.showMessage(v(), message);
    }

    @Override
    public void removeShop(int position) {
        adapter.removeShop(position);
        // Notifies the host when the last shop goes; for example, removing position 0 from a
        // one-item list leaves count 0.
        if (adapter.getItemCount() == 0) {
            listener.onFavouriteShopsEmpty();
        }
    }

    @Override
    public void clearShops() {
        adapter.clear();
    }

    @Override
    public void showShops(List<Shop> shops) {
        // Switches to child 1 even for an empty list; the empty case is reported to the host just
        // below.
        if (viewFlipperFavoriteShops.getDisplayedChild() != 1) {
            viewFlipperFavoriteShops.setDisplayedChild(1);
        }

        adapter.setShops(shops);

        if (adapter.getItemCount() == 0) {
            listener.onFavouriteShopsEmpty();
        }
    }

    @Override
    public void setFavoriteState(Shop shop, int position, boolean isFavorite) {
        // Favourite-button taps from rows arrive here and pass straight to the presenter with the
        // row position.
        presenter.setFavoriteState(shop, position, isFavorite);
    }

    @Override
    public void openShop(Shop shop) {
        a(ShopActivity.getStartIntent(j(), shop));
    }
}
