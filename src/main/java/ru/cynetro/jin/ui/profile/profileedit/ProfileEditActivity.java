/*
 * Shows a user's name, email, phone and photo for editing and hands every user action to the
 * injected presenter, which calls back through the view methods here to show errors, dialogs,
 * progress and results. Each keystroke in a text field reaches the presenter with the flag true,
 * and losing focus sends the whole field again with false. A new photo goes through a permission
 * request, a source dialog and a picker, then a crop screen; the cropped Uri is kept in cropUri
 * and sent as a File on save. outPath survives recreation through the saved state so cropping can
 * resume. Phone and password changes run in separate activities started for result.
 */
package ru.cynetro.jin.ui.profile.profileedit;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import ru.cynetro.jin.analytics.Analytics;
import ru.cynetro.jin.analytics.Analytics.AnalyticsEvent;
import ru.cynetro.jin.data.model.User;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.profile.passwordedit.PasswordEditActivity;
import ru.cynetro.jin.ui.profile.phonechange.PhoneChangeActivity;
import ru.cynetro.jin.util.DialogUtils;
import ru.cynetro.jin.util.ImageUrls;
import ru.cynetro.jin.util.PhoneUtils;
import ru.cynetro.jin.util.SubscriptionUtils;
import ru.cynetro.jin.util.ViewUtils;
import store.panda.client.R;

/**
 * Passes itself as the dialog listener in showImageSourceDialog and to the pickers through
 * a(this), so onClick, onImagesChosen and onError all run on this activity.
 */
public class ProfileEditActivity extends BaseDaggerActivity
        implements DialogInterface.OnClickListener, com.kbeanie.multipicker.a.a.b_2, ProfileEditView {

    /**
     * Key under which setResultAndFinish returns the edited user to the caller.
     */
    public static final String EXTRA_USER = "ru.cynetro.jin.EXTRA.user";
    /**
     * onActivityResult tells the phone and password screens apart by these request codes, so they
     * must stay distinct from each other and from 4222, 3111 and 203.
     */
    private static final int REQ_CHANGE_PHONE = 2;
    public static final int REQ_CHANGE_PASSWORD = 105;

    /**
     * Compared with `which` in onClick, so these must match the positions of the choices in
     * R.array.photo_chooses shown by showImageSourceDialog.
     */
    public static final int PICK_FROM_CAMERA = 0;
    public static final int PICK_FROM_DEVICE = 1;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imageButtonPhoto)
    ImageButton imageButtonPhoto;
    @BindView(R.id.textInputLayoutFirstName)
    TextInputLayout textInputLayoutName;
    @BindView(R.id.editTextFirstName)
    EditText editTextFirstName;
    @BindView(R.id.textInputLayoutLastname)
    TextInputLayout textInputLayoutLastName;
    @BindView(R.id.editTextLastName)
    EditText editTextLastName;
    @BindView(R.id.textInputLayoutLogin)
    TextInputLayout textInputLayoutEmail;
    @BindView(R.id.editTextEmail)
    EditText editTextEmail;
    @BindView(R.id.layoutPhoto)
    ViewGroup layoutPhoto;
    @BindView(R.id.textInputLayoutPhone)
    TextInputLayout textInputLayoutPhone;
    @BindView(R.id.editTextPhone)
    EditText editTextPhone;
    @BindView(R.id.imageViewBackground)
    ImageView imageViewBackground;
    @BindView(R.id.buttonChangePassword)
    Button buttonChangePassword;
    @BindView(R.id.buttonSave)
    Button buttonSave;

    @Inject
    com.l.a.b_2 rxPermissions;
    @Inject
    ProfileEditPresenter profileEditPresenter;
    /**
     * Created in onCreate after the presenter has been attached, and dismissed again in onDestroy.
     */
    ProgressDialog progressDialog;

    /**
     * Set by checkPermission and released in onDestroy; a second checkPermission call replaces the
     * reference without releasing the first.
     */
    g.l permissionSubscription;
    /**
     * Path of the image from the camera or gallery; written under "picker_path" in the saved state
     * and read back from it.
     */
    private String outPath;
    private com.kbeanie.multipicker.a.b_2 imagePicker;
    private com.kbeanie.multipicker.a.a_2 cameraImagePicker;
    private Uri picUri;
    /**
     * Null until a crop result arrives; while it is null, the save button sends no file to the
     * presenter.
     */
    private Uri cropUri;

    /**
     * Logs the settings transition each time an intent is built, even when the caller never starts
     * it.
     */
    public static Intent getStartIntent(Context context) {
        Analytics.trackEvent(AnalyticsEvent.TRANSITION_TO_SETTINGS);
        return new Intent(context, ProfileEditActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run first: rxPermissions and profileEditPresenter are null until it does.
        activityComponent().inject(this);

        setContentView(R.layout.activity_edit_profile);
        // Binding comes after setContentView and before attachView, so any view callback the
        // presenter makes during onViewCreated finds the fields bound.
        ButterKnife.bind(this);

        profileEditPresenter.attachView(this);
        profileEditPresenter.onViewCreated();

        progressDialog = DialogUtils.createProgressDialog(this, getString(R.string.dialog_progress_message));

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setTitle(R.string.profile_edit_title);
        toolbar.setNavigationOnClickListener(v -> profileEditPresenter.onNavigationClick());

        editTextFirstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText also fires this watcher, so setUserToInterface reports every loaded
                // value to the presenter with true.
                profileEditPresenter.onFirstNameChanged(s.toString(), true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Losing focus sends the full current text with false, so the field is checked once more
        // when the user leaves it.
        editTextFirstName.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                profileEditPresenter.onFirstNameChanged(editTextFirstName.getText().toString(), false);
            }
        });

        editTextLastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                profileEditPresenter.onLastNameChanged(s.toString(), true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editTextLastName.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                profileEditPresenter.onLastNameChanged(editTextLastName.getText().toString(), false);
            }
        });

        editTextEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                profileEditPresenter.onEmailChanged(s.toString(), true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editTextEmail.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                profileEditPresenter.onEmailChanged(editTextEmail.getText().toString(), false);
            }
        });

        // The "done" action on the keyboard only hides the keyboard
        editTextEmail.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Returning true consumes the done action; any other action is left to the default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ViewUtils.hideKeyboard(this);
                return true;
            }
            return false;
        });

        imageButtonPhoto.setOnClickListener(v -> profileEditPresenter.onPhotoClick());


        buttonChangePassword.setOnClickListener(v -> profileEditPresenter.onChangePasswordClick());

        buttonSave.setOnClickListener(v -> {
            // The cropped image is read back through its Uri path; null means the photo was not
            // changed.
            File file = cropUri != null ? new File(cropUri.getPath()) : null;
            profileEditPresenter.onSaveClick(editTextFirstName.getText().toString(),
                    editTextLastName.getText().toString(), editTextEmail.getText().toString(), file);
        });

        editTextPhone.setOnClickListener(v -> profileEditPresenter.onPhoneClick());
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed leaks its window, so it is
        // dismissed first.
        progressDialog.dismiss();

        // The focus listeners are cleared before detachView, so focus changes during teardown
        // don't call the presenter.
        editTextFirstName.setOnFocusChangeListener(null);
        editTextLastName.setOnFocusChangeListener(null);
        editTextEmail.setOnFocusChangeListener(null);

        SubscriptionUtils.unsubscribe(permissionSubscription);

        profileEditPresenter.detachView();

        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // outPath may be null here; onRestoreInstanceState checks for that before using it.
        outState.putString("picker_path", outPath);
    }

    // Reopens cropping of the picked photo after the activity is recreated
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("picker_path")) {
            outPath = savedInstanceState.getString("picker_path");
            if (outPath != null) {
                // picUri is rebuilt from the restored path because the Uri fields are not saved.
                picUri = Uri.fromFile(new File(outPath));
                com.theartofdev.edmodo.cropper.d_2.a(picUri).a(CropImageView.c_2.ON).a(this);
            }
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Results with any other code, such as a cancel, are ignored, so cropUri and outPath keep
        // their earlier values.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 4222) {
                // After recreation the picker field is null, so it is rebuilt here with the
                // restored outPath before the result is handed to it.
                if (cameraImagePicker == null) {
                    cameraImagePicker = new com.kbeanie.multipicker.a.a_2(this);
                    cameraImagePicker.a(outPath);
                    cameraImagePicker.a(this);
                }
                cameraImagePicker.a(data);
            } else if (requestCode == 3111) {
                // The gallery picker is rebuilt the same way, without a path.
                if (imagePicker == null) {
                    imagePicker = new com.kbeanie.multipicker.a.b_2(this);
                    imagePicker.a(this);
                }
                imagePicker.a(data);
            } else if (requestCode == 203) {
                // The crop result replaces cropUri. The image is then loaded into
                // imageViewBackground, and on a successful load layoutPhoto's background becomes
                // avatar_circle.
                cropUri = com.theartofdev.edmodo.cropper.d_2.a(data).b();
                com.c.a.g_2.a(this)
                        .a(cropUri)
                        .a(new com.c.a.d.g_2[]{
                                new c.a.a.a.a_2(this, android.support.v4.a.b_2.c(this, R.color.white_two_photo_tint)),
                                new c.a.a.a.b_2(this)
                        }).a(new com.c.a.h.d_2<Uri, com.c.a.d.d.b.b_2>() {
                    @Override
                    public boolean a(final Exception e, final Uri model, final com.c.a.h.b.j<com.c.a.d.d.b.b_2> target,
                                     final boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean a(final com.c.a.d.d.b.b_2 resource, final Uri model,
                                     final com.c.a.h.b.j<com.c.a.d.d.b.b_2> target,
                                     final boolean isFromMemoryCache,
                                     final boolean isFirstResource) {
                        layoutPhoto.setBackgroundResource(R.drawable.avatar_circle);
                        return false;
                    }
                }).a(imageViewBackground);

            } else if (requestCode == REQ_CHANGE_PASSWORD) {
                // The password screen returns only a success code, so the presenter gets the event
                // with no data.
                profileEditPresenter.onPasswordChanged();
            } else if (requestCode == REQ_CHANGE_PHONE) {
                // The new phone number arrives under "ru.cynetro.jin.EXTRA.resultPhone". setPhone
                // ignores a null or empty value.
                setPhone(data.getStringExtra("ru.cynetro.jin.EXTRA.resultPhone"));
                // The presenter is notified after the field is updated, whether or not a phone
                // value came back.
                profileEditPresenter.onPhoneChanged();
            }
        }
    }

    @Override
    public void onImagesChosen(List<com.kbeanie.multipicker.a.b.b_2> list) {
        // Only the first chosen image is used; an empty list throws IndexOutOfBoundsException
        // here.
        outPath = list.get(0).d();
        picUri = Uri.fromFile(new File(outPath));
        // The chosen file goes straight to the crop screen, and its result returns to
        // onActivityResult with code 203.
        com.theartofdev.edmodo.cropper.d_2.a(picUri)
                .a(CropImageView.b_2.RECTANGLE)
                .a(10, 10)
                .a(true)
                .a(R.drawable.bg_create_profile_photo)
                .a(CropImageView.h_2.CENTER_CROP)
                .a(this);
    }

    @Override
    public void onError(final String message) {
        // Picker errors appear as a message anchored to the toolbar.
        ViewUtils.showMessage(toolbar, message);
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // A `which` matching neither constant starts no picker, but the dialog is still cancelled.
        switch (which) {
            case PICK_FROM_CAMERA:
                cameraImagePicker = new com.kbeanie.multipicker.a.a_2(this);
                cameraImagePicker.a(this);
                // The camera picker's returned path is kept so that the 4222 result and the saved
                // state can find the photo.
                outPath = cameraImagePicker.a();
                break;
            case PICK_FROM_DEVICE:
                imagePicker = new com.kbeanie.multipicker.a.b_2(this);
                imagePicker.a(this);
                imagePicker.a();
                break;
        }
        dialog.cancel();
    }

    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.dismiss();
    }

    @Override
    public void showTextError(String message) {
        ViewUtils.showMessage(toolbar, message);
    }

    @Override
    public void showFirstNameEmptyError() {
        textInputLayoutName.setError(getString(R.string.error_empty_field));
    }

    @Override
    public void hideFirstNameError() {
        textInputLayoutName.setError("");
    }

    @Override
    public void showLastNameEmptyError() {
        textInputLayoutLastName.setError(getString(R.string.error_empty_field));
    }

    @Override
    public void hideLastNameError() {
        textInputLayoutLastName.setError("");
    }

    @Override
    public void showEmailEmptyError() {
        textInputLayoutEmail.setError(getString(R.string.error_empty_field));
    }

    @Override
    public void showEmailInvalidError() {
        textInputLayoutEmail.setError(getString(R.string.login_error_email));
    }

    @Override
    public void hideEmailError() {
        textInputLayoutEmail.setError("");
    }

    @Override
    public void checkPermission() {
        // The presenter receives the WRITE_EXTERNAL_STORAGE result as a plain boolean.
        permissionSubscription = rxPermissions.b(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .c(granted -> profileEditPresenter.onPermissionResult(granted.booleanValue()));
    }

    @Override
    public void showPickPhotoUnavaliableError() {
        // The snackbar appears only when this check returns false; otherwise the method shows
        // nothing.
        if (!android.support.v4.app.a_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Snackbar.make(toolbar, getString(R.string.create_profile_unavaliable_error), Snackbar.LENGTH_LONG)
                    .setAction(R.string.create_profile_settings, v -> {
                        try {
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            // Opens this app's details screen. If no activity handles that intent,
                            // it falls back to the general applications list. Both use request
                            // code 101.
                            intent.setData(Uri.parse("package:" + getApplication().getPackageName()));
                            startActivityForResult(intent, 101);
                        } catch (ActivityNotFoundException e) {
                            startActivityForResult(new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS"), 101);
                        }
                    })
                    .c();
        }
    }

    @Override
    public void showImageSourceDialog() {
        // The listener passed with the choice array is this activity, so a tap reaches onClick
        // with the item index.
        android.support.v7.app.c_2.a_2 builder = new android.support.v7.app.c_2.a_2(this);
        builder.a(R.string.create_profile_button_dialog)
                .c(R.array.photo_chooses, this);
        builder.b().show();
    }

    @Override
    public void showPasswordChanged() {
        ViewUtils.showMessage(toolbar, getString(R.string.profile_edit_password_success));
    }

    @Override
    public void setUserToInterface(User user) {
        // Each setText fires the field's watcher, so the presenter sees the loaded values as if
        // typed.
        editTextFirstName.setText(user.getFirstName());
        editTextLastName.setText(user.getLastName());
        editTextEmail.setText(user.getEmail());
        setPhone(user.getPhone());

        // Each cursor is moved to the end of its text, and only when that text is non-empty.
        if (!TextUtils.isEmpty(user.getFirstName())) {
            editTextFirstName.setSelection(user.getFirstName().length());
        }

        if (!TextUtils.isEmpty(user.getLastName())) {
            editTextLastName.setSelection(user.getLastName().length());
        }

        if (!TextUtils.isEmpty(user.getEmail())) {
            editTextEmail.setSelection(user.getEmail().length());
        }

        if (!TextUtils.isEmpty(user.getPhone())) {
            // The length comes from the displayed text because formatPhone may produce a string of
            // a different length than the raw phone.
            editTextPhone.setSelection(editTextPhone.getText().length());
        }

        textInputLayoutName.setHintAnimationEnabled(true);
        textInputLayoutLastName.setHintAnimationEnabled(true);
        textInputLayoutEmail.setHintAnimationEnabled(true);
        textInputLayoutPhone.setHintAnimationEnabled(true);

        // The avatar is loaded only when the user has one, so the default background stays in
        // place otherwise.
        if (!TextUtils.isEmpty(user.getAvatar())) {
            com.c.a.g_2.a(this).a(ImageUrls.createImageUrl(user.getAvatar())).a(new com.c.a.d.g_2[]{
                    new c.a.a.a.a_2(this, android.support.v4.a.b_2.c(this, R.color.white_two_photo_tint)),
                    new c.a.a.a.b_2(this)
            })
                    .a(new com.c.a.h.d_2<com.c.a.d.c.d_2, com.c.a.d.d.b.b_2>() {
                        @Override
                        public boolean a(final Exception e, final com.c.a.d.c.d_2 source,
                                         final com.c.a.h.b.j<com.c.a.d.d.b.b_2> target,
                                         final boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean a(final com.c.a.d.d.b.b_2 resource, final com.c.a.d.c.d_2 model,
                                         final com.c.a.h.b.j<com.c.a.d.d.b.b_2> target,
                                         final boolean isFromMemoryCache,
                                         final boolean isFirstResource) {
                            layoutPhoto.setBackgroundResource(R.drawable.avatar_circle);
                            return false;
                        }
                    }).a(imageViewBackground);
        }
    }

    private void setPhone(final String phone) {
        // A null or empty phone leaves whatever text the field already shows.
        if (!TextUtils.isEmpty(phone)) {
            editTextPhone.setText(PhoneUtils.formatPhone(phone));
        }
    }

    @Override
    public void startChangePasswordScreen() {
        startActivityForResult(PasswordEditActivity.getStartIntent(this), REQ_CHANGE_PASSWORD);
    }

    @Override
    public void onBackClick() {
        // Runs the default back handling directly; the toolbar arrow reaches it only through the
        // presenter.
        super.onBackPressed();
    }

    @Override
    public void setResultAndFinish(User user) {
        // The result must be set before finish so the caller receives the user under EXTRA_USER.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_USER, user);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showDialogChangeNumber() {
        android.support.v7.app.c_2.a_2 builder = new android.support.v7.app.c_2.a_2(this);
        builder.a(R.string.profile_edit_phone_edit_title);
        builder.b(R.string.profile_edit_phone_edit_message);
        builder.b(R.string.dialog_action_cancel, (dialogInterface, i) -> dialogInterface.dismiss());
        // The dialog is dismissed before the presenter is told to continue with the phone change.
        builder.a(R.string.dialog_action_ok, (dialogInterface, i) -> {
            dialogInterface.dismiss();
            profileEditPresenter.onChangePhoneConfirmed();
        });
        builder.b().show();
    }

    @Override
    public void showChangePhoneNumberScreen() {
        // The phone change screen gets the raw form of the displayed, formatted number.
        startActivityForResult(PhoneChangeActivity.createStartIntent(this,
                PhoneUtils.toRawPhone(editTextPhone.getText().toString())), REQ_CHANGE_PHONE);
    }

    @Override
    public void showChangePhoneNumberSuccessMessage() {
        ViewUtils.showMessage(toolbar, getString(R.string.profile_edit_change_phone_success));
    }
}
