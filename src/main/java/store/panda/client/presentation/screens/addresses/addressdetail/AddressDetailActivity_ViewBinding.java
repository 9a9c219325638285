/*
 * Connects AddressDetailActivity's view fields to views in a layout and later disconnects them.
 * The constructor looks up each id under the given source view and stores the result in the
 * matching field of the target; unbind sets every one of those fields back to null. The object
 * keeps the target only between these two calls, and unbind works once.
 */
package store.panda.client.presentation.screens.addresses.addressdetail;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class AddressDetailActivity_ViewBinding implements Unbinder {
  private AddressDetailActivity target;

  /**
   * All fifteen lookups happen here in one pass, so every id must resolve under source before the
   * activity touches its fields.
   */
  public AddressDetailActivity_ViewBinding(AddressDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // field name is the text used in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.addressPropertyViewFirstName = Utils.findRequiredViewAsType(source, R.id.propertyViewFirstName, "field 'addressPropertyViewFirstName'", AddressPropertyView.class);
    target.addressPropertyViewLastName = Utils.findRequiredViewAsType(source, R.id.propertyViewLastName, "field 'addressPropertyViewLastName'", AddressPropertyView.class);
    target.addressPropertyViewFathersName = Utils.findRequiredViewAsType(source, R.id.propertyViewFathersName, "field 'addressPropertyViewFathersName'", AddressPropertyView.class);
    target.addressPropertyViewEmail = Utils.findRequiredViewAsType(source, R.id.propertyViewEmail, "field 'addressPropertyViewEmail'", AddressPropertyView.class);
    target.addressPropertyViewCountry = Utils.findRequiredViewAsType(source, R.id.propertyViewCountry, "field 'addressPropertyViewCountry'", AddressPropertyView.class);
    target.addressPropertyViewRegion = Utils.findRequiredViewAsType(source, R.id.propertyViewRegion, "field 'addressPropertyViewRegion'", AddressPropertyView.class);
    target.addressPropertyViewCity = Utils.findRequiredViewAsType(source, R.id.propertyViewCity, "field 'addressPropertyViewCity'", AddressPropertyView.class);
    target.addressPropertyViewStreet = Utils.findRequiredViewAsType(source, R.id.propertyViewStreet, "field 'addressPropertyViewStreet'", AddressPropertyView.class);
    target.addressPropertyViewIndex = Utils.findRequiredViewAsType(source, R.id.propertyViewIndex, "field 'addressPropertyViewIndex'", AddressPropertyView.class);
    target.addressPropertyViewPhoneNumber = Utils.findRequiredViewAsType(source, R.id.propertyViewPhoneNumber, "field 'addressPropertyViewPhoneNumber'", AddressPropertyView.class);
    target.propertyViewHouse = Utils.findRequiredViewAsType(source, R.id.propertyViewHouse, "field 'propertyViewHouse'", AddressPropertyView.class);
    target.propertyViewHousing = Utils.findRequiredViewAsType(source, R.id.propertyViewHousing, "field 'propertyViewHousing'", AddressPropertyView.class);
    target.propertyViewStructure = Utils.findRequiredViewAsType(source, R.id.propertyViewStructure, "field 'propertyViewStructure'", AddressPropertyView.class);
    target.propertyViewFlat = Utils.findRequiredViewAsType(source, R.id.propertyViewFlat, "field 'propertyViewFlat'", AddressPropertyView.class);
  }

  @Override
  public void unbind() {
    AddressDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped before the fields are cleared, so this binding no longer holds the
    // activity.
    this.target = null;

    // Each field set in the constructor is nulled here; a field added to one list needs adding to
    // the other.
    target.toolbar = null;
    target.addressPropertyViewFirstName = null;
    target.addressPropertyViewLastName = null;
    target.addressPropertyViewFathersName = null;
    target.addressPropertyViewEmail = null;
    target.addressPropertyViewCountry = null;
    target.addressPropertyViewRegion = null;
    target.addressPropertyViewCity = null;
    target.addressPropertyViewStreet = null;
    target.addressPropertyViewIndex = null;
    target.addressPropertyViewPhoneNumber = null;
    target.propertyViewHouse = null;
    target.propertyViewHousing = null;
    target.propertyViewStructure = null;
    target.propertyViewFlat = null;
  }
}
