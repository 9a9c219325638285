/*
 * Runs the screen where a user adds a new address or edits an existing one, acting as the passive
 * view for AddressEditPresenter. onCreate reads the intent to pick add mode (SCREEN_DATA) or edit
 * mode (SCREEN_PROGRESS), wires the suggestion adapters, text watchers and focus and click
 * listeners, and then forwards each edit to the presenter for validation or suggestion lookup. The
 * presenter answers through the AddressEditView methods below: it fills fields, shows or hides
 * errors, swaps suggestion lists, toggles progress indicators and finishes the screen. The
 * needHandleTextChanged flag is shared by the code that fills fields and the address-field
 * watchers, so fields set from code do not start suggestion lookups. Saving gathers every trimmed
 * field value in createOrUpdateAddress and hands them to the presenter.
 */
package store.panda.client.presentation.screens.addresses.addressedit;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import store.panda.client.presentation.util.ErrorLogger;
import store.panda.client.R;
import store.panda.client.data.model.Address;
import store.panda.client.data.model.UserProfile;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.screens.cartandordering.CartActivity;
import store.panda.client.presentation.screens.loginandregistration.login.LoginActivity;
import store.panda.client.presentation.screens.loginandregistration.loginonlyemail.LoginOnlyEmailActivity;
import store.panda.client.presentation.screens.loginandregistration.selectcallingcode.CountriesActivity;
import store.panda.client.presentation.util.DialogUtils;
import store.panda.client.presentation.util.PhoneNumberFormatter;
import store.panda.client.presentation.util.UiUtils;

public class AddressEditActivity extends BaseDaggerActivity implements AddressEditView {

    /**
     * Intent extra keys. The add-mode starter writes IS_FIRST_ADDRESS, SCREEN_MODE, ADDRESSES and
     * NEW_ADDRESS_TITLE. The edit-mode starter writes SCREEN_MODE and ADDRESS. EXTRA_ADDRESS also
     * carries the saved address back in the result intent built by setResultAndFinish.
     */
    public static final String EXTRA_IS_FIRST_ADDRESS = "ru.cynetro.jin.EXTRA.isFirstAddress";
    public static final String EXTRA_NEW_ADDRESS_TITLE = "ru.cynetro.jin.EXTRA.addressTitle";
    public static final String EXTRA_SCREEN_MODE = "ru.cynetro.jin.EXTRA.screenMode";
    public static final String EXTRA_ADDRESS = "ru.cynetro.jin.EXTRA.address";
    public static final String EXTRA_ADDRESSES = "ru.cynetro.jin.EXTRA.addresses";

    /**
     * These two values do double duty. They are the screen mode passed in the intent (0 when
     * adding, 1 when editing), and they are also the child indexes of viewFlipper used by
     * showDataScreen and showLoadingScreen.
     */
    public static final int SCREEN_DATA = 0;
    public static final int SCREEN_PROGRESS = 1;
    /**
     * Request code for the country picker opened from viewCountry; its result goes to
     * presenter.onCountryChanged. REQ_LOGIN is shared by both login screens, and a successful
     * result calls presenter.goBack.
     */
    private static final int REQ_SELECT_COUNTRY = 3456;
    public static final int REQ_LOGIN = 109;

    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.viewFlipper) ViewFlipper viewFlipper;
    @BindView(R.id.progressBarCountry) ProgressBar progressBarCountry;
    @BindView(R.id.progressBarRegion) ProgressBar progressBarRegion;
    @BindView(R.id.progressBarCity) ProgressBar progressBarCity;
    @BindView(R.id.progressBarStreet) ProgressBar progressBarAddress;
    @BindView(R.id.progressBarIndex) ProgressBar progressBarIndex;
    @BindView(R.id.textInputLayoutFirstName) TextInputLayout textInputLayoutFirstName;
    @BindView(R.id.textInputLayoutLastname) TextInputLayout textInputLayoutLastName;
    @BindView(R.id.textInputLayoutFathersname) TextInputLayout textInputLayoutFathersName;
    @BindView(R.id.textInputLayoutEmail) TextInputLayout textInputLayoutEmail;
    /**
     * Bound in the order country, city, region, street, index, which must match the *_POS
     * constants below; reordering these ids would make every positional lookup read the wrong
     * layout.
     */
    @BindViews({R.id.textInputLayoutCountry, R.id.textInputLayoutCity, R.id.textInputLayoutRegion, R.id.textInputLayoutStreet,
                R.id.textInputLayoutIndex}) List<TextInputLayout> textInputLayouts;
    @BindView(R.id.textInputLayoutLogin) TextInputLayout textInputLayoutPhoneNumber;
    @BindView(R.id.layoutCountry) ViewGroup layoutCountry;
    @BindView(R.id.layoutCity) ViewGroup layoutCity;
    @BindView(R.id.layoutRegion) ViewGroup layoutRegion;
    @BindView(R.id.layoutStreet) ViewGroup layoutStreet;
    @BindView(R.id.editTextFirstName) AutoCompleteTextView editTextFirstName;
    @BindView(R.id.editTextLastName) AutoCompleteTextView editTextLastName;
    @BindView(R.id.editTextFathersName) AutoCompleteTextView editTextFathersName;
    @BindView(R.id.editTextLogin) AutoCompleteTextView editTextPhoneNumber;
    /**
     * Same order as textInputLayouts and the *_POS constants; the loop in onCreate,
     * createOrUpdateAddress and the suggestion setters all index into this list by position.
     */
    @BindViews({R.id.autoCompleteTextViewCountry, R.id.autoCompleteTextViewCity, R.id.autoCompleteTextViewRegion, R.id.autoCompleteTextViewStreet, R.id.autoCompleteTextViewIndex}) List<AutoCompleteTextView> autoCompleteTextViews;
    @BindView(R.id.editTextEditAddressHouse) EditText editTextEditAddressHouse;
    @BindView(R.id.editTextEditAddressHousing) EditText editTextEditAddressHousing;
    @BindView(R.id.editTextEditAddressStructure) EditText editTextEditAddressStructure;
    @BindView(R.id.editTextEditAddressFlat) EditText editTextEditAddressFlat;
    @BindView(R.id.buttonSave) Button buttonSave;
    @BindView(R.id.editTextEmail) AutoCompleteTextView editTextEmail;
    @BindView(R.id.scrollView) ScrollView scrollView;
    @BindView(R.id.textViewCountryCode) TextView textViewCountryCode;
    @BindView(R.id.viewCountry) View viewCountry;

    @Inject AddressEditPresenter addressEditPresenter;

    /**
     * screenMode is read once from the intent. addressId is set only in edit mode when an address
     * was passed, stays null otherwise, and is sent with every save so the presenter can tell an
     * update from a create.
     */
    int screenMode;
    String addressId;
    ProgressDialog progressDialog;

    private PhoneNumberFormatter formatter;
    /**
     * Written by the formatter's verification listener each time the number's validity changes,
     * and read back through isPhoneValid.
     */
    boolean phoneValid;

    /**
     * Reference to the index field's own watcher, so it can be detached and attached again.
     * setIndexSuggestions removes it after auto-filling a single index, and losing focus on the
     * index field adds it back.
     */
    TextWatcher indexTextWatcher;

    /**
     * While false, the five address-field watchers skip both suggestion loading and validation.
     * Any code that sets those fields programmatically turns it off first and back on afterwards.
     */
    boolean needHandleTextChanged = true;

    /**
     * Positions into autoCompleteTextViews and textInputLayouts. They are also the keys of the
     * dictionary in onCreate that maps each field to its suggestion type string.
     */
    public static final int COUNTRY_POS = 0;
    public static final int CITY_POS = 1;
    public static final int REGION_POS = 2;
    public static final int STREET_POS = 3;
    public static final int INDEX_POS = 4;

    /**
     * Five separately injected adapters, one per address field. Each gets its suggestion type in
     * onCreate and receives result lists through the matching set*Suggestions method.
     */
    @Inject
    AddressSuggestionsAdapter countrySuggestionsAdapter;
    @Inject
    AddressSuggestionsAdapter indexSuggestionsAdapter;
    @Inject
    AddressSuggestionsAdapter regionSuggestionsAdapter;
    @Inject
    AddressSuggestionsAdapter streetSuggestionsAdapter;

    @Inject
    AddressSuggestionsAdapter citySuggestionsAdapter;

    /**
     * Builds the add-mode intent. addresses is copied into an ArrayList because
     * putParcelableArrayListExtra needs that type, so it must not be null. title is a string
     * resource id used as the toolbar title.
     */
    public static Intent getStartIntent(Context context, boolean isFirst, List<Address> addresses, int title) {
        Intent intent = new Intent(context, AddressEditActivity.class);
        intent.putExtra(EXTRA_IS_FIRST_ADDRESS, isFirst);
        intent.putExtra(EXTRA_SCREEN_MODE, SCREEN_DATA);
        intent.putParcelableArrayListExtra(EXTRA_ADDRESSES, new ArrayList<>(addresses));
        intent.putExtra(EXTRA_NEW_ADDRESS_TITLE, title);
        return intent;
    }

    /**
     * Builds the edit-mode intent. The address arrives in onCreate and is passed to
     * presenter.setAddress; no address list is sent, so the saved-data dropdowns stay unset.
     */
    public static Intent getStartIntent(Context context, Address address) {
        Intent intent = new Intent(context, AddressEditActivity.class);
        intent.putExtra(EXTRA_SCREEN_MODE, SCREEN_PROGRESS);
        intent.putExtra(EXTRA_ADDRESS, address);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the presenter and adapters are used, and ButterKnife.bind
        // must run before any bound view is touched. The view is also attached before the
        // presenter's getters feed the formatter below.
        activityComponent().inject(this);
        setContentView(R.layout.activity_address_edit);
        ButterKnife.bind(this);
        addressEditPresenter.attachView(this);
        // The formatter takes over the code view and the phone field, starting from the
        // presenter's country code. Its listener records validity in phoneValid and shows
        // formatter errors on the phone layout.
        formatter = new PhoneNumberFormatter(textViewCountryCode, editTextPhoneNumber, addressEditPresenter.getCountryCode(), addressEditPresenter.getCheckSession(), new PhoneNumberFormatter.PhoneVerificationListener() {
            @Override
            public void onPhoneVerificationStateChanged(boolean isPhoneValid) {
                phoneValid = isPhoneValid;
            }

            @Override
            public void onPhoneVerificationError(String errorText) {
                textInputLayoutPhoneNumber.setError(errorText);
            }
        });
        formatter.attach();
        // A saved phone picked from the dropdown is passed through formatter.setPhoneNumber
        // instead of being left as the raw dropdown text.
        editTextPhoneNumber.setOnItemClickListener((parent, view, position, id) -> {
            String stringCode = parent.getAdapter().getItem(position).toString();
            formatter.setPhoneNumber(stringCode);
        });
        textViewCountryCode.setOnClickListener(v -> addressEditPresenter.showCountryPicker());
        // A missing extra falls back to add mode.
        screenMode = getIntent().getIntExtra(EXTRA_SCREEN_MODE, SCREEN_DATA);
        boolean isFirstAddress = getIntent().getBooleanExtra(EXTRA_IS_FIRST_ADDRESS, false);
        progressDialog = DialogUtils.createProgressDialog(this, getString(R.string.dialog_progress_message));

        if (screenMode == SCREEN_DATA) {
            // The title comes from the caller's resource id, or the default new-address title if
            // none was given.
            toolbar.setTitle(getIntent().getIntExtra(EXTRA_NEW_ADDRESS_TITLE, R.string.address_edit_title_new));
            buttonSave.setText(R.string.address_edit_add);
        } else if (screenMode == SCREEN_PROGRESS) {
            toolbar.setTitle(R.string.address_edit_title_edit);
            // In edit mode the passed address may be null. In that case addressId stays null, but
            // setAddress is still called with it.
            Address address = getIntent().getExtras().getParcelable(EXTRA_ADDRESS);
            buttonSave.setText(R.string.address_edit_save);
            if (address != null) {
                addressId = address.getId();
            }
            addressEditPresenter.setAddress(address);
        }
        addressEditPresenter.setupMenu();

        // The presenter receives both the first-address flag and the mode, so it can decide what
        // profile data to fetch and show.
        addressEditPresenter.loadProfile(isFirstAddress, screenMode);

        countrySuggestionsAdapter.setSuggestionType("country");
        autoCompleteTextViews.get(COUNTRY_POS).setAdapter(countrySuggestionsAdapter);
        // A threshold of 1 starts filtering after the first typed character. The index field below
        // keeps the widget's default threshold.
        autoCompleteTextViews.get(COUNTRY_POS).setThreshold(1);

        regionSuggestionsAdapter.setSuggestionType("region");
        autoCompleteTextViews.get(REGION_POS).setAdapter(regionSuggestionsAdapter);
        autoCompleteTextViews.get(REGION_POS).setThreshold(1);

        citySuggestionsAdapter.setSuggestionType("city");
        autoCompleteTextViews.get(CITY_POS).setAdapter(citySuggestionsAdapter);
        autoCompleteTextViews.get(CITY_POS).setThreshold(1);

        streetSuggestionsAdapter.setSuggestionType("street");
        autoCompleteTextViews.get(STREET_POS).setAdapter(streetSuggestionsAdapter);
        autoCompleteTextViews.get(STREET_POS).setThreshold(1);

        indexSuggestionsAdapter.setSuggestionType("index");
        autoCompleteTextViews.get(INDEX_POS).setAdapter(indexSuggestionsAdapter);

        // Sets dropdowns of previously used names, emails and phones; this only happens when the
        // intent carries an address list.
        setDropdownAdaptersForUserData();

        toolbar.setNavigationOnClickListener(v -> addressEditPresenter.handleBackClick());

        // Login is the only menu item handled here; any other item returns false so it is not
        // consumed.
        toolbar.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.login:
                    addressEditPresenter.requestLogin();
                    return true;
                default:
                    return false;
            }
        });

        buttonSave.setOnClickListener(v -> createOrUpdateAddress());


        // Each change to the first name validates with the flag true, while losing focus validates
        // the final text with false; the last-name and email fields follow the same pattern.
        editTextFirstName.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                addressEditPresenter.validateFirstName(s.toString().trim(), true);
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {
            }
        });
        // On focus gain, the saved-names dropdown opens if it has entries. getAdapter() is null
        // when no address list was passed, so getCount throws; the exception is caught and logged,
        // and no dropdown appears.
        editTextFirstName.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                addressEditPresenter.validateFirstName(editTextFirstName.getText().toString().trim(), false);
            } else {
                try {
                    if (editTextFirstName.getAdapter().getCount() > 0) {
                        editTextFirstName.showDropDown();
                    }
                } catch (Exception e) {
                    ErrorLogger.logError(e);
                }
            }
        });

        editTextLastName.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                addressEditPresenter.validateLastName(s.toString().trim(), true);
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {
            }
        });
        editTextLastName.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                addressEditPresenter.validateLastName(editTextLastName.getText().toString().trim(), false);
            } else {
                try {
                    if (editTextLastName.getAdapter().getCount() > 0) {
                        editTextLastName.showDropDown();
                    }
                } catch (Exception e) {
                    ErrorLogger.logError(e);
                }
            }
        });
        editTextEmail.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                addressEditPresenter.validateEmail(s.toString().trim(), true);
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {

            }
        });

        // The patronymic field is not validated; focus only opens its saved-values dropdown.
        editTextFathersName.setOnFocusChangeListener((view, hasFocus) -> {
            try {
                if (hasFocus) {
                    if (editTextFathersName.getAdapter().getCount() > 0) {
                        editTextFathersName.showDropDown();
                    }
                }
            } catch (Exception e) {
                ErrorLogger.logError(e);
            }
        });
        editTextEmail.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                addressEditPresenter.validateEmail(editTextEmail.getText().toString().trim(), false);
            } else {
                try {
                    if (editTextEmail.getAdapter().getCount() > 0) {
                        editTextEmail.showDropDown();
                    }
                } catch (Exception e) {
                    ErrorLogger.logError(e);
                }
            }
        });
        // Opens the country list. The chosen country comes back under REQ_SELECT_COUNTRY in
        // onActivityResult.
        viewCountry.setOnClickListener(v -> {
            startActivityForResult(CountriesActivity.Companion.createIntent(getApplicationContext(), getString(R.string.address_countries), false), REQ_SELECT_COUNTRY);
        });

        // Maps field positions to the type strings the presenter uses for suggestions, resets and
        // validation.
        SparseArray<String> dictionary = new SparseArray<>();
        dictionary.put(COUNTRY_POS, "country");
        dictionary.put(REGION_POS, "region");
        dictionary.put(CITY_POS, "city");
        dictionary.put(STREET_POS, "street");
        dictionary.put(INDEX_POS, "index");
        // Builds a watcher, an item-click listener and a focus listener for each of the five
        // address fields. fieldIndex is an effectively final copy of i, so each lambda remembers
        // its own field.
        for (int i = 0; i < autoCompleteTextViews.size(); i++) {
            int fieldIndex = i;
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (autoCompleteTextViews.get(fieldIndex).isPerformingCompletion()) {
                        // Don't handle text change caused by an auto complete selection.
                        return;
                    }
                    if (needHandleTextChanged) {
                        // Sends the changed field's text and type, together with the current text
                        // of every address field except the flat, as context for the lookup.
                        // Validation runs only after the lookup request.
                        addressEditPresenter.loadSuggestions(AddressEditActivity.this,
                                s.toString().trim(), dictionary.get(fieldIndex), autoCompleteTextViews.get(COUNTRY_POS).getText().toString().trim(),
                                autoCompleteTextViews.get(CITY_POS).getText().toString().trim(),
                                autoCompleteTextViews.get(REGION_POS).getText().toString().trim(), autoCompleteTextViews.get(STREET_POS).getText().toString().trim(), editTextEditAddressHouse.getText().toString().trim(),
                                editTextEditAddressHousing.getText().toString().trim(), editTextEditAddressStructure.getText().toString().trim(),
                                autoCompleteTextViews.get(INDEX_POS).getText().toString().trim()
                        );
                        addressEditPresenter.validateAddressField(s.toString().trim(), dictionary.get(fieldIndex), true);
                    }
                }
            };
            // Only the index field's watcher is kept, because that is the one setIndexSuggestions
            // and the focus listener detach and re-attach.
            if (i == INDEX_POS) {
                indexTextWatcher = textWatcher;
            }
            autoCompleteTextViews.get(i).addTextChangedListener(textWatcher);
            // After a suggestion is chosen, focus moves on. Street moves to the house field, index
            // saves the form, and any other field moves to the next list entry. For example,
            // country (0) goes to city (1), and city (1) goes to region (2).
            autoCompleteTextViews.get(i).setOnItemClickListener((parent, view, position, id) -> {
                autoCompleteTextViews.get(fieldIndex).dismissDropDown();
                if (fieldIndex == CITY_POS) {
                    Address suggestedAddress = citySuggestionsAdapter.getAddress(position);
                    AutoCompleteTextView regionTextView = autoCompleteTextViews.get(REGION_POS);
                    // A city suggestion that carries a region fills the region field and puts the
                    // cursor at its end. setText runs the region field's watcher the same way
                    // typing would.
                    if (suggestedAddress != null && !TextUtils.isEmpty(suggestedAddress.getRegion())) {
                        regionTextView.setText(suggestedAddress.getRegion());
                        regionTextView.setSelection(regionTextView.getText().length());
                    }
                }
                if (fieldIndex == STREET_POS) {
                    editTextEditAddressHouse.requestFocus();
                } else if (fieldIndex == INDEX_POS) {
                    createOrUpdateAddress();
                } else {
                    int next = fieldIndex + 1;
                    if (next != autoCompleteTextViews.size()) {
                        autoCompleteTextViews.get(next).requestFocus();
                    }
                }
            });
            // Losing focus resets that field's suggestions and validates it with the flag false.
            // For the index field, the watcher is removed before it is added, so at most one copy
            // stays attached even if it was never removed.
            autoCompleteTextViews.get(i).setOnFocusChangeListener((view, hasFocus) -> {
                if (!hasFocus) {
                    addressEditPresenter.resetSuggestions(dictionary.get(fieldIndex));
                    addressEditPresenter.validateAddressField(((EditText) view).getText().toString().trim(), dictionary.get(fieldIndex), false);
                    if (fieldIndex == INDEX_POS) {
                        autoCompleteTextViews.get(INDEX_POS).removeTextChangedListener(indexTextWatcher);
                        autoCompleteTextViews.get(INDEX_POS).addTextChangedListener(indexTextWatcher);
                    }
                } else if (fieldIndex == INDEX_POS) {
                    // On gaining focus, whitespace-only text in the index field is replaced by an
                    // empty string; for example, "  " becomes empty.
                    String text = autoCompleteTextViews.get(INDEX_POS).getText().toString().trim();
                    if (text.equals("")) autoCompleteTextViews.get(INDEX_POS).setText("");
                }
            });
        }

        // Phone validation also receives the current country text.
        editTextPhoneNumber.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                addressEditPresenter.validatePhoneNumber(s.toString().trim(), autoCompleteTextViews.get(COUNTRY_POS).getText().toString().trim(), true);
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {
            }
        });
        editTextPhoneNumber.setOnFocusChangeListener((view, hasFocus) -> {
            try {
                if (hasFocus) {
                    if (editTextPhoneNumber.getAdapter().getCount() > 0) {
                        editTextPhoneNumber.showDropDown();
                    }
                }
            } catch (Exception e) {
                ErrorLogger.logError(e);
            }
        });

        // The keyboard's Done action on the index field saves the form, just like picking an index
        // suggestion; other actions fall through.
        autoCompleteTextViews.get(INDEX_POS).setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                createOrUpdateAddress();
                return true;
            }
            return false;
        });

    }

    @Override
    protected void onDestroy() {
        // Focus listeners are cleared before the presenter is detached, so no focus change during
        // teardown calls into it afterwards.
        editTextFirstName.setOnFocusChangeListener(null);
        editTextLastName.setOnFocusChangeListener(null);
        editTextFathersName.setOnFocusChangeListener(null);
        editTextEmail.setOnFocusChangeListener(null);
        editTextPhoneNumber.setOnFocusChangeListener(null);
        for (int i = 0; i < autoCompleteTextViews.size(); i++) {
            autoCompleteTextViews.get(i).setOnFocusChangeListener(null);
        }
        addressEditPresenter.detachView();
        // The progress dialog is dismissed here so it is not left attached to a destroyed window.
        progressDialog.dismiss();
        formatter.detach();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored, so backing out of a picker or login leaves the form
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 11 is the request code used by showCountryCodeSelectScreen. The picked calling
                // code, the current country field text and the picked country name all go to the
                // presenter.
                case 11:
                    String countryCode = data.getStringExtra("extra_country_code");
                    String countryQuery = data.getStringExtra("extra_country");
                    addressEditPresenter.onCountryCodeSelected(countryCode, textInputLayouts.get(COUNTRY_POS).getEditText().getText().toString(), countryQuery);
                    break;
                case REQ_SELECT_COUNTRY:
                    String country = data.getStringExtra("extra_country");
                    addressEditPresenter.onCountryChanged(country);
                    break;
                case REQ_LOGIN:
                    addressEditPresenter.goBack();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        addressEditPresenter.handleBackClick();
    }

    /**
     * Collects distinct non-empty names, emails and phones from the passed addresses.
     * LinkedHashSet drops duplicates and keeps first-seen order; for example, first names "Ann",
     * "Bob", "Ann" become the list ["Ann", "Bob"]. With no list extra, no adapters are set.
     */
    private void setDropdownAdaptersForUserData() {
        List<Address> addresses = getIntent().getParcelableArrayListExtra(EXTRA_ADDRESSES);
        if (addresses != null) {
            Set<String> firstNames = new LinkedHashSet<>();
            Set<String> lastNames = new LinkedHashSet<>();
            Set<String> fathersNames = new LinkedHashSet<>();
            Set<String> emails = new LinkedHashSet<>();
            Set<String> phones = new LinkedHashSet<>();
            for (Address address : addresses) {
                if (!TextUtils.isEmpty(address.getFirstName())) {
                    firstNames.add(address.getFirstName());
                }
                if (!TextUtils.isEmpty(address.getLastName())) {
                    lastNames.add(address.getLastName());
                }
                if (!TextUtils.isEmpty(address.getFathersName())) {
                    fathersNames.add(address.getFathersName());
                }
                if (!TextUtils.isEmpty(address.getEmail())) {
                    emails.add(address.getEmail());
                }
                if (!TextUtils.isEmpty(address.getPhone())) {
                    phones.add(address.getPhone());
                }
            }
            StringSuggestionsAdapter firstNameAdapter = new StringSuggestionsAdapter(this, new ArrayList<>(firstNames));
            editTextFirstName.setAdapter(firstNameAdapter);
            StringSuggestionsAdapter lastNameAdapter = new StringSuggestionsAdapter(this, new ArrayList<>(lastNames));
            editTextLastName.setAdapter(lastNameAdapter);
            StringSuggestionsAdapter fathersNameAdapter = new StringSuggestionsAdapter(this, new ArrayList<>(fathersNames));
            editTextFathersName.setAdapter(fathersNameAdapter);
            StringSuggestionsAdapter emailAdapter = new StringSuggestionsAdapter(this, new ArrayList<>(emails));
            editTextEmail.setAdapter(emailAdapter);
            StringSuggestionsAdapter phoneAdapter = new StringSuggestionsAdapter(this, new ArrayList<>(phones));
            editTextPhoneNumber.setAdapter(phoneAdapter);
        }
    }

    /**
     * Note the argument order: region comes before city here, unlike the list order. The phone is
     * the formatter's formatted number, not the raw field text. The last flag is true only when
     * the screen was started for a result.
     */
    private void createOrUpdateAddress() {
        addressEditPresenter.saveAddress(
                editTextFirstName.getText().toString().trim(),
                editTextLastName.getText().toString().trim(),
                editTextFathersName.getText().toString().trim(),
                editTextEmail.getText().toString().trim(),
                autoCompleteTextViews.get(COUNTRY_POS).getText().toString().trim(), autoCompleteTextViews.get(REGION_POS).getText().toString().trim(), autoCompleteTextViews.get(CITY_POS).getText().toString().trim(), autoCompleteTextViews.get(STREET_POS).getText().toString().trim(), editTextEditAddressHouse.getText().toString().trim(),
                editTextEditAddressHousing.getText().toString().trim(), editTextEditAddressStructure.getText().toString().trim(), editTextEditAddressFlat.getText().toString().trim(),
                autoCompleteTextViews.get(INDEX_POS).getText().toString().trim(),
                formatter.getFormattedNumber().trim(), addressId, getCallingActivity() != null);
    }

    /**
     * AddressEditView implementation
     */
    @Override
    public void showLoadingScreen() {
        // The screen constants are used as flipper child indexes, and the flipper is switched only
        // when another child is showing.
        if (viewFlipper.getDisplayedChild() != SCREEN_PROGRESS) {
            viewFlipper.setDisplayedChild(SCREEN_PROGRESS);
        }
    }

    @Override
    public void showDataScreen() {
        if (viewFlipper.getDisplayedChild() != SCREEN_DATA) {
            viewFlipper.setDisplayedChild(SCREEN_DATA);
        }
    }

    @Override
    public void setCodeAndCountry(int code, String country) {
        // The code and country are filled only when the country field or the code view is empty.
        // If either one is empty, both are overwritten.
        if (TextUtils.isEmpty(autoCompleteTextViews.get(COUNTRY_POS).getText()) || TextUtils.isEmpty(textViewCountryCode.getText())){
            formatter.setCountryCodeValue(String.valueOf(code));
            autoCompleteTextViews.get(COUNTRY_POS).setText(country);
        }
    }

    /**
     * Clears every field below country, including house, housing, structure and flat.
     */
    @Override
    public void clearCodeDependsFields() {
        autoCompleteTextViews.get(CITY_POS).setText(null);
        autoCompleteTextViews.get(REGION_POS).setText(null);
        autoCompleteTextViews.get(STREET_POS).setText(null);
        autoCompleteTextViews.get(INDEX_POS).setText(null);
        editTextEditAddressHouse.setText(null);
        editTextEditAddressHousing.setText(null);
        editTextEditAddressStructure.setText(null);
        editTextEditAddressFlat.setText(null);
    }

    @Override
    public void showSelectedCountry(String country) {
        // Writes into the country layout's own EditText, which is the same view as
        // autoCompleteTextViews at COUNTRY_POS.
        textInputLayouts.get(COUNTRY_POS).getEditText().setText(country);
    }

    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.dismiss();
    }

    @Override
    public void showFirstNameEmptyError() {
        // The show and hide error methods come in pairs per field and are driven by the
        // presenter's validation results.
        textInputLayoutFirstName.setError(getString(R.string.error_empty_field));
    }

    @Override
    public void hideFirstNameError() {
        textInputLayoutFirstName.setError("");
    }

    @Override
    public void showLastNameEmptyError() {
        textInputLayoutLastName.setError(getString(R.string.error_empty_field));
    }

    @Override
    public void hideLastNameError() {
        textInputLayoutLastName.setError("");
    }

    @Override
    public void showEmailEmptyError() {
        textInputLayoutEmail.setError(getString(R.string.error_empty_field));
    }

    @Override
    public void showEmailInvalidError() {
        textInputLayoutEmail.setError(getString(R.string.login_error_email));
    }

    @Override
    public void hideEmailError() {
        textInputLayoutEmail.setError("");
    }

    @Override
    public void showCountryEmptyError() {
        textInputLayouts.get(COUNTRY_POS).setError(getString(R.string.error_empty_field));
    }

    @Override
    public void hideCountryError() {
        textInputLayouts.get(COUNTRY_POS).setError("");
    }

    @Override
    public void showRegionEmptyError() {
        textInputLayouts.get(REGION_POS).setError(getString(R.string.error_empty_field));
    }

    @Override
    public void hideRegionError() {
        textInputLayouts.get(REGION_POS).setError("");
    }

    @Override
    public void showCityEmptyError() {
        textInputLayouts.get(CITY_POS).setError(getString(R.string.error_empty_field));
    }

    @Override
    public void hideCityError() {
        textInputLayouts.get(CITY_POS).setError("");
    }

    @Override
    public void showStreetEmptyError() {
        textInputLayouts.get(STREET_POS).setError(getString(R.string.error_empty_field));
    }

    @Override
    public void hideStreetError() {
        textInputLayouts.get(STREET_POS).setError("");
    }

    @Override
    public void showIndexEmptyError() {
        textInputLayouts.get(INDEX_POS).setError(getString(R.string.error_empty_field));
    }

    @Override
    public void hideIndexError() {
        textInputLayouts.get(INDEX_POS).setError("");
    }

    @Override
    public void showPhoneNumberEmptyError() {
        textInputLayoutPhoneNumber.setError(getString(R.string.error_empty_field));
    }

    @Override
    public void hidePhoneNumberError() {
        textInputLayoutPhoneNumber.setError("");
    }

    @Override
    public void showTextError(String text) {
        // The message shows as a snackbar anchored to the toolbar.
        UiUtils.showSnackbar(toolbar, text);
    }

    @Override
    public void setAddressToInterface(Address address) {
        Log.e("setAddressToInterface", address.toString());
        // Address watchers are muted and hint animations disabled while every field is filled at
        // once. Labels then settle without animating, and no suggestion lookups start. Both are
        // restored at the end. Name, email and phone watchers are not gated and still validate.
        needHandleTextChanged = false;
        textInputLayoutFirstName.setHintAnimationEnabled(false);
        textInputLayoutLastName.setHintAnimationEnabled(false);
        textInputLayoutFathersName.setHintAnimationEnabled(false);
        textInputLayoutEmail.setHintAnimationEnabled(false);
        for (int i = 0; i < textInputLayouts.size(); i++) {
            textInputLayouts.get(i).setHintAnimationEnabled(false);
        }
        textInputLayoutPhoneNumber.setHintAnimationEnabled(false);
        ((TextInputLayout) findViewById(R.id.textInputLayoutAddressHouse)).setHintAnimationEnabled(false);
        ((TextInputLayout) findViewById(R.id.textInputLayoutAddressHousing)).setHintAnimationEnabled(false);
        ((TextInputLayout) findViewById(R.id.textInputLayoutAddressStructure)).setHintAnimationEnabled(false);
        ((TextInputLayout) findViewById(R.id.textInputLayoutAddressFlat)).setHintAnimationEnabled(false);

        editTextFirstName.setText(address.getFirstName());
        editTextLastName.setText(address.getLastName());
        editTextFathersName.setText(address.getFathersName());
        editTextEmail.setText(address.getEmail());
        autoCompleteTextViews.get(COUNTRY_POS).setText(address.getCountry());
        autoCompleteTextViews.get(REGION_POS).setText(address.getRegion());
        autoCompleteTextViews.get(CITY_POS).setText(address.getCity());
        autoCompleteTextViews.get(STREET_POS).setText(address.getStreet());
        autoCompleteTextViews.get(INDEX_POS).setText(address.getIndex());
        // The phone goes through the formatter together with its stored calling code, rather than
        // being written directly into the field.
        setPhone(address.getPhone(), address.getPhoneCode());
        editTextEditAddressHouse.setText(address.getHouseNumber());
        editTextEditAddressHousing.setText(address.getHousing());
        editTextEditAddressStructure.setText(address.getStructure());
        editTextEditAddressFlat.setText(address.getFlat());

        textInputLayoutFirstName.setHintAnimationEnabled(true);
        textInputLayoutLastName.setHintAnimationEnabled(true);
        textInputLayoutFathersName.setHintAnimationEnabled(true);
        textInputLayoutEmail.setHintAnimationEnabled(true);
        for (int i = 0; i < textInputLayouts.size(); i++) {
            textInputLayouts.get(i).setHintAnimationEnabled(true);
        }
        textInputLayoutPhoneNumber.setHintAnimationEnabled(true);
        ((TextInputLayout) findViewById(R.id.textInputLayoutAddressHouse)).setHintAnimationEnabled(true);
        ((TextInputLayout) findViewById(R.id.textInputLayoutAddressHousing)).setHintAnimationEnabled(true);
        ((TextInputLayout) findViewById(R.id.textInputLayoutAddressStructure)).setHintAnimationEnabled(true);
        ((TextInputLayout) findViewById(R.id.textInputLayoutAddressFlat)).setHintAnimationEnabled(true);

        needHandleTextChanged = true;
    }

    @Override
    public void setCountrySuggestions(List<Address> addressList) {
        countrySuggestionsAdapter.setAddresses(addressList);
    }

    @Override
    public void setRegionSuggestions(List<Address> addressList) {
        regionSuggestionsAdapter.setAddresses(addressList);
    }

    @Override
    public void setCitySuggestions(List<Address> addressList) {
        citySuggestionsAdapter.setAddresses(addressList);
    }

    @Override
    public void setAddressSuggestions(List<Address> addressList) {
        streetSuggestionsAdapter.setAddresses(addressList);
    }

    @Override
    public void setIndexSuggestions(List<Address> addressList) {
        // When exactly one index comes back, it is written straight into the field and no dropdown
        // is shown. For example, with a size of 1 the adapter gets null, the text becomes that
        // index, and the index watcher is detached until the field loses focus. With 0 or 2 or
        // more results, the list feeds the dropdown. addressList must not be null.
        boolean shouldShowIndexDropdown = addressList.size() != 1;
        indexSuggestionsAdapter.setAddresses(shouldShowIndexDropdown ? addressList : null);
        if (!shouldShowIndexDropdown) {
            // The flag is turned off around setText so this programmatic fill does not start
            // another lookup.
            setNeedHandleTextChanged(false);
            AutoCompleteTextView autoCompleteTextView = autoCompleteTextViews.get(INDEX_POS);
            autoCompleteTextView.setText(addressList.get(0).getIndex());
            autoCompleteTextView.dismissDropDown();
            autoCompleteTextView.setSelection(autoCompleteTextView.getText().length());
            setNeedHandleTextChanged(true);
            // The index watcher is detached so later edits skip lookups; the focus-loss listener
            // attaches it again.
            autoCompleteTextViews.get(INDEX_POS).removeTextChangedListener(indexTextWatcher);
        }
    }

    @Override
    public void setNeedHandleTextChanged(boolean needHandleTextChanged) {
        this.needHandleTextChanged = needHandleTextChanged;
    }

    @Override
    public void showIndexSuggestions() {
        autoCompleteTextViews.get(INDEX_POS).showDropDown();
    }

    /**
     * Only non-empty profile values overwrite the first name, last name and phone. Address
     * watchers stay muted while these fields are filled.
     */
    public void setUserToInterface(UserProfile userProfile) {
        needHandleTextChanged = false;
        textInputLayoutFirstName.setHintAnimationEnabled(false);
        textInputLayoutLastName.setHintAnimationEnabled(false);
        textInputLayoutEmail.setHintAnimationEnabled(false);
        if (!TextUtils.isEmpty(userProfile.getFirstName()))
            editTextFirstName.setText(userProfile.getFirstName());
        if (!TextUtils.isEmpty(userProfile.getLastName()))
            editTextLastName.setText(userProfile.getLastName());
        if (!TextUtils.isEmpty(userProfile.getPhone())) {
            setPhone(userProfile.getPhone());
        }
        textInputLayoutFirstName.setHintAnimationEnabled(true);
        textInputLayoutLastName.setHintAnimationEnabled(true);
        textInputLayoutEmail.setHintAnimationEnabled(true);
        needHandleTextChanged = true;
    }

    @Override
    public void showCountryProgress() {
        // Progress indicators switch between VISIBLE and INVISIBLE, so the space they take in the
        // layout is kept while hidden.
        progressBarCountry.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCounrtyProgress() {
        progressBarCountry.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showRegionProgress() {
        progressBarRegion.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRegionProgress() {
        progressBarRegion.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showCityProgress() {
        progressBarCity.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCityProgress() {
        progressBarCity.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showAddressProgress() {
        progressBarAddress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideStreetProgress() {
        progressBarAddress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showIndexProgress() {
        progressBarIndex.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideIndexProgress() {
        progressBarIndex.setVisibility(View.INVISIBLE);
    }

    @Override
    public void clearCountrySuggestions() {
        // The clear methods empty a single field's suggestion adapter and leave the field's text
        // alone.
        countrySuggestionsAdapter.clearAddresses();
    }

    @Override
    public void clearRegionSuggestions() {
        regionSuggestionsAdapter.clearAddresses();
    }

    @Override
    public void clearCitySuggestions() {
        citySuggestionsAdapter.clearAddresses();
    }

    @Override
    public void clearStreetSuggestions() {
        streetSuggestionsAdapter.clearAddresses();
    }

    @Override
    public void clearIndexSuggestions() {
        indexSuggestionsAdapter.clearAddresses();
    }

    @Override
    public void inflateUnauthorizedMenu() {
        // Adds the menu that holds the login item handled in onCreate.
        toolbar.inflateMenu(R.menu.unathirozed_menu);
    }

    @Override
    public void setArrowBackIcon() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
    }

    @Override
    public void setCloseIcon() {
        toolbar.setNavigationIcon(R.drawable.ic_close);
    }

    @Override
    public void startLoginScreen(store.panda.client.data.model.Address address) {
        // Login opens for a result under REQ_LOGIN, passing the address being edited. A successful
        // return makes the presenter go back.
        startActivityForResult(LoginActivity.createStartIntent(this,
                1,
                address), REQ_LOGIN);
    }

    @Override
    public void startLoginOnlyEmailScreen(store.panda.client.data.model.Address address) {
        startActivityForResult(LoginOnlyEmailActivity.Companion.createStartIntent(this,
                1,
                address, null),REQ_LOGIN);
    }

    @Override
    public void onBackClick() {
        // onBackPressed is routed to the presenter, which calls this to perform the platform's
        // default back action when it allows.
        super.onBackPressed();
    }

    @Override
    public void showEmailAlreadyExistsDialog(store.panda.client.data.model.Address address) {
        // The dialog cannot be dismissed by tapping outside it. Only the positive button acts,
        // handing the address to the presenter for the email-only login; cancel just closes the
        // dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.address_email_already_exists_title)
                .setMessage(getString(R.string.address_edit_already_exists_message))
                .setPositiveButton(getString(R.string.address_edit_login), (dialog, which) -> addressEditPresenter.startLoginOnlyEmail(address))
                .setNegativeButton(R.string.dialog_action_cancel, (dialog, which) -> {
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void showPhoneAlreadyExistsDialog(store.panda.client.data.model.Address address) {
        // Same dialog as for email, but the positive button starts the full login with the
        // address.
        new AlertDialog.Builder(this)
                .setTitle(R.string.address_phone_already_exists_title)
                .setMessage(getString(R.string.address_edit_already_exists_message))
                .setPositiveButton(getString(R.string.address_edit_login), (dialog, which) -> addressEditPresenter.startLogin(address))
                .setNegativeButton(R.string.dialog_action_cancel, (dialog, which) -> {
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void hideKeyboard() {
        UiUtils.hideKeyboard(this);
    }

    public void showWrongRussianPhoneNumberError() {
        textInputLayoutPhoneNumber.setError(getString(R.string.address_edit_wrong_russian_number));
    }

    @Override
    public void setResultAndFinish(Address address) {
        // The saved address is returned under EXTRA_ADDRESS with RESULT_OK, then the screen
        // closes.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_ADDRESS, address);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void returnBack() {
        finish();
    }

    @Override
    public void startOrderingActivity() {
        // Opens the cart screen and closes this one, so back does not return to the form.
        startActivity(CartActivity.createStartIntent(this, 1, false));
        finish();
    }

    @Override
    public void hideEmailField() {
        // GONE removes the email layout from the form entirely, unlike the INVISIBLE progress
        // bars.
        textInputLayoutEmail.setVisibility(View.GONE);
    }

    @Override
    public void scrollToFirstName() {
        // The scroll methods smooth-scroll the form so that the target view's Y, truncated to an
        // int, lines up with the top.
        scrollView.smoothScrollTo(0, (int) editTextFirstName.getY());
    }

    @Override
    public void scrollToSecondName() {
        scrollView.smoothScrollTo(0, (int) editTextLastName.getY());
    }

    @Override
    public void scrollToEmail() {
        scrollView.smoothScrollTo(0, (int) editTextEmail.getY());
    }

    @Override
    public void scrollToPhoneNumber() {
        scrollView.smoothScrollTo(0, (int) editTextPhoneNumber.getY());
    }

    @Override
    public void scrollToCountry() {
        scrollView.smoothScrollTo(0, (int) layoutCountry.getY());
    }

    @Override
    public void scrollToCity() {
        scrollView.smoothScrollTo(0, (int) layoutCity.getY());
    }

    @Override
    public void scrollToRegion() {
        scrollView.smoothScrollTo(0, (int) layoutRegion.getY());
    }

    @Override
    public void scrollToStreet() {
        scrollView.smoothScrollTo(0, (int) layoutStreet.getY());
    }

    public boolean isPhoneValid() {
        // Reflects the last state reported by the formatter's listener, and starts as false.
        return phoneValid;
    }

    @Override
    public void showCountryCodeSelectScreen() {
        // The request code 11 here is the one onActivityResult handles for calling codes.
        startActivityForResult(CountriesActivity.Companion.createIntent(this), 11);
    }

    @Override
    public void showSelectedCountryCode(String countryCode) {
        textViewCountryCode.setText(countryCode);
    }

    @Override
    public void setPhone(String phone) {
        // Sets a phone with no calling code; the null code is passed on to the formatter.
        setPhone(phone, null);
    }

    private void setPhone(String phone, String countryCallingCode) {
        formatter.setPhoneNumberWithCode(phone, countryCallingCode);
    }

    public void showPhoneVerificationActivity(String phone) {
    }
}
