/*
 * Shows one address as a list of labelled read-only rows and lets the user open an edit screen for
 * it, handing any edited address back to the caller. The activity only displays and navigates:
 * toolbar clicks, back presses and edit results go to AddressDetailPresenter, which calls back
 * through AddressDetailView to fill rows, record the change or finish. The address arrives as a
 * parcelable extra, and the edit result comes back under the same key. After an edit, leaving sets
 * RESULT_OK with the new address; without one it closes through the ordinary back behaviour and
 * sets no result.
 */
package store.panda.client.presentation.screens.addresses.addressdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.data.model.Address;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.screens.addresses.addressedit.AddressEditActivity;
import store.panda.client.presentation.util.PhoneUtils;

public class AddressDetailActivity extends BaseDaggerActivity implements AddressDetailView {

    /**
     * Key used for the address in the start intent, in the result this screen sets, and in the
     * result read back from the edit screen.
     */
    public static final String EXTRA_ADDRESS = "ru.cynetro.jin.EXTRA.address";

    /**
     * Request code for the edit screen; onActivityResult ignores any result whose code differs.
     */
    public static final int REQ_EDIT_ADDRESS = 111;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.propertyViewFirstName)
    AddressPropertyView addressPropertyViewFirstName;
    @BindView(R.id.propertyViewLastName)
    AddressPropertyView addressPropertyViewLastName;
    @BindView(R.id.propertyViewFathersName)
    AddressPropertyView addressPropertyViewFathersName;
    @BindView(R.id.propertyViewEmail)
    AddressPropertyView addressPropertyViewEmail;
    @BindView(R.id.propertyViewCountry)
    AddressPropertyView addressPropertyViewCountry;
    @BindView(R.id.propertyViewRegion)
    AddressPropertyView addressPropertyViewRegion;
    @BindView(R.id.propertyViewCity)
    AddressPropertyView addressPropertyViewCity;
    @BindView(R.id.propertyViewStreet)
    AddressPropertyView addressPropertyViewStreet;
    @BindView(R.id.propertyViewIndex)
    AddressPropertyView addressPropertyViewIndex;
    @BindView(R.id.propertyViewPhoneNumber)
    AddressPropertyView addressPropertyViewPhoneNumber;

    @BindView(R.id.propertyViewHouse)
    AddressPropertyView propertyViewHouse;
    @BindView(R.id.propertyViewHousing)
    AddressPropertyView propertyViewHousing;
    @BindView(R.id.propertyViewStructure)
    AddressPropertyView propertyViewStructure;
    @BindView(R.id.propertyViewFlat)
    AddressPropertyView propertyViewFlat;

    @Inject
    AddressDetailPresenter addressDetailPresenter;

    // Если уже получена инфа об адресе
    Address changedAddress;

    /**
     * Address shown and passed to the editor; it starts as the intent extra and setChangedAddress
     * replaces it, so a second edit begins from the first edit's result.
     */
    Address address;

    /**
     * The address travels as a parcelable extra and is read back with getParcelableExtra in
     * onCreate.
     */
    public static Intent getStartIntent(Context context, Address address) {
        Intent intent = new Intent(context, AddressDetailActivity.class);
        intent.putExtra(EXTRA_ADDRESS, address);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come first: the presenter field stays null until this call fills it.
        activityComponent().inject(this);

        setContentView(R.layout.activity_detail_address);
        // Must follow setContentView, because the fields are looked up in the inflated layout.
        ButterKnife.bind(this);

        // Needed before showAddress, since each presenter method calls checkViewAttached and then
        // getView.
        addressDetailPresenter.attachView(this);

        // Null if the extra is missing, and setAddressToInterface then leaves every row untouched.
        address = getIntent().getParcelableExtra(EXTRA_ADDRESS);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.inflateMenu(R.menu.menu_change_blue);
        toolbar.setTitle(R.string.address_detail_title);

        // Titles are set once here; setProperty later fills the values and may hide a row but
        // never changes its title.
        addressPropertyViewFirstName.setPropertyTitle(getString(R.string.address_edit_first_name));
        addressPropertyViewLastName.setPropertyTitle(getString(R.string.address_edit_last_name));
        addressPropertyViewFathersName.setPropertyTitle(getString(R.string.address_edit_fathers_name));
        addressPropertyViewEmail.setPropertyTitle(getString(R.string.address_edit_email));

        addressPropertyViewCountry.setPropertyTitle(getString(R.string.address_edit_country));
        addressPropertyViewRegion.setPropertyTitle(getString(R.string.address_edit_region));
        addressPropertyViewCity.setPropertyTitle(getString(R.string.address_edit_city));
        addressPropertyViewStreet.setPropertyTitle(getString(R.string.address_edit_street));
        addressPropertyViewIndex.setPropertyTitle(getString(R.string.address_edit_index));
        addressPropertyViewPhoneNumber.setPropertyTitle(getString(R.string.address_edit_phone_number));

        propertyViewHouse.setPropertyTitle(getString(R.string.address_edit_house_hint));
        propertyViewHousing.setPropertyTitle(getString(R.string.address_edit_housing_hint));
        propertyViewStructure.setPropertyTitle(getString(R.string.address_edit_structure_hint));
        propertyViewFlat.setPropertyTitle(getString(R.string.address_edit_flat_hint));

        addressDetailPresenter.showAddress(address);

        // The back arrow and the system back button take the same path; whether changedAddress is
        // still null decides between finishing with a result and a plain back.
        toolbar.setNavigationOnClickListener(v -> addressDetailPresenter.finishWithAddress(changedAddress));
        toolbar.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_change:
                    addressDetailPresenter.startEditing();
                    return true;

                default:
                    return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        addressDetailPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs only through onBackClick, when no edited address exists.
        addressDetailPresenter.finishWithAddress(changedAddress);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Если адрес был изменен, отобразить изменения.
        if (requestCode == REQ_EDIT_ADDRESS && resultCode == RESULT_OK) {
            // A result without an address leaves the old address shown and changedAddress
            // unchanged.
            if (data.getExtras() != null &&
                    data.getExtras().containsKey(EXTRA_ADDRESS)) {
                addressDetailPresenter.onAddressChanged(data.getParcelableExtra(EXTRA_ADDRESS));
            }
        }
    }

    @Override
    public void setAddressToInterface(Address address) {
        // A null address leaves the rows as they were instead of clearing them.
        if (address == null) {
            return;
        }
        // Each setProperty hides its row when the value is null or empty, so absent fields take no
        // space.
        addressPropertyViewFirstName.setProperty(address.getFirstName());
        addressPropertyViewLastName.setProperty(address.getLastName());
        addressPropertyViewFathersName.setProperty(address.getFathersName());
        addressPropertyViewEmail.setProperty(address.getEmail());

        addressPropertyViewCountry.setProperty(address.getCountry());
        addressPropertyViewRegion.setProperty(address.getRegion());
        addressPropertyViewCity.setProperty(address.getCity());
        addressPropertyViewStreet.setProperty(address.getStreet());
        addressPropertyViewIndex.setProperty(address.getIndex());
        // Only the phone passes through a formatter; every other field is shown as stored.
        addressPropertyViewPhoneNumber.setProperty(PhoneUtils.formatPhone(address.getPhone()));

        propertyViewHouse.setProperty(address.getHouseNumber());
        propertyViewHousing.setProperty(address.getHousing());
        propertyViewStructure.setProperty(address.getStructure());
        propertyViewFlat.setProperty(address.getFlat());
    }

    @Override
    public void setChangedAddress(Address address) {
        // changedAddress makes leaving return this address; address makes the next edit start from
        // it.
        this.changedAddress = address;
        this.address = address;
    }

    @Override
    public void startEditAddressActivity() {
        startActivityForResult(AddressEditActivity.getStartIntent(this, address), REQ_EDIT_ADDRESS);
    }

    @Override
    public void onBackClick() {
        // Calls the superclass directly, because this class's onBackPressed goes back to the
        // presenter and would loop.
        super.onBackPressed();
    }

    @Override
    public void setResultAndFinish(Address address) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_ADDRESS, address);
        // The caller gets RESULT_OK and the edited address under EXTRA_ADDRESS.
        setResult(RESULT_OK, intent);
        finish();
    }
}
