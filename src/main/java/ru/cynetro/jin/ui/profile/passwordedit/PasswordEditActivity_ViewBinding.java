/*
 * Assigns each of the eight @BindView fields of PasswordEditActivity from the given root view by
 * the same ids used in the annotations, and clears them again on unbind. The target reference
 * doubles as the bound/unbound flag: it is set in the constructor and nulled at the end of unbind,
 * so a second unbind throws.
 */
package ru.cynetro.jin.ui.profile.passwordedit;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class PasswordEditActivity_ViewBinding<T extends PasswordEditActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings were already cleared.
     */
    protected T target;

    public PasswordEditActivity_ViewBinding(T target, View view) {
        this.target = target;

        // Each call gets the root view, the layout id and a text naming the field; the ids match
        // the activity's @BindView annotations one for one.
        target.toolbar = Utils.b(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.textInputLayoutCurrentPassword = Utils.b(view, R.id.textInputLayoutCurrentPassword, "field 'textInputLayoutCurrentPassword'", TextInputLayout.class);
        target.editTextCurrentPassword = Utils.b(view, R.id.editTextCurrentPassword, "field 'editTextCurrentPassword'", EditText.class);
        target.textInputLayoutNewPassword = Utils.b(view, R.id.textInputLayoutNewPassword, "field 'textInputLayoutNewPassword'", TextInputLayout.class);
        target.editTextNewPassword = Utils.b(view, R.id.editTextNewPassword, "field 'editTextNewPassword'", EditText.class);
        target.textInputLayoutNewPasswordConfirm = Utils.b(view, R.id.textInputLayoutNewPasswordConfirm, "field 'textInputLayoutNewPasswordConfirm'", TextInputLayout.class);
        target.editTextNewPasswordConfirm = Utils.b(view, R.id.editTextNewPasswordConfirm, "field 'editTextNewPasswordConfirm'", EditText.class);
        target.buttonSave = Utils.b(view, R.id.buttonSave, "field 'buttonSave'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind fails loudly with IllegalStateException instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.textInputLayoutCurrentPassword = null;
        target.editTextCurrentPassword = null;
        target.textInputLayoutNewPassword = null;
        target.editTextNewPassword = null;
        target.textInputLayoutNewPasswordConfirm = null;
        target.editTextNewPasswordConfirm = null;
        target.buttonSave = null;

        // Cleared last, after the fields, which is what makes any later unbind hit the check
        // above.
        this.target = null;
    }
}
