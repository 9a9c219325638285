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
	private ProfileEditActivity target;

	public ProfileEditActivity_ViewBinding(ProfileEditActivity target, View source) {
		this.target = target;
		target.toolbar = butterknife.a.c_2.b(source, R.id.toolbar, "field \'toolbar\'", Toolbar.class);
		target.scrollView = butterknife.a.c_2.b(source, R.id.scrollView, "field \'scrollView\'", ScrollView.class);
		target.imageButtonPhoto = butterknife.a.c_2.b(source, R.id.imageButtonPhoto, "field \'imageButtonPhoto\'", ImageButton.class);
		target.textInputLayoutName = butterknife.a.c_2.b(source, R.id.textInputLayoutFirstName, "field \'textInputLayoutName\'", TextInputLayout.class);
		target.editTextFirstName = butterknife.a.c_2.b(source, R.id.editTextFirstName, "field \'editTextFirstName\'", EditText.class);
		target.textInputLayoutLastName = butterknife.a.c_2.b(source, R.id.textInputLayoutLastname, "field \'textInputLayoutLastName\'", TextInputLayout.class);
		target.editTextLastName = butterknife.a.c_2.b(source, R.id.editTextLastName, "field \'editTextLastName\'", EditText.class);
		target.textInputLayoutEmail = butterknife.a.c_2.b(source, R.id.textInputLayoutEmail, "field \'textInputLayoutEmail\'", TextInputLayout.class);
		target.editTextEmail = butterknife.a.c_2.b(source, R.id.editTextEmail, "field \'editTextEmail\'", EditText.class);
		target.layoutPhoto = butterknife.a.c_2.b(source, R.id.layoutPhoto, "field \'layoutPhoto\'", ViewGroup.class);
		target.editTextPhone = butterknife.a.c_2.b(source, R.id.editTextLogin, "field \'editTextPhone\'", EditText.class);
		target.textViewCountryCode = butterknife.a.c_2.b(source, R.id.textViewCountryCode, "field \'textViewCountryCode\'", TextView.class);
		target.imageViewBackground = butterknife.a.c_2.b(source, R.id.imageViewBackground, "field \'imageViewBackground\'", ImageView.class);
		target.buttonChangePassword = butterknife.a.c_2.b(source, R.id.buttonChangePassword, "field \'buttonChangePassword\'", Button.class);
		target.buttonSave = butterknife.a.c_2.b(source, R.id.buttonSave, "field \'buttonSave\'", Button.class);
	}

	/**
	 * This can run only once. target is cleared first, so a second call throws
	 * IllegalStateException. Every view field is set to null so the activity holds no reference to
	 * its views.
	 */
	@Override
	public void a() {
		ProfileEditActivity target = this.target;
		if(target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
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
