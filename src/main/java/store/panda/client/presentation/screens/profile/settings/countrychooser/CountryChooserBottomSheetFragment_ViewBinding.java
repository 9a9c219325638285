/*
 * Points the country chooser fragment's view fields at views looked up by id in the source view,
 * and nulls them again in unbind. The constructor needs an inflated layout, because the required
 * lookups throw when an id is missing and the AsType variants also throw when a view has another
 * class. Each binding can be unbound only once.
 */
package store.panda.client.presentation.screens.profile.settings.countrychooser;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.SymmetricProgressButton;

public final class CountryChooserBottomSheetFragment_ViewBinding implements Unbinder {

    private CountryChooserBottomSheetFragment target;

    public CountryChooserBottomSheetFragment_ViewBinding(CountryChooserBottomSheetFragment target, View source) {
        this.target = target;

        target.radioGroupCountries = Utils.findRequiredViewAsType(source, R.id.radioGroupCountries, "field 'radioGroupCountries'", RadioGroup.class);
        target.buttonChangeCountry = Utils.findRequiredViewAsType(source, R.id.buttonChangeCountry, "field 'buttonChangeCountry'", SymmetricProgressButton.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        // viewScrollContent is looked up as a plain View, so no class check is made for it.
        target.viewScrollContent = Utils.findRequiredView(source, R.id.viewScrollContent, "field 'viewScrollContent'");
        target.viewClose = Utils.findRequiredViewAsType(source, R.id.viewClose, "field 'viewClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        CountryChooserBottomSheetFragment target = this.target;
        // A second unbind throws IllegalStateException, because the first call already set target
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the binding keeps no reference to the fragment
        // after this point.
        this.target = null;

        target.radioGroupCountries = null;
        target.buttonChangeCountry = null;
        target.scrollView = null;
        target.viewScrollContent = null;
        target.viewClose = null;
    }
}
