/*
 * Wraps the remote delivery-profile calls in Observables and unwraps each ApiResponse into the
 * value callers need. Listing, deleting and searching read an AddressList payload. Adding and
 * updating read a ProfileResponse payload and take its delivery profile. Adding also has a side
 * step that runs on each response before mapping: it marks the phone verified in PreferencesHelper
 * and stores the returned user through ProfileRepository. sendVerification hands the new phone to
 * ProfileRepository after the server answers.
 */
package store.panda.client.domain.interactor;

import java.util.List;

import rx.Observable;
import store.panda.client.data.model.Address;
import store.panda.client.data.remote.response.EmptyAck;
import store.panda.client.data.model.UserProfile;
import store.panda.client.data.local.PreferencesHelper;
import store.panda.client.data.remote.ApiService;
import store.panda.client.data.remote.params.PhoneVerificationParams;
import store.panda.client.data.remote.request.DeliveryProfileRequest;
import store.panda.client.data.model.Address;
import store.panda.client.data.remote.request.FavoriteIdsRequest;
import store.panda.client.data.remote.response.EmptyAck;
import store.panda.client.data.model.ApiResponse;
import store.panda.client.data.remote.response.AddressList;
import store.panda.client.data.remote.response.ProfileResponse;

/**
 * Response data is cast to AddressList for address lists and to ProfileResponse
 * for single profiles. A payload of the other type fails with ClassCastException.
 */
public class AddressRepository {

    /**
     * Every public method here starts its chain with one call on this service.
     */
    private final ApiService remoteApi;
    /**
     * Written only by updateProfileFromAddress, which sets the phone-verified flag.
     */
    private final PreferencesHelper storage;

    /**
     * Receives the user from addAddress and the new phone from sendVerification.
     */
    private final ProfileRepository profileRepository;

    public AddressRepository(ApiService remoteApi, PreferencesHelper storage, ProfileRepository profileRepository) {
        this.remoteApi = remoteApi;
        this.storage = storage;
        this.profileRepository = profileRepository;
    }

    public Observable<List<Address>> getAddresses() {
        return remoteApi.getDeliveryProfiles()
                .map(AddressRepository::extractAddresses);
    }

    private static List extractAddresses(ApiResponse response) {
        // The cast is unchecked and the method returns a raw List, which getAddresses then exposes
        // as List<Address>.
        AddressList payload = (AddressList) response.getData();
        return payload.getAddresses();
    }

    public Observable<Address> addAddress(Address params) {
        return remoteApi.addDeliveryProfile(params)
                .doOnNext(this::updateProfileFromAddress)
                .map(AddressRepository::extractDeliveryProfile);
    }

    /**
     * Runs in doOnNext, so it sees the whole response before extractDeliveryProfile narrows it to
     * the address.
     */
    private void updateProfileFromAddress(ApiResponse response) {
        ProfileResponse payload = (ProfileResponse) response.getData();
        UserProfile user = payload.getUser();
        // Only a payload carrying a user sets the verified flag and saves that user. The null
        // provider makes saveUser skip its onSuccess callback. A payload without a user leaves
        // stored state unchanged.
        if (user != null) {
            storage.setPhoneVerified(true);
            profileRepository.saveUser(user, null);
        }
    }

    private static Address extractDeliveryProfile(ApiResponse response) {
        ProfileResponse payload = (ProfileResponse) response.getData();
        return payload.getDeliveryProfile();
    }

    public Observable<Address> updateAddress(Address params) {
        return remoteApi.updateDeliveryProfile(params)
                .map(AddressRepository::extractUpdatedProfile);
    }

    private static Address extractUpdatedProfile(ApiResponse response) {
        ProfileResponse payload = (ProfileResponse) response.getData();
        return payload.getDeliveryProfile();
    }

    public Observable<List<Address>> deleteAddresses(final FavoriteIdsRequest idsRequest) {
        return remoteApi.deleteDeliveryProfile(idsRequest)
                .map(AddressRepository::extractAddressesList);
    }

    private static List extractAddressesList(ApiResponse response) {
        AddressList payload = (AddressList) response.getData();
        return payload.getAddresses();
    }

    public Observable<List<Address>> searchAddresses(final String city, final String search) {
        return remoteApi.searchDeliveryAddresses(city, search)
                .map(AddressRepository::extractAddressesPage);
    }

    private static List extractAddressesPage(ApiResponse response) {
        AddressList payload = (AddressList) response.getData();
        return payload.getAddresses();
    }

    /**
     * Posts the body to changeOrdersAddress and emits the response payload as it is.
     */
    public Observable<EmptyAck> getDeliveryConfig(DeliveryProfileRequest body) {
        return remoteApi.changeOrdersAddress(body)
                .map(ApiResponse::getData);
    }

    /**
     * The three values are packed into one PhoneVerificationParams. Once a response arrives, the
     * phone passed in here goes to ProfileRepository.updatePhone.
     */
    public Observable<EmptyAck> sendVerification(String phone, String verifyToken, String verifySession) {
        return remoteApi.changePhone(new PhoneVerificationParams(phone, verifyToken, verifySession))
                .map(ApiResponse::getData)
                .doOnNext(result -> saveVerifiedPhone(phone, result));
    }

    private void saveVerifiedPhone(String phone, EmptyAck result) {
        profileRepository.updatePhone(phone);
    }
}
