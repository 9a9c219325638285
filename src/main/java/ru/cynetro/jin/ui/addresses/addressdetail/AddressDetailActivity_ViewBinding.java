/*
 * Wires the activity's toolbar and its fourteen AddressPropertyView fields to views found by id
 * under the given source view, and clears them again on unbind. The constructor must run after the
 * layout is inflated. Each lookup uses findRequiredViewAsType, which throws with the quoted field
 * name if the id is missing or the view has another type. unbind works once: it nulls every field
 * and the stored target, and a second call throws IllegalStateException.
 */
package ru.cynetro.jin.ui.addresses.addressdetail;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class AddressDetailActivity_ViewBinding<T extends AddressDetailActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * source is the root view searched for the ids.
   */
  public AddressDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted description appears in the exception message when the view is absent or has the
    // wrong type.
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
    // These four field names lack the addressPropertyView prefix; each name here must match a
    // field declared in the activity.
    target.propertyViewHouse = Utils.findRequiredViewAsType(source, R.id.propertyViewHouse, "field 'propertyViewHouse'", AddressPropertyView.class);
    target.propertyViewHousing = Utils.findRequiredViewAsType(source, R.id.propertyViewHousing, "field 'propertyViewHousing'", AddressPropertyView.class);
    target.propertyViewStructure = Utils.findRequiredViewAsType(source, R.id.propertyViewStructure, "field 'propertyViewStructure'", AddressPropertyView.class);
    target.propertyViewFlat = Utils.findRequiredViewAsType(source, R.id.propertyViewFlat, "field 'propertyViewFlat'", AddressPropertyView.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local so the null check and the clears read one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding references to its views after unbinding.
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

    // Cleared last, so a second unbind reaches the throw above.
    this.target = null;
  }
}
