/*
 * Drives the address list screen: it loads and deletes addresses, and sends a chosen one, through
 * DeliveryRepository, then pushes each outcome to the attached AddressListView. Each request runs
 * on the io scheduler and reports on the main thread. Each kind of request has its own
 * Subscription field, so starting one cancels the previous request of the same kind but not the
 * others, and all three are cancelled on detach. Changes made on other screens, a created or
 * edited address, need no request and go straight to the view. Most methods call checkViewAttached
 * first, so they belong between attachView and detachView.
 */
package store.panda.client.presentation.screens.addresses.addresslist;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import store.panda.client.data.model.Address;
import store.panda.client.data.remote.response.EmptyAck;
import store.panda.client.data.remote.request.DeliveryProfileRequest;
import store.panda.client.data.remote.request.FavoriteIdsRequest;
import store.panda.client.domain.usecase.DeliveryRepository;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.util.ErrorParser;
import store.panda.client.presentation.util.SubscriptionUtils;

public class AddressListPresenter extends BasePresenter<AddressListView> {

    private final DeliveryRepository interactor;

    /**
     * One subscription per request kind; each is unsubscribed before it is replaced, so a stale
     * response cannot overwrite a newer one of the same kind.
     */
    private Subscription deleteSubscription;
    private Subscription loadSubscription;
    private Subscription removeSubscription;

    public AddressListPresenter(DeliveryRepository interactor) {
        this.interactor = interactor;
    }

    @Override
    protected void onViewDetached() {
        SubscriptionUtils.unsubscribeSafely(loadSubscription);
        SubscriptionUtils.unsubscribeSafely(deleteSubscription);
        SubscriptionUtils.unsubscribeSafely(removeSubscription);
    }

    public void loadAddresses() {
        checkViewAttached();

        // The flipper goes to the progress panel on every load, including retries from the error
        // panel.
        getView().showProgressScreen();

        SubscriptionUtils.unsubscribeSafely(loadSubscription);
        loadSubscription = interactor.fetchAddresses()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Address>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error panel with its retry button is shown; the error
                        // itself is only logged.
                        checkViewAttached();
                        Timber.e(e);

                        getView().showErrorScreen();
                    }

                    @Override
                    public void onNext(List<Address> addresses) {
                        handleAddresses(addresses);
                    }

                    public void handleAddresses(List<Address> addresses) {
                        checkViewAttached();
                        getView().showDataScreen();
                        // An empty list hides the FAB, leaving the empty view's own add button as
                        // the way to add; setData then notifies the whole adapter.
                        if (addresses.size() == 0) {
                            getView().hideFab();
                        } else {
                            getView().showFab();
                        }
                        getView().setData(addresses);
                    }
                });
    }

    public void onSelectedAmountChanged(int count) {
        // A count of 0 means nothing is left checked, so the delete bar has nothing to act on and
        // is closed.
        if (count == 0) {
            getView().finishSelectionMode();
        }
    }

    /**
     * The map must hold an "ids" entry. That key comes from AddressViewHolder.getGroupId.
     */
    public void deleteAddresses(HashMap<String, HashSet<String>> map) {
        checkViewAttached();
        getView().showProgressDialog();

        SubscriptionUtils.unsubscribeSafely(deleteSubscription);
        // The selected ids are copied into a list for the request, and the response is the address
        // list left after deleting.
        deleteSubscription = interactor.deleteAddresses(new FavoriteIdsRequest(new ArrayList<>(map.get("ids"))))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Address>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        checkViewAttached();
                        getView().hideProgressDialog();
                        // On failure the dialog closes and the parsed message is shown, while the
                        // selection mode and the checked items stay as they were.
                        getView().showTextError(ErrorParser.parseError(e).getError());
                    }

                    @Override
                    public void onNext(List<Address> addresses) {
                        handleAddresses(addresses);
                    }

                    public void handleAddresses(List<Address> addresses) {
                        checkViewAttached();
                        getView().hideProgressDialog();

                        if (addresses.size() == 0) {
                            getView().hideFab();
                        } else {
                            getView().showFab();
                        }

                        // The list is swapped without notifying; finishSelectionMode then ends the
                        // action mode, whose onDestroyActionMode clears the adapter's selection.
                        getView().setDataNoNotify(addresses);
                        getView().finishSelectionMode();
                    }
                });
    }

    public void onAddAddressClick(int addressesCount) {
        checkViewAttached();

        // The create screen gets true only when no addresses exist yet: a count of 0 gives true,
        // and a count of 3 gives false.
        if (addressesCount == 0) {
            getView().startAddressCreateScreen(true);
        } else {
            getView().startAddressCreateScreen(false);
        }
    }

    public void addAddress(Address address) {
        checkViewAttached();

        getView().addAddress(address);
        // After an insert the list cannot be empty, so a FAB hidden for an empty list comes back.
        getView().showFab();
    }

    public void updateAddress(List<Address> addresses, Address address) {
        checkViewAttached();
        // Replaces the first entry with a matching id at its own index; if none matches, nothing
        // changes. getId() on list entries must not be null.
        for (int i = 0; i < addresses.size(); i++) {
            if (addresses.get(i).getId().equals(address.getId())) {
                getView().changeAddress(i, address);
                break;
            }
        }
    }

    public void onAddressClick(Address address, int screenMode) {
        checkViewAttached();
        // Mode 0 opens the detail screen; mode 1 sends the tapped address id and closes the screen
        // on success; any other mode does nothing.
        if (screenMode == 0) {
            getView().startAddressDetailActivity(address);
        } else if (screenMode == 1) {
            getView().showProgressDialog();
            SubscriptionUtils.unsubscribeSafely(removeSubscription);
            removeSubscription = interactor.fetchDetails(new DeliveryProfileRequest(address.getId()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<EmptyAck>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            checkViewAttached();
                            getView().hideProgressDialog();
                            getView().showTextError(ErrorParser.parseError(e).getError());
                        }

                        @Override
                        public void onNext(EmptyAck response) {
                            // The acknowledgement carries nothing used here; any onNext ends the
                            // screen with RESULT_OK.
                            handleRemoval(response);
                        }

                        public void handleRemoval(EmptyAck response) {
                            checkViewAttached();
                            getView().hideProgressDialog();
                            getView().setResultAndFinish();
                        }
                    });
        }
    }

    public void onBackClick() {
        checkViewAttached();
        getView().onBackClick();
    }
}
