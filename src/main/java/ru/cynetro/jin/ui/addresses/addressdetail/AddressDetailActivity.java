/*
 * Shows one Address read-only as a column of labelled rows, with a toolbar action that opens the
 * edit screen. The activity is the view of AddressDetailPresenter: it hands the presenter the
 * address from the intent and forwards back, change and edit-result events. The presenter calls
 * back setAddressToInterface, setChangedAddress, startEditAddressActivity, onBackClick or
 * setResultAndFinish. changedAddress stays null until an edit is reported, and every back path
 * passes it to the presenter, which can finish with RESULT_OK and the changed address or simply go
 * back.
 */
package ru.cynetro.jin.ui.addresses.addressdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.cynetro.jin.data.model.Address;
import ru.cynetro.jin.ui.addresses.addressedit.AddressEditActivity;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.util.PhoneUtils;

import store.panda.client.R;

public class AddressDetailActivity extends BaseDaggerActivity implements AddressDetailView{

    /**
     * Key for the incoming address, for the address returned to the caller and for the address
     * received back from the edit screen.
     */
    public static final String EXTRA_ADDRESS = "ru.cynetro.jin.EXTRA.address";
    /**
     * Request code checked in onActivityResult; results from any other request are ignored.
     */
    public static final int REQ_EDIT_ADDRESS = 111;

    /**
     * Address currently shown and handed to the editor; setChangedAddress replaces it so a second
     * edit starts from the latest values.
     */
    Address address;
    /**
     * Null until the presenter reports an edit, so the presenter can tell on back whether anything
     * changed.
     */
    Address changedAddress;

    @Inject AddressDetailPresenter addressDetailPresenter;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.propertyViewFirstName) AddressPropertyView addressPropertyViewFirstName;
    @BindView(R.id.propertyViewLastName) AddressPropertyView addressPropertyViewLastName;
    @BindView(R.id.propertyViewFathersName) AddressPropertyView addressPropertyViewFathersName;
    @BindView(R.id.propertyViewEmail) AddressPropertyView addressPropertyViewEmail;
    @BindView(R.id.propertyViewCountry) AddressPropertyView addressPropertyViewCountry;
    @BindView(R.id.propertyViewRegion) AddressPropertyView addressPropertyViewRegion;
    @BindView(R.id.propertyViewCity) AddressPropertyView addressPropertyViewCity;
    @BindView(R.id.propertyViewStreet) AddressPropertyView addressPropertyViewStreet;
    @BindView(R.id.propertyViewIndex) AddressPropertyView addressPropertyViewIndex;
    @BindView(R.id.propertyViewPhoneNumber) AddressPropertyView addressPropertyViewPhoneNumber;
    @BindView(R.id.propertyViewHouse) AddressPropertyView propertyViewHouse;
    @BindView(R.id.propertyViewHousing) AddressPropertyView propertyViewHousing;
    @BindView(R.id.propertyViewStructure) AddressPropertyView propertyViewStructure;
    @BindView(R.id.propertyViewFlat) AddressPropertyView propertyViewFlat;

    /**
     * Pairs with onCreate, which reads the same extra back with getParcelableExtra.
     */
    public static Intent getStartIntent(Context context, Address address) {
        Intent intent = new Intent(context, AddressDetailActivity.class);
        intent.putExtra(EXTRA_ADDRESS, address);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first so the presenter exists. ButterKnife.bind must follow
        // setContentView because it looks up views in the inflated layout.
        activityComponent().inject(this);
        setContentView(R.layout.activity_detail_address);
        ButterKnife.bind(this);
        addressDetailPresenter.attachView(this);
        address = getIntent().getParcelableExtra(EXTRA_ADDRESS);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.inflateMenu(R.menu.menu_change);
        toolbar.setTitle(R.string.address_detail_title);

        // Titles are set once here; values arrive later through setAddressToInterface, which hides
        // any row whose value is empty.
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
        addressDetailPresenter.setAddress(address);

        // The toolbar arrow and the hardware back button both send the same changedAddress to the
        // presenter.
        toolbar.setNavigationOnClickListener(v -> addressDetailPresenter.onBackClicked(changedAddress));
        // Returns true only for action_change, so other menu items fall through to default
        // handling.
        toolbar.setOnMenuItemClickListener((MenuItem item) -> {
            boolean result;
            switch (item.getItemId()) {

                case R.id.action_change:
                    addressDetailPresenter.onChangeClicked();
                    result = true;
                    break;

                default:
                    result = false;
            }
            return result;
        });
    }

    @Override
    protected void onDestroy() {
        addressDetailPresenter.detachView();
        super.onDestroy();
    }

    /**
     * Skips super so the screen only leaves when the presenter calls onBackClick or
     * setResultAndFinish.
     */
    @Override
    public void onBackPressed() {
        addressDetailPresenter.onBackClicked(changedAddress);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only OK results from the edit request that carry the address extra; a cancelled
        // edit leaves the screen unchanged.
        if (requestCode == REQ_EDIT_ADDRESS && resultCode == RESULT_OK && data.getExtras() != null) {
            if (data.getExtras().containsKey(EXTRA_ADDRESS)) {
                addressDetailPresenter.onAddressEdited((Address) data.getParcelableExtra(EXTRA_ADDRESS));
            }
        }
    }

    @Override
    public void setAddressToInterface(Address address) {
        // A null address leaves every row as it was.
        if (address != null) {
            addressPropertyViewFirstName.setProperty(address.getFirstName());
            addressPropertyViewLastName.setProperty(address.getLastName());
            addressPropertyViewFathersName.setProperty(address.getFathersName());
            addressPropertyViewEmail.setProperty(address.getEmail());
            addressPropertyViewCountry.setProperty(address.getCountry());
            addressPropertyViewRegion.setProperty(address.getRegion());
            addressPropertyViewCity.setProperty(address.getCity());
            addressPropertyViewStreet.setProperty(address.getStreet());
            addressPropertyViewIndex.setProperty(address.getIndex());
            // Formats the phone only for display; the Address object keeps its stored value.
            addressPropertyViewPhoneNumber.setProperty(PhoneUtils.formatPhone(address.getPhone()));
            propertyViewHouse.setProperty(address.getHouseNumber());
            propertyViewHousing.setProperty(address.getHousing());
            propertyViewStructure.setProperty(address.getStructure());
            propertyViewFlat.setProperty(address.getFlat());
        }
    }

    /**
     * Updates both fields, so the next edit opens with the edited values and back returns them.
     */
    @Override
    public void setChangedAddress(Address address) {
        this.changedAddress = address;
        this.address = address;
    }

    @Override
    public void startEditAddressActivity() {
        // The editor's result comes back through onActivityResult under REQ_EDIT_ADDRESS.
        startActivityForResult(AddressEditActivity.getStartIntent(this, address), REQ_EDIT_ADDRESS);
    }

    @Override
    public void onBackClick() {
        // Calls the superclass directly because this class's onBackPressed routes to the
        // presenter, and calling it here would loop.
        super.onBackPressed();
    }

    @Override
    public void setResultAndFinish(Address changedAddress) {
        // Returns the address under EXTRA_ADDRESS, the same key a caller uses to pass one in.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_ADDRESS, changedAddress);
        setResult(RESULT_OK, intent);
        finish();
    }
}
