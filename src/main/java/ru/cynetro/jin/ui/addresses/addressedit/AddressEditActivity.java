/*
 * Runs a form screen that either creates a new address or edits an existing one, acting as the
 * view side of a presenter pair: it reads the text of every field, hands it to
 * AddressEditPresenter, and applies the errors, suggestions, progress states and navigation the
 * presenter calls back with. The launch intent picks the mode through EXTRA_SCREEN_MODE. In new
 * mode the intent may also carry earlier addresses, whose names, emails and phones fill local
 * dropdowns. Edits to the country, city, region, street and index fields go to the presenter as
 * typed searches, and the results come back into per-type suggestion adapters. The
 * needHandleTextChanged flag, together with detaching and reattaching the index watcher, keeps
 * text the code sets itself from starting new searches.
 */
package ru.cynetro.jin.ui.addresses.addressedit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MenuItem;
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
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

import logging.errors.ErrorLogger;
import ru.cynetro.jin.data.model.Address;
import ru.cynetro.jin.data.model.User;
import ru.cynetro.jin.data.remote.params.AddressPostParams;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.base.phone.PhoneFormatter;
import ru.cynetro.jin.ui.cartandordering.CartActivity;
import ru.cynetro.jin.ui.loginandregistration.login.LoginActivity;
import ru.cynetro.jin.ui.loginandregistration.loginonlyemail.LoginOnlyEmailActivity;
import ru.cynetro.jin.ui.loginandregistration.selectcallingcode.CallingCodesActivity;
import ru.cynetro.jin.util.DialogUtils;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

/**
 * Implements AddressEditView, so the presenter changes the screen only through the overridden
 * methods below, between attachView in onCreate and detachView in onDestroy.
 */
public class AddressEditActivity extends BaseDaggerActivity implements AddressEditView {

    /**
     * An ArrayList of earlier addresses, read only by setDropdownAdaptersForUserData; only the
     * new-address getStartIntent puts it.
     */
    public static final String EXTRA_ADDRESSES = "ru.cynetro.jin.EXTRA.addresses";
    /**
     * Read with a default of false and passed to the presenter's initScreen.
     */
    public static final String EXTRA_IS_FIRST_ADDRESS = "ru.cynetro.jin.EXTRA.isFirstAddress";

    /**
     * A string resource id used as the toolbar title in new mode; when it is absent,
     * address_edit_title_new is used instead.
     */
    public static final String EXTRA_NEW_ADDRESS_TITLE = "ru.cynetro.jin.EXTRA.addressTitle";
    /**
     * 0 selects new mode and 1 selects edit mode; a missing extra reads as 0. Any other value sets
     * no title, no button text and no address.
     */
    public static final String EXTRA_SCREEN_MODE = "ru.cynetro.jin.EXTRA.screenMode";
    /**
     * Key for the edited address on input, and also for the saved address returned in
     * setResultAndFinish.
     */
    public static final String EXTRA_ADDRESS = "ru.cynetro.jin.EXTRA.address";

    /**
     * Country text that is prefilled only when the device default locale equals ru_RU.
     */
    public static final String RUSSIA = "Россия";
    /**
     * Request code shared by both login screens; a successful result is routed to the presenter's
     * onLoggedIn.
     */
    public static final int REQ_LOGIN = 109;

    @Inject
    AddressEditPresenter addressEditPresenter;

    /**
     * The order must match COUNTRY_POS through INDEX_POS, because every lookup goes through those
     * constants and setAddressToInterface uses the raw indexes 0 to 4.
     */
    @BindViews( {
            R.id.actv_country,
            R.id.actv_city,
            R.id.actv_region,
            R.id.actv_street,
            R.id.actv_index
    } )
    List<AutoCompleteTextView> autoCompleteTextViews;

    /**
     * Same order as autoCompleteTextViews, so textInputLayouts.get(X_POS) is the layout that wraps
     * the matching field.
     */
    @BindViews( {
            R.id.til_country,
            R.id.til_city,
            R.id.til_region,
            R.id.til_street,
            R.id.til_index
    } )
    List<TextInputLayout> textInputLayouts;

    @BindView( R.id.toolbar ) Toolbar toolbar;

    @BindView( R.id.button_save ) Button buttonSave;

    @BindView( R.id.actv_first_name ) AutoCompleteTextView editTextFirstName;

    @BindView( R.id.actv_last_name ) AutoCompleteTextView editTextLastName;

    @BindView( R.id.actv_fathers_name ) AutoCompleteTextView editTextFathersName;

    @BindView( R.id.actv_email ) AutoCompleteTextView editTextEmail;

    @BindView( R.id.actv_phone_address_edit ) AutoCompleteTextView editTextPhoneNumber;

    @BindView( R.id.et_address_house ) EditText editTextEditAddressHouse;

    @BindView( R.id.et_address_housing ) EditText editTextEditAddressHousing;

    @BindView( R.id.et_address_structure ) EditText editTextEditAddressStructure;

    @BindView( R.id.et_address_flat ) EditText editTextEditAddressFlat;

    @BindView( R.id.til_first_name ) TextInputLayout textInputLayoutFirstName;
    @BindView( R.id.til_last_name ) TextInputLayout textInputLayoutLastName;
    @BindView( R.id.til_fathers_name ) TextInputLayout textInputLayoutFathersName;
    @BindView( R.id.til_email ) TextInputLayout textInputLayoutEmail;
    @BindView( R.id.til_phone_address_edit ) TextInputLayout textInputLayoutPhoneNumber;
    @BindView( R.id.pb_indicator_address ) ProgressBar progressBarAddress;

    @BindView( R.id.pb_indicator_city ) ProgressBar progressBarCity;

    @BindView( R.id.pb_indicator_country ) ProgressBar progressBarCountry;

    @BindView( R.id.pb_indicator_region ) ProgressBar progressBarRegion;

    @BindView( R.id.pb_indicator_index ) ProgressBar progressBarIndex;

    @BindView( R.id.vf_address_addin_view_flipper ) ViewFlipper viewFlipper;

    @BindView( R.id.sv_address_add_container ) ScrollView scrollView;
    @BindView( R.id.ll_street_container ) ViewGroup layoutStreet;
    @BindView( R.id.ll_region_container ) ViewGroup layoutRegion;
    @BindView( R.id.ll_city_container ) ViewGroup layoutCity;
    @BindView( R.id.ll_country_container ) ViewGroup layoutCountry;

    @BindView( R.id.tv_calling_code_order_phone ) TextView textViewCountryCode;

    /**
     * The index field's search watcher, kept so setIndexSuggestions can detach it and the
     * focus-loss handler can attach it again.
     */
    TextWatcher indexTextWatcher;

    ProgressDialog progressDialog;

    /**
     * Five separately injected adapters, one per address part; onCreate gives each its search
     * type, and results arrive through the set*Suggestions methods.
     */
    @Inject
    SuggestionsAdapter countrySuggestionsAdapter;
    @Inject
    SuggestionsAdapter citySuggestionsAdapter;
    @Inject
    SuggestionsAdapter regionSuggestionsAdapter;
    @Inject
    SuggestionsAdapter streetSuggestionsAdapter;
    @Inject
    SuggestionsAdapter indexSuggestionsAdapter;

    /**
     * Child indexes inside viewFlipper; they must follow the order of the children in the layout.
     */
    public static final int SCREEN_DATA = 0;
    public static final int SCREEN_PROGRESS = 1;

    /**
     * Positions into autoCompleteTextViews and textInputLayouts, and also the keys of
     * searchTypeMapping.
     */
    public static final int COUNTRY_POS = 0;
    public static final int CITY_POS = 1;
    public static final int REGION_POS = 2;
    public static final int STREET_POS = 3;
    public static final int INDEX_POS = 4;

    /**
     * Copy of the launch mode, passed back to the presenter in handleBack.
     */
    int screenMode;
    /**
     * While false, the address watchers skip both search and validation; programmatic fills clear
     * it and then restore it.
     */
    boolean needHandleTextChanged = true;
    /**
     * Id of the address being edited. It stays null in new mode, or when edit mode gets no
     * address, and is passed to saveAddress.
     */
    String addressId;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // Injection has to come before anything below touches the presenter or the suggestion
        // adapters.
        activityComponent().inject( this );
        setContentView( R.layout.activity_address_edit );
        ButterKnife.bind( this );
        // The presenter must be attached before the PhoneFormatter is built, because the
        // constructor arguments read the presenter's country code and country name.
        addressEditPresenter.attachView( this );
        // The formatter owns the phone field. It reports validity into phoneValid and puts its
        // errors on the phone layout, and init runs before any setPhone call can reach it.
        formatter = new PhoneFormatter( textViewCountryCode, editTextPhoneNumber, addressEditPresenter.getCountryCode(), addressEditPresenter.getCountryName(), new PhoneFormatter.FormatterListener() {
            @Override
            public void onPhoneValidChanged( boolean valid ) {
                phoneValid = valid;
            }

            @Override
            public void onPhoneError( String error ) {
                textInputLayoutPhoneNumber.setError( error );
            }
        } );
        formatter.init();
        // A chosen saved phone is passed through the formatter rather than written straight into
        // the field.
        editTextPhoneNumber.setOnItemClickListener( ( parent, view, pos, id ) ->
                formatter.setPhone( parent.getAdapter().getItem( pos ).toString() ) );
        textViewCountryCode.setOnClickListener( v -> addressEditPresenter.onCountryCodeClick() );
        screenMode = getIntent().getIntExtra( EXTRA_SCREEN_MODE, 0 );
        boolean isFirstAddress = getIntent().getBooleanExtra( EXTRA_IS_FIRST_ADDRESS, false );
        progressDialog = DialogUtils.createProgressDialog( this, getString( R.string.dialog_progress_message ) );

        // New mode: the title comes from the intent or the default resource, and the button reads
        // as "add".
        if ( screenMode == 0 ) {
            toolbar.setTitle( getIntent().getIntExtra( EXTRA_NEW_ADDRESS_TITLE, R.string.address_edit_title_new ) );
            buttonSave.setText( R.string.address_edit_add );
        } else if ( screenMode == 1 ) {
            toolbar.setTitle( R.string.address_edit_title_edit );
            // getExtras cannot be null here, since the screen mode extra was present. The address
            // itself may be null; addressId is then left null, but setAddress still receives the
            // null.
            Address address = getIntent().getExtras().getParcelable( EXTRA_ADDRESS );
            buttonSave.setText( R.string.address_edit_save );
            if ( address != null )
                addressId = address.getId();
            addressEditPresenter.setAddress( address );
        }
        // setAddress runs before loadData and initScreen, so the presenter already holds the
        // address (or null) when those run.
        addressEditPresenter.loadData();

        addressEditPresenter.initScreen( isFirstAddress, screenMode );

        // Each adapter gets its type before it is attached to its field. Country, region, city and
        // street start suggesting after one typed character.
        countrySuggestionsAdapter.setType( "country" );
        autoCompleteTextViews.get( COUNTRY_POS ).setAdapter( countrySuggestionsAdapter );
        autoCompleteTextViews.get( COUNTRY_POS ).setThreshold( 1 );

        regionSuggestionsAdapter.setType( "region" );
        autoCompleteTextViews.get( REGION_POS ).setAdapter( regionSuggestionsAdapter );
        autoCompleteTextViews.get( REGION_POS ).setThreshold( 1 );

        citySuggestionsAdapter.setType( "city" );
        autoCompleteTextViews.get( CITY_POS ).setAdapter( citySuggestionsAdapter );
        autoCompleteTextViews.get( CITY_POS ).setThreshold( 1 );

        streetSuggestionsAdapter.setType( "street" );
        autoCompleteTextViews.get( STREET_POS ).setAdapter( streetSuggestionsAdapter );
        autoCompleteTextViews.get( STREET_POS ).setThreshold( 1 );

        // The index field gets no setThreshold call, so it keeps the widget's default threshold,
        // unlike the other four.
        indexSuggestionsAdapter.setType( "index" );
        autoCompleteTextViews.get( INDEX_POS ).setAdapter( indexSuggestionsAdapter );

        // In edit mode the start intent carries no EXTRA_ADDRESSES, so the name, email and phone
        // fields are left without adapters.
        setDropdownAdaptersForUserData();

        toolbar.setNavigationOnClickListener( v -> addressEditPresenter.onBackPressed() );
        // The login item exists only after inflateUnauthorizedMenu. Clicks on any other item id
        // fall through and return false.
        toolbar.setOnMenuItemClickListener( ( MenuItem item ) -> {
            boolean result = false;
            switch ( item.getItemId() ) {
                case R.id.login:
                    addressEditPresenter.onLoginClick();
                    return true;
            }
            return result;
        } );

        buttonSave.setOnClickListener( v -> createOrUpdateAddress() );

        editTextFirstName.addTextChangedListener( new TextWatcher() {

            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after ) {
                // Runs in beforeTextChanged, so the presenter receives the text as it stood before
                // the pending edit. The true flag marks this live check; the focus-loss check
                // passes false.
                addressEditPresenter.validateFirstName( s.toString().trim(), true );
            }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {

            }

            @Override
            public void afterTextChanged( Editable s ) {

            }
        } );
        // Losing focus validates the final text. Gaining focus opens the saved-values dropdown
        // even with nothing typed. When no adapter was set, getAdapter returns null, and the
        // resulting exception is caught and logged.
        editTextFirstName.setOnFocusChangeListener( ( v, hasFocus ) -> {
            if ( !hasFocus ) {
                addressEditPresenter.validateFirstName( editTextFirstName.getText().toString().trim(), false );
            } else {
                try {
                    if ( editTextFirstName.getAdapter().getCount() > 0 )
                        editTextFirstName.showDropDown();
                } catch ( Exception e ) {
                    ErrorLogger.log( e );
                }
            }
        } );

        editTextLastName.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after ) {
                addressEditPresenter.validateLastName( s.toString().trim(), true );
            }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {

            }

            @Override
            public void afterTextChanged( Editable s ) {

            }
        } );
        // Same split as for the first name: a live check while typing, a final check on focus
        // loss, and the saved-values dropdown on focus gain.
        editTextLastName.setOnFocusChangeListener( ( v, hasFocus ) -> {
            if ( !hasFocus ) {
                addressEditPresenter.validateLastName( editTextLastName.getText().toString().trim(), false );
            } else {
                try {
                    if ( editTextLastName.getAdapter().getCount() > 0 )
                        editTextLastName.showDropDown();
                } catch ( Exception e ) {
                    ErrorLogger.log( e );
                }
            }
        } );

        editTextEmail.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after ) {
                // Live email check on the text before the edit, paired with the focus-loss check
                // further down.
                addressEditPresenter.validateEmail( s.toString().trim(), true );
            }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {

            }

            @Override
            public void afterTextChanged( Editable s ) {

            }
        } );
        // The father's name is never validated and only gets the dropdown. hasFocus is tested
        // first, so the adapter is touched only when focus is gained.
        editTextFathersName.setOnFocusChangeListener( ( v, hasFocus ) -> {
            try {
                if ( hasFocus && editTextFathersName.getAdapter().getCount() > 0 )
                    editTextFathersName.showDropDown();
            } catch ( Exception e ) {
                ErrorLogger.log( e );
            }
        } );
        editTextEmail.setOnFocusChangeListener( ( v, hasFocus ) -> {
            if ( !hasFocus ) {
                addressEditPresenter.validateEmail( editTextEmail.getText().toString().trim(), false );
            } else {
                try {
                    if ( editTextEmail.getAdapter().getCount() > 0 )
                        editTextEmail.showDropDown();
                } catch ( Exception e ) {
                    ErrorLogger.log( e );
                }
            }
        } );

        // Search type for each address field, keyed by its position in autoCompleteTextViews
        SparseArray<String> searchTypeMapping = new SparseArray<>();
        searchTypeMapping.put( COUNTRY_POS, "country" );
        searchTypeMapping.put( REGION_POS, "region" );
        searchTypeMapping.put( CITY_POS, "city" );
        searchTypeMapping.put( STREET_POS, "street" );
        searchTypeMapping.put( INDEX_POS, "index" );

        // Attaches a search watcher, an item-click handler and a focus handler to each address
        // field. index is a per-iteration copy of i, so the lambdas can capture it.
        for ( int i = 0; i < autoCompleteTextViews.size(); i++ ) {
            int index = i;
            TextWatcher textWatcher = new TextWatcher() {

                @Override
                public void beforeTextChanged( CharSequence s, int start, int count, int after ) {

                }

                @Override
                public void onTextChanged( CharSequence s, int start, int before, int count ) {

                }

                @Override
                public void afterTextChanged( Editable s ) {
                    // isPerformingCompletion is true while a picked dropdown item writes its text,
                    // so choosing a suggestion does not start another search. The flag check also
                    // skips fills made by code.
                    if ( !autoCompleteTextViews.get( index ).isPerformingCompletion() ) {
                        if ( ( needHandleTextChanged ) ) {
                            // Sends the edited text and its search type, together with the current
                            // text of every other address part. House, housing and structure are
                            // included; the flat is not.
                            addressEditPresenter.search( AddressEditActivity.this, s.toString().trim(), searchTypeMapping.get( index ),
                                    autoCompleteTextViews.get( COUNTRY_POS ).getText().toString().trim(),
                                    autoCompleteTextViews.get( CITY_POS ).getText().toString().trim(),
                                    autoCompleteTextViews.get( REGION_POS ).getText().toString().trim(),
                                    autoCompleteTextViews.get( STREET_POS ).getText().toString().trim(),
                                    editTextEditAddressHouse.getText().toString().trim(),
                                    editTextEditAddressHousing.getText().toString().trim(),
                                    editTextEditAddressStructure.getText().toString().trim(),
                                    autoCompleteTextViews.get( INDEX_POS ).getText().toString().trim() );
                            // The live validation runs after the search and only under the same
                            // two guards.
                            addressEditPresenter.validateSuggestionField( s.toString().trim(), searchTypeMapping.get( index ), true );
                        }
                    }
                }
            };

            switch ( i ) {
                case COUNTRY_POS:
                    // This runs before the watcher is attached below, so the prefilled country
                    // does not start a search. The match is exact: a locale of "ru" with no
                    // country is not equal.
                    if ( Locale.getDefault().equals( new Locale( "ru", "RU" ) ) ) {
                        autoCompleteTextViews.get( i ).setText( RUSSIA );
                    }
                    break;
                case INDEX_POS:
                    indexTextWatcher = textWatcher;
                    break;
                default:
                    break;
            }

            // The index field's watcher is attached here like the others, and is later the one
            // removed or re-added by reference.
            autoCompleteTextViews.get( i ).addTextChangedListener( textWatcher );

            autoCompleteTextViews.get( i ).setOnItemClickListener( ( adapterView, view, position, l ) -> {
                // The dropdown is closed explicitly before focus moves on.
                autoCompleteTextViews.get( index ).dismissDropDown();

                // A city pick copies the region from the chosen suggestion when it has one, with
                // the cursor placed at the end. The region view is not performing a completion, so
                // its own watcher starts a region search.
                if ( index == CITY_POS ) {
                    Address address = citySuggestionsAdapter.getAddress( position );
                    AutoCompleteTextView autoCompleteTextViewRegion = autoCompleteTextViews.get( REGION_POS );
                    if ( address != null && !TextUtils.isEmpty( address.getRegion() ) ) {
                        autoCompleteTextViewRegion.setText( address.getRegion() );
                        autoCompleteTextViewRegion.setSelection( autoCompleteTextViewRegion.getText().length() );
                    }
                }

                // Focus moves forward in list order: country to city, city to region, region to
                // street, and street to the house field. Picking an index submits the form.
                if ( index == STREET_POS ) {
                    editTextEditAddressHouse.requestFocus();
                } else if ( index == INDEX_POS ) {
                    createOrUpdateAddress();
                } else {
                    if ( index + 1 != autoCompleteTextViews.size() ) {
                        autoCompleteTextViews.get( index + 1 ).requestFocus();
                    }
                }
            } );

            // On focus loss, the suggestions of that type are cleared and the final text is
            // validated with the false flag.
            autoCompleteTextViews.get( i ).setOnFocusChangeListener( ( v, hasFocus ) -> {
                if ( !hasFocus ) {
                    addressEditPresenter.clearSuggestions( searchTypeMapping.get( index ) );
                    addressEditPresenter.validateSuggestionField( ( ( EditText ) v ).getText().toString().trim(), searchTypeMapping.get( index ), false );

                    // Removing before adding leaves exactly one copy of the watcher attached,
                    // whether or not setIndexSuggestions had removed it.
                    if ( index == INDEX_POS ) {
                        autoCompleteTextViews.get( INDEX_POS ).removeTextChangedListener( indexTextWatcher );
                        autoCompleteTextViews.get( INDEX_POS ).addTextChangedListener( indexTextWatcher );
                    }
                } else {
                    if ( index == INDEX_POS ) {
                        // Index text made only of whitespace, for example "  ", is replaced with
                        // "". That change fires the index watcher if the watcher is attached.
                        if ( autoCompleteTextViews.get( INDEX_POS ).getText().toString().trim().equals( "" ) ) {
                            autoCompleteTextViews.get( INDEX_POS ).setText( "" );
                        }
                    }
                }
            } );
        }

        editTextPhoneNumber.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after ) {
                // Phone validation also receives the trimmed country text, and like the other live
                // checks it sees the text before the edit.
                addressEditPresenter.validatePhone( s.toString().trim(), autoCompleteTextViews.get( COUNTRY_POS ).getText().toString().trim(), true );
            }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {

            }

            @Override
            public void afterTextChanged( Editable s ) {

            }
        } );
        // The phone field only opens its saved-values dropdown on focus and is not validated on
        // focus loss.
        editTextPhoneNumber.setOnFocusChangeListener( ( v, hasFocus ) -> {
            try {
                if ( hasFocus && editTextPhoneNumber.getAdapter().getCount() > 0 )
                    editTextPhoneNumber.showDropDown();
            } catch ( Exception e ) {
                ErrorLogger.log( e );
            }
        } );

        // The keyboard's Done action on the index field submits the form, just as the save button
        // does.
        autoCompleteTextViews.get( INDEX_POS ).setOnEditorActionListener( ( TextView v, int actionId, KeyEvent event ) -> {
            if ( actionId == EditorInfo.IME_ACTION_DONE ) {
                createOrUpdateAddress();
                return true;
            }
            return false;
        } );
    }

    /**
     * Created in onCreate and released in onDestroy.
     */
    private PhoneFormatter formatter;
    /**
     * The last validity the formatter reported; false until its first report. Read by
     * isPhoneValid.
     */
    boolean phoneValid;

    @Override
    protected void onDestroy() {
        // The focus listeners are removed before detachView, so focus changes during teardown no
        // longer reach the presenter.
        editTextFirstName.setOnFocusChangeListener( null );
        editTextLastName.setOnFocusChangeListener( null );
        editTextFathersName.setOnFocusChangeListener( null );
        editTextEmail.setOnFocusChangeListener( null );
        editTextPhoneNumber.setOnFocusChangeListener( null );
        for ( int i = 0; i < autoCompleteTextViews.size(); i++ ) {
            autoCompleteTextViews.get( i ).setOnFocusChangeListener( null );
        }
        addressEditPresenter.detachView();
        // Dismissed here so the progress dialog is not left showing on a window that is going
        // away.
        progressDialog.dismiss();
        formatter.release();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        // Cancelled or failed results are ignored. data is read only for RESULT_OK.
        if ( resultCode == Activity.RESULT_OK ) {
            switch ( requestCode ) {
                // 11 is the request code used by showCountryCodeSelectScreen. The code goes to the
                // presenter first; then the country name is written into the country field, which
                // fires the country watcher and starts a search.
                case 11:
                    addressEditPresenter.setCountryCode( data.getStringExtra( "extra_country_code" ) );
                    textInputLayouts.get( COUNTRY_POS ).getEditText().setText( data.getStringExtra( "extra_country" ) );
                    break;
                case REQ_LOGIN:
                    addressEditPresenter.onLoggedIn();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The system back press goes to the presenter. Finishing happens only through onBackClick,
        // returnBack or the other finishing methods.
        addressEditPresenter.onBackPressed();
    }

    /**
     * Collects the non-empty first names, last names, father's names, emails and phones of earlier
     * addresses. LinkedHashSet drops duplicates and keeps first-seen order; for example, first
     * names X, empty, X, Y give [X, Y]. Nothing is set when the extra is absent.
     */
    private void setDropdownAdaptersForUserData() {
        List<Address> addressList = getIntent().getParcelableArrayListExtra( EXTRA_ADDRESSES );
        if ( addressList != null ) {
            Set<String> firstNamesSet = new LinkedHashSet<>();
            Set<String> lastNamesSet = new LinkedHashSet<>();
            Set<String> fathersNamesSet = new LinkedHashSet<>();
            Set<String> emailsSet = new LinkedHashSet<>();
            Set<String> phonesSet = new LinkedHashSet<>();

            for ( Address address : addressList ) {
                if ( !TextUtils.isEmpty( address.getFirstName() ) )
                    firstNamesSet.add( address.getFirstName() );
                if ( !TextUtils.isEmpty( address.getLastName() ) )
                    lastNamesSet.add( address.getLastName() );
                if ( !TextUtils.isEmpty( address.getFathersName() ) )
                    fathersNamesSet.add( address.getFathersName() );
                if ( !TextUtils.isEmpty( address.getEmail() ) )
                    emailsSet.add( address.getEmail() );
                if ( !TextUtils.isEmpty( address.getPhone() ) )
                    phonesSet.add( address.getPhone() );
            }

            SavedValuesAdapter firstNameAdapter = new SavedValuesAdapter( this, new ArrayList<>( firstNamesSet ) );
            editTextFirstName.setAdapter( firstNameAdapter );
            SavedValuesAdapter lastNameAdapter = new SavedValuesAdapter( this, new ArrayList<>( lastNamesSet ) );
            editTextLastName.setAdapter( lastNameAdapter );
            SavedValuesAdapter fathersNameAdapter = new SavedValuesAdapter( this, new ArrayList<>( fathersNamesSet ) );
            editTextFathersName.setAdapter( fathersNameAdapter );
            SavedValuesAdapter emailAdapter = new SavedValuesAdapter( this, new ArrayList<>( emailsSet ) );
            editTextEmail.setAdapter( emailAdapter );
            SavedValuesAdapter phoneAdapter = new SavedValuesAdapter( this, new ArrayList<>( phonesSet ) );
            editTextPhoneNumber.setAdapter( phoneAdapter );
        }
    }

    /**
     * Passes trimmed fields in the order country, region, city, street, which is not the POS
     * order. The phone is taken from the formatter, not the raw field. The last argument is true
     * only when the screen was started with startActivityForResult, because getCallingActivity is
     * null otherwise.
     */
    private void createOrUpdateAddress() {
        addressEditPresenter.saveAddress(
                editTextFirstName.getText().toString().trim(),
                editTextLastName.getText().toString().trim(),
                editTextFathersName.getText().toString().trim(),
                editTextEmail.getText().toString().trim(),
                autoCompleteTextViews.get( COUNTRY_POS ).getText().toString().trim(),
                autoCompleteTextViews.get( REGION_POS ).getText().toString().trim(),
                autoCompleteTextViews.get( CITY_POS ).getText().toString().trim(),
                autoCompleteTextViews.get( STREET_POS ).getText().toString().trim(),
                editTextEditAddressHouse.getText().toString().trim(),
                editTextEditAddressHousing.getText().toString().trim(),
                editTextEditAddressStructure.getText().toString().trim(),
                editTextEditAddressFlat.getText().toString().trim(),
                autoCompleteTextViews.get( INDEX_POS ).getText().toString().trim(),
                formatter.getPhone().trim(),
                addressId,
                getCallingActivity() != null );
    }

    @Override
    public void showLoadingScreen() {
        // Switching only when another child is shown avoids redisplaying the current one.
        if ( viewFlipper.getDisplayedChild() != SCREEN_PROGRESS )
            viewFlipper.setDisplayedChild( SCREEN_PROGRESS );
    }

    @Override
    public void showDataScreen() {
        if ( viewFlipper.getDisplayedChild() != SCREEN_DATA )
            viewFlipper.setDisplayedChild( SCREEN_DATA );
    }

    @Override
    public void showProgressDialog() {
        // Uses the single dialog created in onCreate, which is reused for every show and hide.
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.dismiss();
    }

    /**
     * Each show/hide pair targets one layout. Empty-field errors share one string resource, and
     * the hide methods set "" as the error text.
     */
    @Override
    public void showFirstNameEmptyError() {
        textInputLayoutFirstName.setError( getString( R.string.error_empty_field ) );
    }

    @Override
    public void hideFirstNameError() {
        textInputLayoutFirstName.setError( "" );
    }

    @Override
    public void showLastNameEmptyError() {
        textInputLayoutLastName.setError( getString( R.string.error_empty_field ) );
    }

    @Override
    public void hideLastNameError() {
        textInputLayoutLastName.setError( "" );
    }

    @Override
    public void showEmailEmptyError() {
        textInputLayoutEmail.setError( getString( R.string.error_empty_field ) );
    }

    @Override
    public void showEmailInvalidError() {
        textInputLayoutEmail.setError( getString( R.string.login_error_email ) );
    }

    @Override
    public void hideEmailError() {
        textInputLayoutEmail.setError( "" );
    }

    /**
     * Address-part errors are reached through textInputLayouts by POS constant, so they depend on
     * the BindViews order.
     */
    @Override
    public void showCountryEmptyError() {
        textInputLayouts.get( COUNTRY_POS ).setError( getString( R.string.error_empty_field ) );
    }

    @Override
    public void hideCountryError() {
        textInputLayouts.get( COUNTRY_POS ).setError( "" );
    }

    @Override
    public void showRegionEmptyError() {
        textInputLayouts.get( REGION_POS ).setError( getString( R.string.error_empty_field ) );
    }

    @Override
    public void hideRegionError() {
        textInputLayouts.get( REGION_POS ).setError( "" );
    }

    @Override
    public void showCityEmptyError() {
        textInputLayouts.get( CITY_POS ).setError( getString( R.string.error_empty_field ) );
    }

    @Override
    public void hideCityError() {
        textInputLayouts.get( CITY_POS ).setError( "" );
    }

    @Override
    public void showStreetEmptyError() {
        textInputLayouts.get( STREET_POS ).setError( getString( R.string.error_empty_field ) );
    }

    @Override
    public void hideStreetError() {
        textInputLayouts.get( STREET_POS ).setError( "" );
    }

    @Override
    public void showIndexEmptyError() {
        textInputLayouts.get( INDEX_POS ).setError( getString( R.string.error_empty_field ) );
    }

    @Override
    public void hideIndexError() {
        textInputLayouts.get( INDEX_POS ).setError( "" );
    }

    @Override
    public void showPhoneNumberEmptyError() {
        textInputLayoutPhoneNumber.setError( getString( R.string.error_empty_field ) );
    }

    @Override
    public void hidePhoneNumberError() {
        textInputLayoutPhoneNumber.setError( "" );
    }

    @Override
    public void showTextError( String message ) {
        // Shows a message not tied to any field, anchored on the toolbar.
        ViewUtils.showError( toolbar, message );
    }

    /**
     * Fills the form from a stored address. Search handling and hint animation are turned off
     * first, so hints move straight to their floating position and the fills start no searches.
     * The flag is turned back on only as the last step.
     */
    @Override
    public void setAddressToInterface( Address address ) {
        needHandleTextChanged = false;
        textInputLayoutFirstName.setHintAnimationEnabled( false );
        textInputLayoutLastName.setHintAnimationEnabled( false );
        textInputLayoutFathersName.setHintAnimationEnabled( false );
        textInputLayoutEmail.setHintAnimationEnabled( false );
        for ( int i = 0; i < textInputLayouts.size(); i++ ) {
            textInputLayouts.get( i ).setHintAnimationEnabled( false );
        }
        textInputLayoutPhoneNumber.setHintAnimationEnabled( false );
        ( ( TextInputLayout ) findViewById( R.id.textInputLayoutAddressHouse ) ).setHintAnimationEnabled( false );
        ( ( TextInputLayout ) findViewById( R.id.textInputLayoutAddressHousing ) ).setHintAnimationEnabled( false );
        ( ( TextInputLayout ) findViewById( R.id.textInputLayoutAddressStructure ) ).setHintAnimationEnabled( false );
        ( ( TextInputLayout ) findViewById( R.id.textInputLayoutAddressFlat ) ).setHintAnimationEnabled( false );

        editTextFirstName.setText( address.getFirstName() );
        editTextLastName.setText( address.getLastName() );
        editTextFathersName.setText( address.getFathersName() );
        editTextEmail.setText( address.getEmail() );
        // Raw indexes 0 to 4 here follow the POS constants: 0 country, 2 region, 1 city, 3 street,
        // 4 index.
        autoCompleteTextViews.get( 0 ).setText( address.getCountry() );
        autoCompleteTextViews.get( 2 ).setText( address.getRegion() );
        autoCompleteTextViews.get( 1 ).setText( address.getCity() );

        autoCompleteTextViews.get( 3 ).setText( address.getStreet() );
        autoCompleteTextViews.get( 4 ).setText( address.getIndex() );
        // setPhone skips an empty phone, so the formatter keeps whatever it already held.
        setPhone( address.getPhone() );

        editTextEditAddressHouse.setText( address.getHouseNumber() );
        editTextEditAddressHousing.setText( address.getHousing() );
        editTextEditAddressStructure.setText( address.getStructure() );
        editTextEditAddressFlat.setText( address.getFlat() );
        textInputLayoutFirstName.setHintAnimationEnabled( true );
        textInputLayoutLastName.setHintAnimationEnabled( true );
        textInputLayoutFathersName.setHintAnimationEnabled( true );
        textInputLayoutEmail.setHintAnimationEnabled( true );
        for ( int i = 0; i < textInputLayouts.size(); i++ ) {
            textInputLayouts.get( i ).setHintAnimationEnabled( true );
        }
        textInputLayoutPhoneNumber.setHintAnimationEnabled( true );
        ( ( TextInputLayout ) findViewById( R.id.textInputLayoutAddressHouse ) ).setHintAnimationEnabled( true );
        ( ( TextInputLayout ) findViewById( R.id.textInputLayoutAddressHousing ) ).setHintAnimationEnabled( true );
        ( ( TextInputLayout ) findViewById( R.id.textInputLayoutAddressStructure ) ).setHintAnimationEnabled( true );
        ( ( TextInputLayout ) findViewById( R.id.textInputLayoutAddressFlat ) ).setHintAnimationEnabled( true );
        needHandleTextChanged = true;
    }

    @Override
    public void setCountrySuggestions( List<Address> addresses ) {
        countrySuggestionsAdapter.setItems( addresses );
    }

    @Override
    public void setRegionSuggestions( List<Address> addresses ) {
        regionSuggestionsAdapter.setItems( addresses );
    }

    @Override
    public void setCitySuggestions( List<Address> addresses ) {
        citySuggestionsAdapter.setItems( addresses );
    }

    @Override
    public void setAddressSuggestions( List<Address> addresses ) {
        streetSuggestionsAdapter.setItems( addresses );
    }

    @Override
    public void setIndexSuggestions( List<Address> addresses ) {
        // A single suggested index is filled in directly instead of being offered in the dropdown
        boolean onlyOneIndex = addresses.size() == 1;
        // The adapter receives null when there is exactly one result, and the full list otherwise;
        // zero results give an empty list.
        indexSuggestionsAdapter.setItems( onlyOneIndex ? null : addresses );
        if ( onlyOneIndex ) {
            // Handling is turned off so that writing the single index does not start another index
            // search.
            setNeedHandleTextChanged( false );
            AutoCompleteTextView autoCompleteTextView = autoCompleteTextViews.get( INDEX_POS );
            autoCompleteTextView.setText( addresses.get( 0 ).getIndex() );
            autoCompleteTextView.dismissDropDown();
            autoCompleteTextView.setSelection( autoCompleteTextView.getText().length() );
            setNeedHandleTextChanged( true );
            // The watcher is detached after the fill, so further typing in the index field does
            // not search until focus loss re-attaches it.
            autoCompleteTextViews.get( INDEX_POS ).removeTextChangedListener( indexTextWatcher );
        }
    }

    @Override
    public void setNeedHandleTextChanged( boolean need ) {
        // Lets the presenter toggle the same flag that the fill methods use.
        needHandleTextChanged = need;
    }

    @Override
    public void showIndexSuggestions() {
        // Opens the index dropdown on request, whatever the threshold.
        autoCompleteTextViews.get( INDEX_POS ).showDropDown();
    }

    @Override
    public void setUserToInterface( User user ) {
        // Fills only the user's non-empty first name, last name and phone, so an empty value
        // leaves the typed text in place. Email and father's name are not filled here.
        needHandleTextChanged = false;
        textInputLayoutFirstName.setHintAnimationEnabled( false );
        textInputLayoutLastName.setHintAnimationEnabled( false );
        textInputLayoutEmail.setHintAnimationEnabled( false );

        if ( !TextUtils.isEmpty( user.getFirstName() ) ) {
            editTextFirstName.setText( user.getFirstName() );
        }
        if ( !TextUtils.isEmpty( user.getLastName() ) ) {
            editTextLastName.setText( user.getLastName() );
        }
        if ( !TextUtils.isEmpty( user.getPhone() ) ) {
            setPhone( user.getPhone() );
        }

        textInputLayoutFirstName.setHintAnimationEnabled( true );
        textInputLayoutLastName.setHintAnimationEnabled( true );
        textInputLayoutEmail.setHintAnimationEnabled( true );
        needHandleTextChanged = true;
    }

    @Override
    public void showCountryProgress() {
        // The progress bars switch between VISIBLE and INVISIBLE, so their space is kept and the
        // fields do not shift.
        progressBarCountry.setVisibility( View.VISIBLE );
    }

    @Override
    public void hideCounrtyProgress() {
        progressBarCountry.setVisibility( View.INVISIBLE );
    }

    @Override
    public void showRegionProgress() {
        progressBarRegion.setVisibility( View.VISIBLE );
    }

    @Override
    public void hideRegionProgress() {
        progressBarRegion.setVisibility( View.INVISIBLE );
    }

    @Override
    public void showCityProgress() {
        progressBarCity.setVisibility( View.VISIBLE );
    }

    @Override
    public void hideCityProgress() {
        progressBarCity.setVisibility( View.INVISIBLE );
    }

    @Override
    public void showAddressProgress() {
        progressBarAddress.setVisibility( View.VISIBLE );
    }

    /**
     * Hides progressBarAddress, the same bar that showAddressProgress shows.
     */
    @Override
    public void hideStreetProgress() {
        progressBarAddress.setVisibility( View.INVISIBLE );
    }

    @Override
    public void showIndexProgress() {
        progressBarIndex.setVisibility( View.VISIBLE );
    }

    @Override
    public void hideIndexProgress() {
        progressBarIndex.setVisibility( View.INVISIBLE );
    }

    @Override
    public void clearCountrySuggestions() {
        // The clear methods empty a single type's adapter. They are reached, among other ways,
        // through the presenter's clearSuggestions on focus loss.
        countrySuggestionsAdapter.clearItems();
    }

    @Override
    public void clearRegionSuggestions() {
        regionSuggestionsAdapter.clearItems();
    }

    @Override
    public void clearCitySuggestions() {
        citySuggestionsAdapter.clearItems();
    }

    @Override
    public void clearStreetSuggestions() {
        streetSuggestionsAdapter.clearItems();
    }

    @Override
    public void clearIndexSuggestions() {
        indexSuggestionsAdapter.clearItems();
    }

    @Override
    public void inflateUnauthorizedMenu() {
        // Adds the menu that holds the login item handled in onCreate.
        toolbar.inflateMenu( R.menu.unathirozed_menu );
    }

    @Override
    public void setArrowBackIcon() {
        toolbar.setNavigationIcon( R.drawable.ic_arrow_back );
    }

    @Override
    public void setCloseIcon() {
        toolbar.setNavigationIcon( R.drawable.ic_close );
    }

    @Override
    public void startLoginScreen( AddressPostParams params ) {
        // Both login screens use REQ_LOGIN and receive the pending params, so a successful result
        // reaches onLoggedIn.
        startActivityForResult( LoginActivity.createStartIntent( this, 1, params ), REQ_LOGIN );
    }

    @Override
    public void startLoginOnlyEmailScreen( AddressPostParams params ) {
        startActivityForResult( LoginOnlyEmailActivity.createStartIntent( this, 1, params, null ), REQ_LOGIN );
    }

    @Override
    public void onBackClick() {
        // Sends the mode and all trimmed fields to the presenter. Unlike saving, the phone here is
        // the raw field text. super.onBackPressed then bypasses the override, which would
        // otherwise hand the press to the presenter again.
        addressEditPresenter.handleBack( screenMode,
                editTextFirstName.getText().toString().trim(),
                editTextLastName.getText().toString().trim(),
                editTextFathersName.getText().toString().trim(),
                editTextEmail.getText().toString().trim(),
                autoCompleteTextViews.get( COUNTRY_POS ).getText().toString().trim(),
                autoCompleteTextViews.get( REGION_POS ).getText().toString().trim(),
                autoCompleteTextViews.get( CITY_POS ).getText().toString().trim(),
                autoCompleteTextViews.get( STREET_POS ).getText().toString().trim(),
                editTextEditAddressHouse.getText().toString().trim(),
                editTextEditAddressHousing.getText().toString().trim(),
                editTextEditAddressStructure.getText().toString().trim(),
                editTextEditAddressFlat.getText().toString().trim(),
                autoCompleteTextViews.get( INDEX_POS ).getText().toString().trim(),
                editTextPhoneNumber.getText().toString().trim()
        );
        super.onBackPressed();
    }

    @Override
    public void showEmailAlreadyExistsDialog( AddressPostParams params ) {
        // The dialog cannot be cancelled, so only its buttons close it. "Log in" passes the
        // pending params to loginWithEmail; cancel only closes the dialog.
        new AlertDialog.Builder( this )
                .setTitle( R.string.address_email_already_exists_title )
                .setMessage( getString( R.string.address_edit_already_exists_message ) )
                .setPositiveButton( getString( R.string.address_edit_login ), ( DialogInterface dialog, int which ) -> {
                    addressEditPresenter.loginWithEmail( params );
                } )
                .setNegativeButton( R.string.dialog_action_cancel, ( dialog, which ) -> {
                } )
                .setCancelable( false )
                .show();
    }

    @Override
    public void showPhoneAlreadyExistsDialog( AddressPostParams params ) {
        // Same non-cancelable dialog as for an existing email, but the positive button goes to
        // loginWithPhone.
        new AlertDialog.Builder( this )
                .setTitle( R.string.address_phone_already_exists_title )
                .setMessage( getString( R.string.address_edit_already_exists_message ) )
                .setPositiveButton( getString( R.string.address_edit_login ), ( DialogInterface dialog, int which ) -> {
                    addressEditPresenter.loginWithPhone( params );
                } )
                .setNegativeButton( R.string.dialog_action_cancel, ( dialog, which ) -> {
                } )
                .setCancelable( false )
                .show();
    }

    @Override
    public void hideKeyboard() {
        ViewUtils.hideKeyboard( this );
    }

    @Override
    public void showWrongRussianPhoneNumberError() {
        textInputLayoutPhoneNumber.setError( getString( R.string.address_edit_wrong_russian_number ) );
    }

    @Override
    public void setResultAndFinish( Address address ) {
        // Returns the saved address under EXTRA_ADDRESS with RESULT_OK to whichever screen started
        // this one for a result.
        Intent intent = new Intent();
        intent.putExtra( EXTRA_ADDRESS, address );
        setResult( Activity.RESULT_OK, intent );
        finish();
    }

    @Override
    public void returnBack() {
        finish();
    }

    @Override
    public void startOrderingActivity() {
        // Finishing right after starting the cart removes this form from the back stack.
        startActivity( CartActivity.getStartIntent( this, 1, false ) );
        finish();
    }

    public void showPhoneVerificationActivity( String value ) {
    }

    @Override
    public void setPhone( String value ) {
        // Null or empty values are ignored, so the formatter's current phone is kept.
        if ( !TextUtils.isEmpty( value ) )
            formatter.setPhone( value );
    }

    @Override
    public void hideEmailField() {
        // GONE removes the email field from the layout entirely, not just from view.
        textInputLayoutEmail.setVisibility( View.GONE );
    }

    /**
     * New-mode intent. titleRes becomes the toolbar title, and the address list feeds the
     * saved-value dropdowns.
     */
    public static Intent getStartIntent( Context context, boolean isFirstAddress, ArrayList<Address> addressList, int titleRes ) {
        Intent intent = new Intent( context, AddressEditActivity.class );
        intent.putExtra( EXTRA_IS_FIRST_ADDRESS, isFirstAddress );
        intent.putExtra( EXTRA_SCREEN_MODE, 0 );
        intent.putExtra( EXTRA_ADDRESSES, addressList );
        intent.putExtra( EXTRA_NEW_ADDRESS_TITLE, titleRes );
        return intent;
    }

    /**
     * Edit-mode intent. Without the first-address and address-list extras, isFirstAddress reads
     * false and no dropdowns are built.
     */
    public static Intent getStartIntent( Context context, Address address ) {
        Intent intent = new Intent( context, AddressEditActivity.class );
        intent.putExtra( EXTRA_SCREEN_MODE, 1 );
        intent.putExtra( EXTRA_ADDRESS, address );
        return intent;
    }

    @Override
    public void scrollToFirstName() {
        // Scrolls vertically to the view's getY, which is its offset within its own parent.
        scrollView.smoothScrollTo( 0, ( int ) editTextFirstName.getY() );
    }

    @Override
    public void scrollToSecondName() {
        scrollView.smoothScrollTo( 0, ( int ) editTextLastName.getY() );
    }

    @Override
    public void scrollToEmail() {
        scrollView.smoothScrollTo( 0, ( int ) editTextEmail.getY() );
    }

    @Override
    public void scrollToPhoneNumber() {
        scrollView.smoothScrollTo( 0, ( int ) editTextPhoneNumber.getY() );
    }

    @Override
    public void scrollToCountry() {
        // The address parts scroll to their container layouts rather than to the text fields
        // themselves.
        scrollView.smoothScrollTo( 0, ( int ) layoutCountry.getY() );
    }

    @Override
    public void scrollToCity() {
        scrollView.smoothScrollTo( 0, ( int ) layoutCity.getY() );
    }

    @Override
    public void scrollToRegion() {
        scrollView.smoothScrollTo( 0, ( int ) layoutRegion.getY() );
    }

    @Override
    public void scrollToStreet() {
        scrollView.smoothScrollTo( 0, ( int ) layoutStreet.getY() );
    }

    @Override
    public boolean isPhoneValid() {
        // Returns the value last set by the formatter's onPhoneValidChanged callback.
        return phoneValid;
    }

    @Override
    public void showCountryCodeSelectScreen() {
        // Request code 11 matches the case in onActivityResult that applies the chosen country
        // code and country.
        startActivityForResult( CallingCodesActivity.createStartIntent( AddressEditActivity.this ), 11 );
    }

    @Override
    public void showSelectedCountryCode( String code ) {
        // Shows the code on the label that opens the code picker when tapped.
        textViewCountryCode.setText( code );
    }


}
