/*
 * Points the language chooser fragment's view fields at views looked up by id in the source view,
 * and nulls them again in unbind. The constructor needs an inflated layout, because the required
 * lookups throw when an id is missing and the AsType variants also throw when a view has another
 * class. Each binding can be unbound only once.
 */
package store.panda.client.presentation.screens.profile.settings.languagechooser;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.SymmetricProgressButton;

public final class LanguageChooserBottomSheetFragment_ViewBinding implements Unbinder {

    private LanguageChooserBottomSheetFragment target;

    public LanguageChooserBottomSheetFragment_ViewBinding(LanguageChooserBottomSheetFragment target, View source) {
        this.target = target;

        target.radioGroupLanguages = Utils.findRequiredViewAsType(source, R.id.radioGroupLanguages, "field 'radioGroupLanguages'", RadioGroup.class);
        target.buttonChangeLanguage = Utils.findRequiredViewAsType(source, R.id.buttonChangeLanguage, "field 'buttonChangeLanguage'", SymmetricProgressButton.class);
        // The container field is bound to the view with id coordinatorLayout, as a plain View with
        // no class check.
        target.container = Utils.findRequiredView(source, R.id.coordinatorLayout, "field 'container'");
        target.viewScrollContent = Utils.findRequiredView(source, R.id.viewScrollContent, "field 'viewScrollContent'");
        target.viewClose = Utils.findRequiredViewAsType(source, R.id.viewClose, "field 'viewClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        LanguageChooserBottomSheetFragment target = this.target;
        // A second unbind throws IllegalStateException, because the first call already set target
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the binding keeps no reference to the fragment
        // after this point.
        this.target = null;

        target.radioGroupLanguages = null;
        target.buttonChangeLanguage = null;
        target.container = null;
        target.viewScrollContent = null;
        target.viewClose = null;
    }
}
