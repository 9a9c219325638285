/*
 * Hosts the favourite shops list and acts as both the presenter's view and the rows' listener.
 * Once the activity exists, it injects the presenter and adapter, attaches itself, routes paging
 * requests to presenter.loadShops and starts the first load through refresh. The presenter then
 * calls back to switch the flipper between the loading, list and empty screens, mark rows busy and
 * drop removed rows. When the list ends up empty it tells the host, which must implement
 * OnFavouriteEmptyListener. The view is detached from the presenter in onDestroyView.
 */
package store.panda.client.presentation.screens.favourite.favouriteshops;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import store.panda.client.R;
import store.panda.client.data.model.Shop;
import store.panda.client.domain.analytics.common.EventAttributes;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.delegates.paging.PagingResult;
import store.panda.client.presentation.screens.favourite.FavouriteFragment;
import store.panda.client.presentation.screens.shop.ShopActivity;
import store.panda.client.presentation.util.UiUtils;

public class FavouriteShopsFragment extends Fragment implements FavouriteShopViewHolder.FavouriteShopListener, FavouriteShopsView {

    @BindView(R.id.viewFlipperFavoriteShops)
    ViewFlipper viewFlipperFavoriteShops;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Presenter and adapter are set by injection in onActivityCreated, so they are null before
     * then.
     */
    FavouriteShopsPresenter presenter;
    FavouriteShopsAdapter adapter;

    /**
     * The host context, cast in onAttach.
     */
    FavouriteFragment.OnFavouriteEmptyListener listener;

    Unbinder unbinder;

    public static FavouriteShopsFragment newInstance() {
        FavouriteShopsFragment fragment = new FavouriteShopsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        // The bundle is empty; it only gives the fragment a non-null argument set.
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favourite_shops, container, false);
        // The unbinder is kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((BaseDaggerActivity) getActivity()).activityComponent().inject(this);
        presenter.attachView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter asks the presenter for further pages through this method reference.
        adapter.setPagingListener(presenter::loadShops);
        recyclerView.setAdapter(adapter);
        // Set before the first load, so holders created for the first page receive this listener.
        adapter.setListener(this);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.line_divider));
        recyclerView.addItemDecoration(itemDecoration);

        // Called last, so the list, adapter and listener are all in place when results arrive.
        presenter.refresh();
    }

    @Override
    public void showPaging(PagingResult pagingResult) {
        adapter.updateFromResult(pagingResult);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Nulled so the fragment does not keep an unbinder whose bindings are already cleared.
        unbinder = null;
        presenter.detachView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface fails at attach time, with a message
            // naming the host, rather than later when the list empties.
            listener = (FavouriteFragment.OnFavouriteEmptyListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFavouriteEmptyListener");
        }
    }

    @Override
    public void showLoading() {
        // Flipper child 0 is used by showLoading, 1 by showShops and 2 by showEmpty. The check
        // skips switching when that child is already showing.
        if (viewFlipperFavoriteShops.getDisplayedChild() != 0) {
            viewFlipperFavoriteShops.setDisplayedChild(0);
        }
    }

    @Override
    public void showEmpty() {
        if (viewFlipperFavoriteShops.getDisplayedChild() != 2) {
            viewFlipperFavoriteShops.setDisplayedChild(2);
        }
    }

    @Override
    public void showItemLoading(int position) {
        adapter.showItemLoading(position);
    }

    @Override
    public void hideItemLoading(int position) {
        adapter.hideItemLoading(position);
    }

    @Override
    public void showMessage(String message) {
        UiUtils.showSnackbar(getView(), message);
    }

    @Override
    public void removeItem(int position) {
        adapter.removeItemAt(position);
        // Once the last row is removed, the host is told the shop list is empty.
        if (adapter.getItemCount() == 0) {
            listener.onFavouriteShopsEmpty();
        }
    }

    @Override
    public void clearShops() {
        adapter.clearShops();
    }

    @Override
    public void showShops(List<Shop> shops) {
        // Switches to the list before adding items. An empty first page still reaches the empty
        // check below and notifies the host.
        if (viewFlipperFavoriteShops.getDisplayedChild() != 1) {
            viewFlipperFavoriteShops.setDisplayedChild(1);
        }
        adapter.addShops(shops);
        if (adapter.getItemCount() == 0)
            listener.onFavouriteShopsEmpty();
    }

    @Override
    public void onShopClick(Shop shop) {
        // Opens the shop screen with analytics attributes that set the source to "wishlist".
        startActivity(ShopActivity.createStartIntent(getContext(), shop, EventAttributes.withSource(new EventAttributes(), "wishlist")));
    }

    @Override
    public void onRemoveClick(Shop shop, int position, boolean isFavorite) {
        // The presenter handles removal, including the row's spinner and the row's removal from
        // the list.
        presenter.removeShop(shop, position, isFavorite);
    }
}
