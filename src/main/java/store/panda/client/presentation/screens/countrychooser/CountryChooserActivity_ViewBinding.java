/*
 * Connects five fields of CountryChooserActivity to views inside a given root: the country radio
 * group, the continue button, the scroll view, its content view and the documents text. Each
 * lookup fails if the id is missing from the layout. unbind nulls those fields and can run only
 * once.
 */
package store.panda.client.presentation.screens.countrychooser;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.SymmetricProgressButton;

public final class CountryChooserActivity_ViewBinding implements Unbinder {
  private CountryChooserActivity target;

  public CountryChooserActivity_ViewBinding(CountryChooserActivity target, View source) {
    this.target = target;

    target.radioGroupCountries = Utils.findRequiredViewAsType(source, R.id.radioGroupCountries, "field 'radioGroupCountries'", RadioGroup.class);
    target.buttonContinue = Utils.findRequiredViewAsType(source, R.id.buttonContinue, "field 'buttonContinue'", SymmetricProgressButton.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // Unlike the other lookups, this one does not check the type: any view with this id is
    // accepted, because the field is a plain View.
    target.viewScrollContent = Utils.findRequiredView(source, R.id.viewScrollContent, "field 'viewScrollContent'");
    target.textViewDocs = Utils.findRequiredViewAsType(source, R.id.textViewDocs, "field 'textViewDocs'", TextView.class);
  }

  @Override
  public void unbind() {
    CountryChooserActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroupCountries = null;
    target.buttonContinue = null;
    target.scrollView = null;
    target.viewScrollContent = null;
    target.textViewDocs = null;
  }
}
