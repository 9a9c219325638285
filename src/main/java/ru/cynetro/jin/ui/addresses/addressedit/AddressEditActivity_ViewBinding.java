/*
 * Fills the view fields of AddressEditActivity from the layout root it is given, then clears them
 * again on unbind. The constructor assigns every field in one pass. Each call gets the root view,
 * an id, a description naming the field and the expected class. unbind nulls the same fields and
 * drops the target, and it works only once per binding. Every field added to the constructor needs
 * a matching null in unbind.
 */
package ru.cynetro.jin.ui.addresses.addressedit;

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

import store.panda.client.R;

/**
 * T is bound to AddressEditActivity, so every field written below must be declared on that class
 * and be visible from this package. That rules out private fields.
 */
public class AddressEditActivity_ViewBinding<T extends AddressEditActivity> implements Unbinder {
    /**
     * Set at construction and held until unbind; a null here marks the binding as already cleared.
     */
    protected T target;

    public AddressEditActivity_ViewBinding(T t, View view) {
        this.target = t;
        // Each assignment writes straight into the activity's field. The quoted string only names
        // that field and plays no part in choosing the id, which is passed separately.
        t.toolbar = butterknife.a.c_2.b(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        t.viewFlipper = butterknife.a.c_2.b(view, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
        // This id comes from com.jalvibex.library.R, not the app's R. The lookup only works while
        // that constant matches the id of the scroll view in this layout.
        t.scrollView = butterknife.a.c_2.b(view, com.jalvibex.library.R.id.scrollView, "field 'scrollView'", ScrollView.class);
        t.textInputLayoutFirstName = butterknife.a.c_2.b(view, R.id.textInputLayoutFirstName, "field 'textInputLayoutFirstName'", TextInputLayout.class);
        t.editTextFirstName = butterknife.a.c_2.b(view, R.id.editTextFirstName, "field 'editTextFirstName'", AutoCompleteTextView.class);
        // The id spells Lastname with a lower-case n, unlike the field, so a case-sensitive search
        // for the field name will not find this id in the layout.
        t.textInputLayoutLastName = butterknife.a.c_2.b(view, R.id.textInputLayoutLastname, "field 'textInputLayoutLastName'", TextInputLayout.class);
        t.editTextLastName = butterknife.a.c_2.b(view, R.id.editTextLastName, "field 'editTextLastName'", AutoCompleteTextView.class);
        t.textInputLayoutFathersName = butterknife.a.c_2.b(view, R.id.textInputLayoutFathersname, "field 'textInputLayoutFathersName'", TextInputLayout.class);
        t.editTextFathersName = butterknife.a.c_2.b(view, R.id.editTextFathersName, "field 'editTextFathersName'", AutoCompleteTextView.class);
        t.textInputLayoutEmail = butterknife.a.c_2.b(view, R.id.textInputLayoutEmail, "field 'textInputLayoutEmail'", TextInputLayout.class);
        t.editTextEmail = butterknife.a.c_2.b(view, R.id.editTextEmail, "field 'editTextEmail'", AutoCompleteTextView.class);
        t.progressBarCountry = butterknife.a.c_2.b(view, R.id.progressBarCountry, "field 'progressBarCountry'", ProgressBar.class);
        t.progressBarRegion = butterknife.a.c_2.b(view, R.id.progressBarRegion, "field 'progressBarRegion'", ProgressBar.class);
        t.progressBarCity = butterknife.a.c_2.b(view, R.id.progressBarCity, "field 'progressBarCity'", ProgressBar.class);
        // The field progressBarAddress is filled from the id progressBarStreet; the field and id
        // names differ here.
        t.progressBarAddress = butterknife.a.c_2.b(view, R.id.progressBarStreet, "field 'progressBarAddress'", ProgressBar.class);
        t.progressBarIndex = butterknife.a.c_2.b(view, R.id.progressBarIndex, "field 'progressBarIndex'", ProgressBar.class);
        // The phone number layout and its text view come from the ids textInputLayoutLogin and
        // editTextLogin, not from ids named after the phone number.
        t.textInputLayoutPhoneNumber = butterknife.a.c_2.b(view, R.id.textInputLayoutLogin, "field 'textInputLayoutPhoneNumber'", TextInputLayout.class);
        t.editTextPhoneNumber = butterknife.a.c_2.b(view, R.id.editTextLogin, "field 'editTextPhoneNumber'", AutoCompleteTextView.class);
        t.editTextEditAddressHouse = butterknife.a.c_2.b(view, R.id.editTextEditAddressHouse, "field 'editTextEditAddressHouse'", EditText.class);
        t.editTextEditAddressHousing = butterknife.a.c_2.b(view, R.id.editTextEditAddressHousing, "field 'editTextEditAddressHousing'", EditText.class);
        t.editTextEditAddressStructure = butterknife.a.c_2.b(view, R.id.editTextEditAddressStructure, "field 'editTextEditAddressStructure'", EditText.class);
        t.editTextEditAddressFlat = butterknife.a.c_2.b(view, R.id.editTextEditAddressFlat, "field 'editTextEditAddressFlat'", EditText.class);
        t.layoutCountry = butterknife.a.c_2.b(view, R.id.layoutCountry, "field 'layoutCountry'", ViewGroup.class);
        t.layoutCity = butterknife.a.c_2.b(view, R.id.layoutCity, "field 'layoutCity'", ViewGroup.class);
        t.layoutRegion = butterknife.a.c_2.b(view, R.id.layoutRegion, "field 'layoutRegion'", ViewGroup.class);
        t.layoutStreet = butterknife.a.c_2.b(view, R.id.layoutStreet, "field 'layoutStreet'", ViewGroup.class);
        t.textViewCountryCode = butterknife.a.c_2.b(view, R.id.textViewCountryCode, "field 'textViewCountryCode'", TextView.class);
        t.buttonSave = butterknife.a.c_2.b(view, R.id.buttonSave, "field 'buttonSave'", Button.class);
        // Positions follow the written order: 0 country, 1 city, 2 region, 3 street, 4 index. This
        // differs from the country, region, city order of the progress bars above. Every element
        // carries the same field description.
        t.textInputLayouts = butterknife.a.c_2.a(new TextInputLayout[]{butterknife.a.c_2.b(view, R.id.textInputLayoutCountry, "field 'textInputLayouts'", TextInputLayout.class), butterknife.a.c_2.b(view, R.id.textInputLayoutCity, "field 'textInputLayouts'", TextInputLayout.class), butterknife.a.c_2.b(view, R.id.textInputLayoutRegion, "field 'textInputLayouts'", TextInputLayout.class), butterknife.a.c_2.b(view, R.id.textInputLayoutStreet, "field 'textInputLayouts'", TextInputLayout.class), butterknife.a.c_2.b(view, R.id.textInputLayoutIndex, "field 'textInputLayouts'", TextInputLayout.class)});
        // Uses the same country, city, region, street, index order as textInputLayouts, so one
        // position pairs a layout with its text view. Reordering one array without the other
        // breaks that pairing.
        t.autoCompleteTextViews = butterknife.a.c_2.a(new AutoCompleteTextView[]{butterknife.a.c_2.b(view, R.id.autoCompleteTextViewCountry, "field 'autoCompleteTextViews'", AutoCompleteTextView.class), butterknife.a.c_2.b(view, R.id.autoCompleteTextViewCity, "field 'autoCompleteTextViews'", AutoCompleteTextView.class), butterknife.a.c_2.b(view, R.id.autoCompleteTextViewRegion, "field 'autoCompleteTextViews'", AutoCompleteTextView.class), butterknife.a.c_2.b(view, R.id.autoCompleteTextViewStreet, "field 'autoCompleteTextViews'", AutoCompleteTextView.class), butterknife.a.c_2.b(view, R.id.autoCompleteTextViewIndex, "field 'autoCompleteTextViews'", AutoCompleteTextView.class)});
    }

    @Override
    public void unbind() {
        T t = this.target;
        // A second call finds target already null and throws, because the last step below clears
        // it.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Each field set in the constructor, both arrays included, has a line here. After
        // unbinding, the activity keeps no references to views of the bound layout.
        t.toolbar = null;
        t.viewFlipper = null;
        t.scrollView = null;
        t.textInputLayoutFirstName = null;
        t.editTextFirstName = null;
        t.textInputLayoutLastName = null;
        t.editTextLastName = null;
        t.textInputLayoutFathersName = null;
        t.editTextFathersName = null;
        t.textInputLayoutEmail = null;
        t.editTextEmail = null;
        t.progressBarCountry = null;
        t.progressBarRegion = null;
        t.progressBarCity = null;
        t.progressBarAddress = null;
        t.progressBarIndex = null;
        t.textInputLayoutPhoneNumber = null;
        t.editTextPhoneNumber = null;
        t.editTextEditAddressHouse = null;
        t.editTextEditAddressHousing = null;
        t.editTextEditAddressStructure = null;
        t.editTextEditAddressFlat = null;
        t.layoutCountry = null;
        t.layoutCity = null;
        t.layoutRegion = null;
        t.layoutStreet = null;
        t.textViewCountryCode = null;
        t.buttonSave = null;
        t.textInputLayouts = null;
        t.autoCompleteTextViews = null;
        this.target = null;
    }
}
