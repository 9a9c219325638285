/*
 * Runs the registration screen. It collects first and last name, phone, email, password with
 * confirmation, and an optional avatar, and passes each to RegistrationPresenter, which answers
 * through the RegistrationView methods below. Single fields are checked when they lose focus. The
 * register button, or Done on the confirm field, sends the whole form to validateForm through
 * checkValid. The presenter can then open phone verification, whose result stores the confirmed
 * phone, token and session id and calls register, or it can call registerUser directly. The avatar
 * goes from a source dialog to a picker, then to the crop screen, and ends in cropUri; outPath and
 * cropUri are kept across recreation in the saved-state bundle.
 */
package ru.cynetro.jin.ui.loginandregistration.registration;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.base.phone.PhoneFormatter;
import ru.cynetro.jin.ui.loginandregistration.selectcallingcode.CallingCodesActivity;
import ru.cynetro.jin.ui.main.MainActivity;
import ru.cynetro.jin.ui.phoneverification.PhoneVerificationActivity;
import ru.cynetro.jin.util.DialogUtils;
import ru.cynetro.jin.util.IntentUtils;
import ru.cynetro.jin.util.SubscriptionUtils;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

public class RegistrationActivity extends BaseDaggerActivity implements RegistrationView {

    /**
     * These values match the item positions of R.array.photo_chooses, because clickListenerPhoto
     * switches on the tapped index: item 0 is the camera and item 1 is the device.
     */
    public static final int PICK_FROM_CAMERA = 0;
    public static final int PICK_FROM_DEVICE = 1;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.imageButtonPhoto) ImageButton imageButtonPhoto;
    @BindView(R.id.textInputLayoutName) TextInputLayout textInputLayoutName;
    @BindView(R.id.textInputLayoutLastname) TextInputLayout textInputLayoutLastname;
    @BindView(R.id.textViewCountryCode) TextView textViewCountryCode;
    /**
     * The phone number layout is bound from the view id textInputLayoutLogin.
     */
    @BindView(R.id.textInputLayoutLogin) TextInputLayout textInputLayoutPhoneNum;
    @BindView(R.id.textInputLayoutEmail) TextInputLayout textInputLayoutEmail;
    @BindView(R.id.textInputLayoutPass) TextInputLayout textInputLayoutPass;
    @BindView(R.id.textInputLayoutCofirmPass) TextInputLayout textInputLayoutCofirmPass;
    @BindView(R.id.buttonRegister) Button buttonRegister;
    @BindView(R.id.viewRootCreateProfile) LinearLayout viewRootCreateProfile;
    @BindView(R.id.layoutPhoto) ViewGroup layoutPhoto;
    @BindView(R.id.imageViewBackground) ImageView imageViewBackground;

    /**
     * showProgressDialog builds a new dialog each time, and hideProgressDialog dismisses the one
     * built most recently.
     */
    ProgressDialog progressDialog;
    @Inject RegistrationPresenter registrationPresenter;
    @Inject com.l.a.b_2 rxPermissions;
    /**
     * Created in onCreate and stopped in onDestroy; checkValid and showPhoneVerifyScreen read the
     * phone from it.
     */
    PhoneFormatter formatter;
    /**
     * Both pickers are built in clickListenerPhoto, or lazily in onActivityResult when the field
     * is null after the activity was recreated.
     */
    com.kbeanie.multipicker.a.b_2 imagePicker;
    com.kbeanie.multipicker.a.a_2 cameraImagePicker;

    /**
     * picUri is always rebuilt from outPath. outPath holds the camera output path or the chosen
     * gallery path. cropUri holds the cropped image, and null there means no avatar is sent.
     */
    Uri picUri;
    String outPath;
    Uri cropUri;
    /**
     * Set only by a successful verification result (request 10); checkValid reports to the
     * presenter whether it is non-null.
     */
    private String confirmedPhone;
    String libverifyToken;
    String libverifySessionId;
    /**
     * Kept current by the formatter listener and passed to validateForm as the completeness flag.
     */
    private boolean phoneNumberCompleted;
    g.l permissionSubscription;

    public static Intent createStartIntent(Context context) {
        return new Intent(context, RegistrationActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        // Binding must follow setContentView so the views exist, and injection must come before
        // attachView and every other presenter call below.
        ButterKnife.bind(this);
        activityComponent().inject(this);
        registrationPresenter.attachView(this);
        toolbar.setTitle(getString(R.string.create_profile_title));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        imageButtonPhoto.setOnClickListener(v -> registrationPresenter.onPhotoClick());

        // Errors are decided by the presenter only when focus leaves a field, not on each
        // keystroke.
        textInputLayoutName.getEditText().setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                String text = ((EditText) v).getText().toString();
                registrationPresenter.checkName(text);
            }
        });

        textInputLayoutLastname.getEditText().setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                String text = ((EditText) v).getText().toString();
                registrationPresenter.checkLastName(text);
            }
        });

        textInputLayoutEmail.getEditText().setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                String text = ((EditText) v).getText().toString();
                registrationPresenter.checkEmail(text);
            }
        });

        // Both password values are sent from either field so a mismatch can be checked; the first
        // argument is false here and true when leaving the confirm field.
        textInputLayoutPass.getEditText().setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                String pass = ((EditText) v).getText().toString();
                String confirmPass = textInputLayoutCofirmPass.getEditText().getText().toString();
                registrationPresenter.checkPassword(false, pass, confirmPass);
            }
        });

        textInputLayoutCofirmPass.getEditText().setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                String pass = textInputLayoutPass.getEditText().getText().toString();
                String confirmPass = ((EditText) v).getText().toString();
                registrationPresenter.checkPassword(true, pass, confirmPass);
            }
        });

        buttonRegister.setOnClickListener(v -> {
            checkValid();
        });

        // Done on the confirm field acts like the register button; other actions return false so
        // their default handling still runs.
        textInputLayoutCofirmPass.getEditText().setOnEditorActionListener((textView1, actionId, keyEvent) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                checkValid();
                handled = true;
            }
            return handled;
        });

        // The country code and mask are read from the presenter once, here. The listener copies
        // completeness into phoneNumberCompleted and shows formatter errors on the phone layout.
        formatter = new PhoneFormatter(textViewCountryCode, textInputLayoutPhoneNum.getEditText(),
                registrationPresenter.getCountryCode(), registrationPresenter.getPhoneMask(),
                new PhoneFormatter.FormatterListener() {
            @Override
            public void onPhoneCompletedChanged(boolean completed) {
                phoneNumberCompleted = completed;
            }

            @Override
            public void onPhoneError(String error) {
                textInputLayoutPhoneNum.setError(error);
            }
        });
        formatter.setPhone(registrationPresenter.getInitialPhone());
        formatter.start();

        textViewCountryCode.setOnClickListener(v -> registrationPresenter.onCountryCodeClick());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the formatter, releases the permission subscription and detaches the presenter,
        // which undoes the setup done in onCreate and checkPermission.
        formatter.stop();
        SubscriptionUtils.unsubscribe(permissionSubscription);
        registrationPresenter.detach();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys must match onRestoreInstanceState. The saved outPath is what a camera picker
        // rebuilt after recreation receives in onActivityResult.
        outState.putString("picker_path", outPath);
        outState.putParcelable("crop_uri", cropUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The saved path and crop result are restored; the crop screen opens only from a picker result.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("picker_path")) {
                outPath = savedInstanceState.getString("picker_path");
                // picUri is rebuilt only when a path was saved; cropUri is read even when absent
                // and may then be null.
                if (outPath != null) {
                    picUri = Uri.fromFile(new File(outPath));
                }
            }
            cropUri = savedInstanceState.getParcelable("crop_uri");
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored entirely, so a cancelled crop leaves the
        // previous cropUri and avatar in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // gallery picker result
                case 3111:
                    // If the activity was recreated while the gallery was open, the picker from
                    // clickListenerPhoto is gone, so it is rebuilt here with the same callback
                    // before the result is passed to it.
                    if (imagePicker == null) {
                        imagePicker = new com.kbeanie.multipicker.a.b_2(this);
                        imagePicker.a(galleryPickerCallback);
                    }
                    imagePicker.a(data);
                    break;
                // camera picker result
                case 4222:
                    // A rebuilt camera picker also gets the outPath restored from the bundle, so
                    // imagePickerCallback can still find the photo.
                    if (cameraImagePicker == null) {
                        cameraImagePicker = new com.kbeanie.multipicker.a.a_2(this);
                        cameraImagePicker.a(outPath);
                        cameraImagePicker.a(imagePickerCallback);
                    }
                    cameraImagePicker.a(data);
                    break;
                // crop result
                case 203:
                    // Each successful crop replaces cropUri. The chain ends on
                    // imageViewBackground; its second callback sets layoutPhoto's background to
                    // avatar_circle once a resource arrives, and both callbacks return false.
                    cropUri = CropImage.getActivityResult(data).b();
                    com.c.a.g_2.a(this).a(cropUri)
                            .a(new com.c.a.d.g_2[] {
                                    new c.a.a.a.a_2(this, android.support.v4.a.b_2.c(this, R.color.white_two_photo_tint)),
                                    new c.a.a.a.b_2(this)
                            }).a(new com.c.a.h.d_2<Uri, com.c.a.d.d.b.b_2>() {
                        @Override
                        public boolean a(Exception e, Uri model, com.c.a.h.b.j<com.c.a.d.d.b.b_2> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean a(com.c.a.d.d.b.b_2 resource, Uri model, com.c.a.h.b.j<com.c.a.d.d.b.b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            layoutPhoto.setBackgroundResource(R.drawable.avatar_circle);
                            return false;
                        }
                    })
                            .a(imageViewBackground);
                    break;
                // Request 10 comes from showPhoneVerifyScreen or showPhoneVerificationActivity.
                // All three extras are stored before register runs, because register sends them.
                case 10:
                    confirmedPhone = data.getStringExtra("ru.cynetro.jin.EXTRA.resultPhone");
                    libverifyToken = data.getStringExtra("ru.cynetro.jin.EXTRA.token");
                    libverifySessionId = data.getStringExtra("ru.cynetro.jin.EXTRA.sessionId");
                    register();
                    break;
                // Request 11 comes from showCountryCodeSelectScreen; the chosen code goes to the
                // presenter, which can echo it back through showSelectedCountryCode.
                case 11:
                    registrationPresenter.onCountryCodeSelected(data.getStringExtra("extra_country_code"));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reads every field again at call time, so edits made after validation are what gets sent. The
     * avatar is null when nothing was cropped.
     */
    private void register() {
        String firstName = textInputLayoutName.getEditText().getText().toString();
        String lastName = textInputLayoutLastname.getEditText().getText().toString();
        String email = textInputLayoutEmail.getEditText().getText().toString();
        String pass = textInputLayoutPass.getEditText().getText().toString();
        String confirmPass = textInputLayoutCofirmPass.getEditText().getText().toString();
        File avatar = cropUri != null ? new File(cropUri.getPath()) : null;
        registrationPresenter.sendRegistration(firstName, lastName, email, confirmedPhone, libverifyToken, libverifySessionId, pass, confirmPass, avatar);
    }

    /**
     * The last two arguments tell the presenter whether the formatter considers the number
     * complete and whether it was already verified (confirmedPhone non-null).
     */
    private void checkValid() {
        String firstName = textInputLayoutName.getEditText().getText().toString();
        String lastName = textInputLayoutLastname.getEditText().getText().toString();
        String email = textInputLayoutEmail.getEditText().getText().toString();
        String phone = formatter.getPhone();
        String pass = textInputLayoutPass.getEditText().getText().toString();
        String confirmPass = textInputLayoutCofirmPass.getEditText().getText().toString();
        registrationPresenter.validateForm(firstName, lastName, email, phone, pass, confirmPass, phoneNumberCompleted, confirmedPhone != null);
    }

    @Override
    public void showNameError() {
        textInputLayoutName.setError(getString(R.string.error_empty_field));
    }

    @Override
    public void showLastNameError() {
        textInputLayoutLastname.setError(getString(R.string.error_empty_field));
    }

    @Override
    public void showEmailError() {
        textInputLayoutEmail.setError(getString(R.string.login_error_email));
    }

    @Override
    public void showPhoneEnterError() {
        textInputLayoutPhoneNum.setError(getString(R.string.phone_change_format));
    }

    @Override
    public void showPasswordError() {
        textInputLayoutPass.setError(getString(R.string.login_error_password));
    }

    @Override
    public void showConfirmPasswordError() {
        textInputLayoutCofirmPass.setError(getString(R.string.login_error_password));
    }

    @Override
    public void showEquivalentPasswordsError() {
        // Unlike the other error setters, this one enables the error display explicitly before
        // setting the text.
        textInputLayoutCofirmPass.setErrorEnabled(true);
        textInputLayoutCofirmPass.setError(getString(R.string.create_profile_error_confirm_password));
    }

    @Override
    public void showProgressDialog() {
        progressDialog = DialogUtils.createProgressDialog(this, R.string.create_profile_dialog);
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.dismiss();
    }

    @Override
    public void hideErrorName() {
        textInputLayoutName.setError("");
    }

    @Override
    public void hideErrorLastname() {
        textInputLayoutLastname.setError("");
    }

    @Override
    public void hideErrorEmail() {
        textInputLayoutEmail.setError("");
    }

    @Override
    public void hidePhoneEnterError() {
        textInputLayoutPhoneNum.setError("");
    }

    @Override
    public void hideErrorPassword() {
        textInputLayoutPass.setError("");
    }

    @Override
    public void hideErrorConfirmPassword() {
        textInputLayoutCofirmPass.setError("");
    }

    @Override
    public void showImageSourceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The photo choice array and clickListenerPhoto are passed together, so a tapped item
        // reaches the listener as its index.
        builder.a(R.string.create_profile_button_dialog)
                .c(R.array.photo_chooses, clickListenerPhoto);
        AlertDialog alertDialog = builder.b();
        alertDialog.show();
    }

    @Override
    public void checkPermission() {
        // The granted flag received by the lambda is forwarded to onPermissionResult, and the
        // returned handle is stored so onDestroy can release it.
        permissionSubscription = rxPermissions.b(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .c(granted -> registrationPresenter.onPermissionResult(granted));
    }

    @Override
    public void showPickPhotoUnavaliableError() {
        // The snackbar appears only when Android says no rationale should be shown. Its action
        // opens this package's details page, or falls back to the general app list when no
        // activity handles that; request 101 reaches the default branch of onActivityResult.
        boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!showRationale) {
            Snackbar.make(toolbar, getString(R.string.create_profile_unavaliable_error), Snackbar.LENGTH_LONG)
                    .setAction(R.string.create_profile_settings, view -> {
                        try {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.parse("package:" + getApplication().getPackageName()));
                            startActivityForResult(intent, 101);
                        } catch (ActivityNotFoundException e) {
                            startActivityForResult(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS), 101);
                        }
                    })
                    .c();
        }
    }

    @Override
    public void showMainScreen() {
        Intent intent = MainActivity.createStartIntent(this, 4);
        IntentUtils.clearBackStack(intent);
        startActivity(intent);
    }

    @Override
    public void hideKeyboard() {
        ViewUtils.hideKeyboard(this);
    }

    @Override
    public void showCheckError(String message) {
        ViewUtils.showError(toolbar, message);
    }

    @Override
    public void showPhoneVerifyScreen() {
        // The phone is taken from the formatter as it stands now; the result comes back as request
        // 10.
        startActivityForResult(PhoneVerificationActivity.createStartIntent(this, formatter.getPhone()),
                10);
    }

    @Override
    public void registerUser() {
        register();
    }

    @Override
    public void showEmailOccupiedError() {
        textInputLayoutEmail.setError(getString(R.string.login_error_email_occupied));
    }

    @Override
    public void showPhoneOccupiedError() {
        textInputLayoutPhoneNum.setError(getString(R.string.login_error_phone_occupied));
    }

    @Override
    public void showRegistrationError(String message) {
        ViewUtils.showError(textInputLayoutPass, message);
    }

    @Override
    public void showCountryCodeSelectScreen() {
        startActivityForResult(CallingCodesActivity.createStartIntent(this), 11);
    }

    @Override
    public void showSelectedCountryCode(String code) {
        textViewCountryCode.setText(code);
    }

    /**
     * Same as showPhoneVerifyScreen except that the caller supplies the phone; it is not part of
     * RegistrationView.
     */
    public void showPhoneVerificationActivity(String phone) {
        startActivityForResult(PhoneVerificationActivity.createStartIntent(this, phone),
                10);
    }

    @Override
    public void setPhone(String initialPhone) {
        // Writes straight into the EditText and moves the cursor to the end. TextUtils.isEmpty
        // also covers null, where length() would throw.
        textInputLayoutPhoneNum.getEditText().setText(initialPhone);
        if (!TextUtils.isEmpty(initialPhone)) {
            textInputLayoutPhoneNum.getEditText().setSelection(initialPhone.length());
        }
    }

    /**
     * After either branch the dialog is cancelled; any other index only cancels it.
     */
    DialogInterface.OnClickListener clickListenerPhoto = (dialog, which) -> {
        switch (which) {
            case PICK_FROM_CAMERA:
                cameraImagePicker = new com.kbeanie.multipicker.a.a_2(this);
                cameraImagePicker.a(this.imagePickerCallback);
                // The returned value becomes outPath, which imagePickerCallback turns into picUri
                // and onSaveInstanceState keeps.
                outPath = cameraImagePicker.a();
                break;
            case PICK_FROM_DEVICE:
                imagePicker = new com.kbeanie.multipicker.a.b_2(this);
                imagePicker.a(this.galleryPickerCallback);
                imagePicker.a();
                break;
            default:
                break;
        }
        dialog.cancel();
    };

    /**
     * The camera callback ignores the list and uses outPath instead. It opens CropImage on picUri
     * from this activity, and case 203 reads the result back with CropImage.getActivityResult.
     * Picker errors are shown as a short snackbar.
     */
    com.kbeanie.multipicker.a.a.b_2 imagePickerCallback = new com.kbeanie.multipicker.a.a.b_2() {
        @Override
        public void onImagesChosen(List<com.kbeanie.multipicker.a.b.b_2> list) {
            picUri = Uri.fromFile(new File(outPath));
            CropImage.activity(picUri)
                    .setCropShape(CropImageView.CropShape.RECTANGLE)
                    .a(10, 10)
                    .a(true)
                    .a(R.color.light_grey_two)
                    .setScaleType(CropImageView.ScaleType.CENTER_CROP)
                    .a(RegistrationActivity.this);
        }

        @Override
        public void onError(String s) {
            Snackbar.make(imageButtonPhoto, s, Snackbar.LENGTH_SHORT).c();
        }
    };

    /**
     * Only the first chosen item is used. outPath is overwritten with its d() value, so camera and
     * gallery share one path field for the crop step, with the same crop settings as the camera
     * callback.
     */
    com.kbeanie.multipicker.a.a.b_2 galleryPickerCallback = new com.kbeanie.multipicker.a.a.b_2() {
        @Override
        public void onImagesChosen(List<com.kbeanie.multipicker.a.b.b_2> list) {
            outPath = list.get(0).d();
            picUri = Uri.fromFile(new File(outPath));
            CropImage.activity(picUri)
                    .setCropShape(CropImageView.CropShape.RECTANGLE)
                    .a(10, 10)
                    .a(true)
                    .a(R.color.light_grey_two)
                    .setScaleType(CropImageView.ScaleType.CENTER_CROP)
                    .a(RegistrationActivity.this);
        }

        @Override
        public void onError(String s) {
            Snackbar.make(imageButtonPhoto, s, Snackbar.LENGTH_SHORT).c();
        }
    };
}
