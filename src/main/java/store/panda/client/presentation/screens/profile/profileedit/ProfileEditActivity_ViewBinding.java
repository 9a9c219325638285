/*
 * Links the activity's fields to views in a given source by resource ID and releases them again on
 * unbind. The constructor looks up each of the fifteen views with findRequiredViewAsType, passing
 * a field description for the lookup's failure message. It keeps the activity so unbind can null
 * the same fields.
 */
package store.panda.client.presentation.screens.profile.profileedit;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import store.panda.client.R;

public class ProfileEditActivity_ViewBinding implements Unbinder {
	/**
	 * Becomes null on unbind and marks the bindings as already cleared.
	 */
	private ProfileEditActivity target;

	public ProfileEditActivity_ViewBinding(ProfileEditActivity target, View source) {
		this.target = target;
		target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field \'toolbar\'", Toolbar.class);
		target.scrollView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.scrollView, "field \'scrollView\'", ScrollView.class);
		target.imageButtonPhoto = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imageButtonPhoto, "field \'imageButtonPhoto\'", ImageButton.class);
		// Some field names differ from their IDs. For example, textInputLayoutName is bound to
		// textInputLayoutFirstName and editTextPhone to editTextLogin.
		target.textInputLayoutName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textInputLayoutFirstName, "field \'textInputLayoutName\'", TextInputLayout.class);
		target.editTextFirstName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.editTextFirstName, "field \'editTextFirstName\'", EditText.class);
		target.textInputLayoutLastName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textInputLayoutLastname, "field \'textInputLayoutLastName\'", TextInputLayout.class);
		target.editTextLastName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.editTextLastName, "field \'editTextLastName\'", EditText.class);
		target.textInputLayoutEmail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textInputLayoutEmail, "field \'textInputLayoutEmail\'", TextInputLayout.class);
		target.editTextEmail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.editTextEmail, "field \'editTextEmail\'", EditText.class);
		target.layoutPhoto = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layoutPhoto, "field \'layoutPhoto\'", ViewGroup.class);
		target.editTextPhone = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.editTextLogin, "field \'editTextPhone\'", EditText.class);
		target.textViewCountryCode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.textViewCountryCode, "field \'textViewCountryCode\'", TextView.class);
		target.imageViewBackground = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imageViewBackground, "field \'imageViewBackground\'", ImageView.class);
		target.buttonChangePassword = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.buttonChangePassword, "field \'buttonChangePassword\'", Button.class);
		target.buttonSave = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.buttonSave, "field \'buttonSave\'", Button.class);
	}

	@Override
	public void unbind() {
		ProfileEditActivity target = this.target;
		if(target == null) {
			// A second unbind call ends here.
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			// The reference is cleared before the fields, so any later call takes the exception
			// branch.
			this.target = null;
			target.toolbar = null;
			target.scrollView = null;
			target.imageButtonPhoto = null;
			target.textInputLayoutName = null;
			target.editTextFirstName = null;
			target.textInputLayoutLastName = null;
			target.editTextLastName = null;
			target.textInputLayoutEmail = null;
			target.editTextEmail = null;
			target.layoutPhoto = null;
			target.editTextPhone = null;
			target.textViewCountryCode = null;
			target.imageViewBackground = null;
			target.buttonChangePassword = null;
			target.buttonSave = null;
		}
	}
}
