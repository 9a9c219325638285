/*
 * Turns the delivery-address and phone endpoints of PandaApi into Observables of plain models by
 * unwrapping each ApiResponse and casting its data to the payload type expected for that endpoint.
 * Two flows also write local state as a side effect. updateProfile marks the user authenticated
 * and saves the returned user. fetchAndCache saves the new phone after the server answers. These
 * writes run in doOnNext, so they happen only when a response is emitted and before downstream
 * subscribers see it. A cast that fails inside map or doOnNext reaches subscribers through
 * onError.
 */
package store.panda.client.domain.usecase;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import store.panda.client.data.local.PreferenceStorage;
import store.panda.client.data.model.Address;
import store.panda.client.data.remote.response.EmptyAck;
import store.panda.client.data.model.UserProfile;
import store.panda.client.data.remote.PandaApi;
import store.panda.client.data.remote.params.PhoneVerificationParams;
import store.panda.client.data.remote.request.DeliveryProfileRequest;
import store.panda.client.data.remote.request.FavoriteIdsRequest;
import store.panda.client.data.remote.response.AddressList;
import store.panda.client.data.model.ApiResponse;
import store.panda.client.data.remote.response.EmptyAck;
import store.panda.client.data.remote.response.ProfileResponse;

public class DeliveryRepository {

    private final PandaApi remoteService;
    private final PreferenceStorage localStore;
    private final ProfileRepository sessionStore;

    public DeliveryRepository(PandaApi remoteService, PreferenceStorage localStore, ProfileRepository sessionStore) {
        this.remoteService = remoteService;
        this.localStore = localStore;
        this.sessionStore = sessionStore;
    }

    public Observable<List<Address>> fetchAddresses() {
        return remoteService.getDeliveryProfiles()
                .map(response -> extractAddresses(response));
    }

    /**
     * Expects the data to be an AddressList. The raw List return type lets the mapped Observable
     * be typed as List of Address without a checked conversion.
     */
    private static List extractAddresses(ApiResponse response) {
	return ((AddressList) response.getData()).getAddresses();
   }

    public Observable<Address> updateProfile(store.panda.client.data.model.Address address) {
        return remoteService.addDeliveryProfile(address)
                .doOnNext(response -> cacheUser(response))
                .map(response -> extractDeliveryProfile(response));
    }

    /**
     * Runs before extractDeliveryProfile for the same response. A null user leaves all local state
     * untouched. Otherwise the authenticated flag is set first, and then the user is saved with a
     * null second argument.
     */
    private void cacheUser(ApiResponse response) {
        UserProfile user = ((ProfileResponse) response.getData()).getUser();
        if (user != null) {
            localStore.setAuthenticated(true);
            sessionStore.saveUser(user, null);
        }
    }

    private static Address extractDeliveryProfile(ApiResponse response) {
	return ((ProfileResponse) response.getData()).getDeliveryProfile();
   }

    public Observable<Address> updateDeliveryProfile(store.panda.client.data.model.Address address) {
        return remoteService.updateDeliveryProfile(address)
		.map(response -> extractDeliveryProfileResponse(response));
	}

    private static Address extractDeliveryProfileResponse(ApiResponse response) {
	return ((ProfileResponse) response.getData()).getDeliveryProfile();
   }

    public Observable<List<Address>> deleteAddresses(FavoriteIdsRequest request) {
        return remoteService.deleteDeliveryProfile(request)
                .map(response -> extractAddressList(response));
    }

    private static List extractAddressList(ApiResponse response) {
	return ((AddressList) response.getData()).getAddresses();
   }

    public Observable<List<Address>> searchAddresses(String address, String city) {
        return remoteService.searchDeliveryAddresses(address, city)
                .map(response -> extractSearchAddresses(response));
    }

    private static List extractSearchAddresses(ApiResponse response) {
	return ((AddressList) response.getData()).getAddresses();
   }

    /**
     * Sends the request to changeOrdersAddress and emits only the unwrapped EmptyAck from the
     * response.
     */
    public Observable<EmptyAck> fetchDetails(DeliveryProfileRequest request) {
        return remoteService.changeOrdersAddress(request)
                .map((Func1<ApiResponse<EmptyAck>, EmptyAck>) ApiResponse::getData);
    }

    /**
     * The phone sent to the server is the one stored locally, and only after an ack is emitted. A
     * failed request emits onError, and doOnNext does not run.
     */
    public Observable<EmptyAck> fetchAndCache(String phone, String code, String requestId) {
        return remoteService.changePhone(new PhoneVerificationParams(phone, code, requestId))
                .map((Func1<ApiResponse<EmptyAck>, EmptyAck>) ApiResponse::getData)
                .doOnNext(ack -> invalidateCache(phone, ack));
    }

    /**
     * The ack is ignored. Only the phone argument captured from fetchAndCache is written to
     * sessionStore.
     */
    private void invalidateCache(String phone, EmptyAck ack) {
        sessionStore.updatePhone(phone);
    }
}
