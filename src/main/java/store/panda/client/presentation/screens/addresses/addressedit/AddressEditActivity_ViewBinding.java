/*
 * Binds the address edit screen's widgets to fields of an AddressEditActivity. The constructor
 * looks up each id in the given root view, checks the view's type and stores it on the activity.
 * unbind later sets every one of those fields back to null. The constructor must run after the
 * layout is inflated, because every lookup is required and fails on a missing view. unbind may run
 * only once per binding, since it drops its own target reference and a second call throws.
 */
package store.panda.client.presentation.screens.addresses.addressedit;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

/**
 * Unbinder tied to one activity instance; its only state is the target reference, which also
 * records whether the binding is still live.
 */
public class AddressEditActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields are written during construction; it is set to null by unbind, and that
     * null is how a repeated unbind is detected.
     */
    private AddressEditActivity target;

    /**
     * Each findRequiredViewAsType call finds the id under view and casts the result to the given
     * class. The quoted field name only serves to describe the field in the error raised when the
     * view is absent or has another type.
     */
    public AddressEditActivity_ViewBinding(AddressEditActivity target, View view) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.viewFlipper = Utils.findRequiredViewAsType(view, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
        target.scrollView = Utils.findRequiredViewAsType(view, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.textInputLayoutFirstName = Utils.findRequiredViewAsType(view, R.id.textInputLayoutFirstName, "field 'textInputLayoutFirstName'", TextInputLayout.class);
        target.editTextFirstName = Utils.findRequiredViewAsType(view, R.id.editTextFirstName, "field 'editTextFirstName'", AutoCompleteTextView.class);
        target.textInputLayoutLastName = Utils.findRequiredViewAsType(view, R.id.textInputLayoutLastname, "field 'textInputLayoutLastName'", TextInputLayout.class);
        target.editTextLastName = Utils.findRequiredViewAsType(view, R.id.editTextLastName, "field 'editTextLastName'", AutoCompleteTextView.class);
        target.textInputLayoutFathersName = Utils.findRequiredViewAsType(view, R.id.textInputLayoutFathersname, "field 'textInputLayoutFathersName'", TextInputLayout.class);
        target.editTextFathersName = Utils.findRequiredViewAsType(view, R.id.editTextFathersName, "field 'editTextFathersName'", AutoCompleteTextView.class);
        target.textInputLayoutEmail = Utils.findRequiredViewAsType(view, R.id.textInputLayoutEmail, "field 'textInputLayoutEmail'", TextInputLayout.class);
        target.editTextEmail = Utils.findRequiredViewAsType(view, R.id.editTextEmail, "field 'editTextEmail'", AutoCompleteTextView.class);
        target.progressBarCountry = Utils.findRequiredViewAsType(view, R.id.progressBarCountry, "field 'progressBarCountry'", ProgressBar.class);
        target.progressBarRegion = Utils.findRequiredViewAsType(view, R.id.progressBarRegion, "field 'progressBarRegion'", ProgressBar.class);
        target.progressBarCity = Utils.findRequiredViewAsType(view, R.id.progressBarCity, "field 'progressBarCity'", ProgressBar.class);
        // progressBarAddress is filled from the progressBarStreet id, so activity code that works
        // with address progress acts on the street progress bar.
        target.progressBarAddress = Utils.findRequiredViewAsType(view, R.id.progressBarStreet, "field 'progressBarAddress'", ProgressBar.class);
        target.progressBarIndex = Utils.findRequiredViewAsType(view, R.id.progressBarIndex, "field 'progressBarIndex'", ProgressBar.class);
        // The phone number widgets come from the login ids, textInputLayoutLogin and
        // editTextLogin, not from ids named after the phone.
        target.textInputLayoutPhoneNumber = Utils.findRequiredViewAsType(view, R.id.textInputLayoutLogin, "field 'textInputLayoutPhoneNumber'", TextInputLayout.class);
        target.editTextPhoneNumber = Utils.findRequiredViewAsType(view, R.id.editTextLogin, "field 'editTextPhoneNumber'", AutoCompleteTextView.class);
        target.editTextEditAddressHouse = Utils.findRequiredViewAsType(view, R.id.editTextEditAddressHouse, "field 'editTextEditAddressHouse'", EditText.class);
        target.editTextEditAddressHousing = Utils.findRequiredViewAsType(view, R.id.editTextEditAddressHousing, "field 'editTextEditAddressHousing'", EditText.class);
        target.editTextEditAddressStructure = Utils.findRequiredViewAsType(view, R.id.editTextEditAddressStructure, "field 'editTextEditAddressStructure'", EditText.class);
        target.editTextEditAddressFlat = Utils.findRequiredViewAsType(view, R.id.editTextEditAddressFlat, "field 'editTextEditAddressFlat'", EditText.class);
        target.layoutCountry = Utils.findRequiredViewAsType(view, R.id.layoutCountry, "field 'layoutCountry'", ViewGroup.class);
        target.layoutCity = Utils.findRequiredViewAsType(view, R.id.layoutCity, "field 'layoutCity'", ViewGroup.class);
        target.layoutRegion = Utils.findRequiredViewAsType(view, R.id.layoutRegion, "field 'layoutRegion'", ViewGroup.class);
        target.layoutStreet = Utils.findRequiredViewAsType(view, R.id.layoutStreet, "field 'layoutStreet'", ViewGroup.class);
        target.textViewCountryCode = Utils.findRequiredViewAsType(view, R.id.textViewCountryCode, "field 'textViewCountryCode'", TextView.class);
        // viewCountry is taken as a plain View, so no type check or cast is applied to it.
        target.viewCountry = Utils.findRequiredView(view, R.id.viewCountry, "field 'viewCountry'");
        target.buttonSave = Utils.findRequiredViewAsType(view, R.id.buttonSave, "field 'buttonSave'", Button.class);
        // The five layouts are stored as one list in a fixed order: country, city, region, street,
        // index. Code that reaches an entry by its position depends on that order.
        target.textInputLayouts = Utils.listOf(Utils.findRequiredViewAsType(view, R.id.textInputLayoutCountry, "field 'textInputLayouts'", TextInputLayout.class), Utils.findRequiredViewAsType(view, R.id.textInputLayoutCity, "field 'textInputLayouts'", TextInputLayout.class), Utils.findRequiredViewAsType(view, R.id.textInputLayoutRegion, "field 'textInputLayouts'", TextInputLayout.class), Utils.findRequiredViewAsType(view, R.id.textInputLayoutStreet, "field 'textInputLayouts'", TextInputLayout.class), Utils.findRequiredViewAsType(view, R.id.textInputLayoutIndex, "field 'textInputLayouts'", TextInputLayout.class));
        // The text views are listed in the same order as textInputLayouts, so position i here
        // belongs to the layout at position i there.
        target.autoCompleteTextViews = Utils.listOf(Utils.findRequiredViewAsType(view, R.id.autoCompleteTextViewCountry, "field 'autoCompleteTextViews'", AutoCompleteTextView.class), Utils.findRequiredViewAsType(view, R.id.autoCompleteTextViewCity, "field 'autoCompleteTextViews'", AutoCompleteTextView.class), Utils.findRequiredViewAsType(view, R.id.autoCompleteTextViewRegion, "field 'autoCompleteTextViews'", AutoCompleteTextView.class), Utils.findRequiredViewAsType(view, R.id.autoCompleteTextViewStreet, "field 'autoCompleteTextViews'", AutoCompleteTextView.class), Utils.findRequiredViewAsType(view, R.id.autoCompleteTextViewIndex, "field 'autoCompleteTextViews'", AutoCompleteTextView.class));
    }

    @Override
    public void unbind() {
        // Copies the target into a local before the member is cleared, so the fields can still be
        // nulled after the binding forgets the activity.
        AddressEditActivity target = this.target;
        // A null target means unbind already ran, so a second call fails rather than doing
        // nothing.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Nulling every field releases the views from the activity; any activity code that
            // touches these fields after unbind sees null.
            target.toolbar = null;
            target.viewFlipper = null;
            target.scrollView = null;
            target.textInputLayoutFirstName = null;
            target.editTextFirstName = null;
            target.textInputLayoutLastName = null;
            target.editTextLastName = null;
            target.textInputLayoutFathersName = null;
            target.editTextFathersName = null;
            target.textInputLayoutEmail = null;
            target.editTextEmail = null;
            target.progressBarCountry = null;
            target.progressBarRegion = null;
            target.progressBarCity = null;
            target.progressBarAddress = null;
            target.progressBarIndex = null;
            target.textInputLayoutPhoneNumber = null;
            target.editTextPhoneNumber = null;
            target.editTextEditAddressHouse = null;
            target.editTextEditAddressHousing = null;
            target.editTextEditAddressStructure = null;
            target.editTextEditAddressFlat = null;
            target.layoutCountry = null;
            target.layoutCity = null;
            target.layoutRegion = null;
            target.layoutStreet = null;
            target.textViewCountryCode = null;
            target.viewCountry = null;
            target.buttonSave = null;
            target.textInputLayouts = null;
            target.autoCompleteTextViews = null;
        }
    }
}
