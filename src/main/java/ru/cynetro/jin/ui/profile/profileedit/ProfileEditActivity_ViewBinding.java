/*
 * Assigns each view field of ProfileEditActivity from the view tree by its id when constructed,
 * and sets them all to null again on unbind. One binding instance serves a single unbind: the call
 * clears target, so a second call throws IllegalStateException.
 */
package ru.cynetro.jin.ui.profile.profileedit;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;

import store.panda.client.R;

/**
 * The type parameter lets the same binding fill any subclass of the activity.
 */
public class ProfileEditActivity_ViewBinding<T extends ProfileEditActivity> implements Unbinder {
  protected T target;

  public ProfileEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup passes the field's name along with the id and the expected view class.
    target.toolbar = butterknife.a.c_2.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imageButtonPhoto = butterknife.a.c_2.b(source, R.id.imageButtonPhoto, "field 'imageButtonPhoto'", ImageButton.class);
    // Some field names differ from their ids, such as textInputLayoutName with
    // textInputLayoutFirstName and textInputLayoutEmail with textInputLayoutLogin, so renaming a
    // layout id needs the matching change here.
    target.textInputLayoutName = butterknife.a.c_2.b(source, R.id.textInputLayoutFirstName, "field 'textInputLayoutName'", TextInputLayout.class);
    target.editTextFirstName = butterknife.a.c_2.b(source, R.id.editTextFirstName, "field 'editTextFirstName'", EditText.class);
    target.textInputLayoutLastName = butterknife.a.c_2.b(source, R.id.textInputLayoutLastname, "field 'textInputLayoutLastName'", TextInputLayout.class);
    target.editTextLastName = butterknife.a.c_2.b(source, R.id.editTextLastName, "field 'editTextLastName'", EditText.class);
    target.textInputLayoutEmail = butterknife.a.c_2.b(source, R.id.textInputLayoutLogin, "field 'textInputLayoutEmail'", TextInputLayout.class);
    target.editTextEmail = butterknife.a.c_2.b(source, R.id.editTextEmail, "field 'editTextEmail'", EditText.class);
    target.layoutPhoto = butterknife.a.c_2.b(source, R.id.layoutPhoto, "field 'layoutPhoto'", ViewGroup.class);
    target.textInputLayoutPhone = butterknife.a.c_2.b(source, R.id.textInputLayoutPhone, "field 'textInputLayoutPhone'", TextInputLayout.class);
    target.editTextPhone = butterknife.a.c_2.b(source, R.id.editTextPhone, "field 'editTextPhone'", EditText.class);
    target.imageViewBackground = butterknife.a.c_2.b(source, R.id.imageViewBackground, "field 'imageViewBackground'", ImageView.class);
    target.buttonChangePassword = butterknife.a.c_2.b(source, R.id.buttonChangePassword, "field 'buttonChangePassword'", Button.class);
    target.buttonSave = butterknife.a.c_2.b(source, R.id.buttonSave, "field 'buttonSave'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.imageButtonPhoto = null;
    target.textInputLayoutName = null;
    target.editTextFirstName = null;
    target.textInputLayoutLastName = null;
    target.editTextLastName = null;
    target.textInputLayoutEmail = null;
    target.editTextEmail = null;
    target.layoutPhoto = null;
    target.textInputLayoutPhone = null;
    target.editTextPhone = null;
    target.imageViewBackground = null;
    target.buttonChangePassword = null;
    target.buttonSave = null;

    // Clearing target makes any later unbind call fail at the check above.
    this.target = null;
  }
}
