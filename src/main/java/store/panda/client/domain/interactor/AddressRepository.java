package store.panda.client.domain.interactor;

import java.util.List;

import e.e_2;
import store.panda.client.data.cart.Address;
import store.panda.client.data.cart.DeliveryConfig;
import store.panda.client.data.cart.UserProfile;
import store.panda.client.data.local.PreferencesHelper;
import store.panda.client.data.remote.ApiService;
import store.panda.client.data.remote.body.ChangePhoneBody;
import store.panda.client.data.remote.params.ChangeOrdersAddressBody;
import store.panda.client.data.remote.params.DeliveryProfileBody;
import store.panda.client.data.remote.params.DeliveryProfileDeleteBody;
import store.panda.client.data.remote.response.ActionResult;
import store.panda.client.data.remote.response.ApiResponse;
import store.panda.client.data.remote.response.DeliveryProfileDeletion;
import store.panda.client.data.remote.response.DeliveryProfileList;

/**
 * Response data is cast to DeliveryProfileDeletion for address lists and to DeliveryProfileList
 * for single profiles. A payload of the other type fails with ClassCastException.
 */
public class AddressRepository {

    private final ApiService remoteApi;
    private final PreferencesHelper storage;

    private final ProfileRepository profileRepository;

    public AddressRepository(ApiService remoteApi, PreferencesHelper storage, ProfileRepository profileRepository) {
        this.remoteApi = remoteApi;
        this.storage = storage;
        this.profileRepository = profileRepository;
    }

    public e_2<List<Address>> getAddresses2() {
        return remoteApi.getDeliveryProfiles()
                .d(AddressRepository::extractAddresses);
    }

    private static List extractAddresses(ApiResponse response) {
        DeliveryProfileDeletion payload = (DeliveryProfileDeletion) response.getData();
        return payload.getAddresses();
    }

    /**
     * The stored user is updated before the delivery profile is extracted, so local state already
     * reflects the response when the caller receives the address.
     */
    public e_2<Address> addAddress(DeliveryProfileBody params) {
        return remoteApi.addAddress(params)
                .c(this::updateProfileFromAddress)
                .d(AddressRepository::extractDeliveryProfile);
    }

    /**
     * A user in the response marks the phone as verified and replaces the stored user through
     * saveUser. Without a user, nothing local changes.
     */
    private void updateProfileFromAddress(ApiResponse response) {
        DeliveryProfileList payload = (DeliveryProfileList) response.getData();
        UserProfile user = payload.getUser();
        if (user != null) {
            storage.setPhoneVerified(true);
            profileRepository.saveUser(user, null);
        }
    }

    private static Address extractDeliveryProfile(ApiResponse response) {
        DeliveryProfileList payload = (DeliveryProfileList) response.getData();
        return payload.getDeliveryProfile();
    }

    /**
     * Unlike addAddress, this touches neither the stored user nor the phone-verified flag.
     */
    public e_2<Address> updateAddress(DeliveryProfileBody params) {
        return remoteApi.updateDeliveryProfile(params)
                .d(AddressRepository::extractUpdatedProfile);
    }

    private static Address extractUpdatedProfile(ApiResponse response) {
        DeliveryProfileList payload = (DeliveryProfileList) response.getData();
        return payload.getDeliveryProfile();
    }

    public e_2<List<Address>> getAddressesFor(final DeliveryProfileDeleteBody data) {
        return remoteApi.getAddressesFor(data)
                .d(AddressRepository::extractAddressesList);
    }

    private static List extractAddressesList(ApiResponse response) {
        DeliveryProfileDeletion payload = (DeliveryProfileDeletion) response.getData();
        return payload.getAddresses();
    }

    public e_2<List<Address>> searchAddresses(final String city, final String search) {
        return remoteApi.searchDeliveryAddresses(city, search)
                .d(AddressRepository::extractAddressesPage);
    }

    private static List extractAddressesPage(ApiResponse response) {
        DeliveryProfileDeletion payload = (DeliveryProfileDeletion) response.getData();
        return payload.getAddresses();
    }

    public e_2<DeliveryConfig> getDeliveryConfig(ChangeOrdersAddressBody body) {
        return remoteApi.changeOrdersAddress(body)
                .d(ApiResponse::getData);
    }

    /**
     * The phone is written locally only through saveVerifiedPhone, after the server call has
     * produced its data.
     */
    public e_2<ActionResult> sendVerification(String phone, String verifyToken, String verifySession) {
        return remoteApi.changePhone(new ChangePhoneBody(phone, verifyToken, verifySession))
                .d(ApiResponse::getData)
                .c(result -> saveVerifiedPhone(phone, result));
    }

    /**
     * Stores the phone passed in by the caller; result is not read.
     */
    private void saveVerifiedPhone(String phone, ActionResult result) {
        profileRepository.updatePhone(phone);
    }
}
