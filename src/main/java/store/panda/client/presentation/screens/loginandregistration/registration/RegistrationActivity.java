/*
 * Runs the registration screen: it collects a first name, last name and phone number, plus an
 * optional cropped photo, and hands validation and network work to RegistrationPresenter, which
 * answers through the RegistrationView methods. Pressing register calls validateAndVerifyPhone.
 * Until a phone is confirmed, the presenter requests a code and then opens the verification screen
 * with request code 10. The result of that screen stores confirmedPhone, the token and the session
 * id, then calls register(). A photo is chosen through a storage-permission request, a
 * camera-or-gallery dialog, a picker and then a square cropper, and the resulting cropUri becomes
 * the avatar file. outPath and cropUri survive activity recreation through the saved instance
 * state.
 */
package store.panda.client.presentation.screens.loginandregistration.registration;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import rx.Subscription;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import store.panda.client.R;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.screens.loginandregistration.selectcallingcode.CountriesActivity;
import store.panda.client.presentation.screens.main.MainActivity;
import store.panda.client.presentation.screens.phoneverification.PhoneVerificationActivity;
import store.panda.client.presentation.util.DialogUtils;
import store.panda.client.presentation.util.ImageLoader;
import store.panda.client.presentation.util.MainTab;
import store.panda.client.presentation.util.PhoneNumberFormatter;
import store.panda.client.presentation.util.ScrollElevationListener;
import store.panda.client.presentation.util.SubscriptionUtils;
import store.panda.client.presentation.util.UiUtils;

public class RegistrationActivity extends BaseDaggerActivity implements RegistrationView {

    /**
     * Both values must match the item positions of R.array.photo_chooses, because
     * clickListenerPhoto switches on the index of the tapped item: index 0 opens the camera and
     * index 1 opens the gallery.
     */
    public static final int PICK_FROM_CAMERA = 0;
    public static final int PICK_FROM_DEVICE = 1;
    public static final int TOOLBAR_ELEVATION = 8;

    @Inject RegistrationPresenter registrationPresenter;
    @Inject RxPermissions rxPermissions;
    /**
     * Held so that onDestroy can cancel a permission request that is still pending.
     */
    Subscription permissionSubscription;
    private PhoneNumberFormatter formatter;

    public static Intent createStartIntent(final Context context) {
        return new Intent(context, RegistrationActivity.class);
    }

    @BindView (R.id.toolbar) Toolbar toolbar;
    @BindView (R.id.imageButtonPhoto) ImageButton imageButtonPhoto;
    @BindView (R.id.textInputLayoutName) TextInputLayout textInputLayoutName;
    @BindView (R.id.textInputLayoutLastname) TextInputLayout textInputLayoutLastname;
    @BindView (R.id.textViewCountryCode) TextView textViewCountryCode;
    @BindView (R.id.textInputLayoutLogin) TextInputLayout textInputLayoutPhoneNum;
    @BindView (R.id.buttonRegister) Button buttonRegister;
    @BindView (R.id.viewRootCreateProfile) LinearLayout viewRootCreateProfile;
    @BindView (R.id.layoutPhoto) ViewGroup layoutPhoto;
    @BindView (R.id.imageViewBackground) ImageView imageViewBackground;
    @BindView (R.id.scrollView) ScrollView scrollView;

    private CameraImagePicker cameraImagePicker;
    private ImagePicker imagePicker;
    private ProgressDialog progressDialog;
    /**
     * Path of the image being picked. The camera picker returns it from pickImage before the photo
     * exists, and the camera callback later reads it back. It is saved across recreation so that a
     * camera result arriving in a new instance can be matched to its file.
     */
    private String outPath;
    /**
     * File URI built from outPath and handed to the cropper as its source.
     */
    private Uri picUri;
    /**
     * Cropper output. A non-null value means the user has chosen a photo: register() sends it as
     * the avatar file, and it is saved and restored with the instance state.
     */
    private Uri cropUri;
    private ViewTreeObserver.OnScrollChangedListener onScrollChangedListener;

    /**
     * The three fields below are set only from the result of the verification screen. Once
     * confirmedPhone is non-null, checkValid reports the phone as verified and the presenter
     * registers directly.
     */
    private String confirmedPhone;
    private String libverifyToken;
    private String libverifySessionId;
    /**
     * Updated by the formatter listener each time the typed number becomes complete or incomplete;
     * it is passed to the presenter on submit.
     */
    private boolean phoneNumberCompleted;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        // Views are bound before the presenter is attached, because the setup below and
        // loadCallingCode touch the views and the formatter right away.
        ButterKnife.bind(this);
        activityComponent().inject(this);
        registrationPresenter.attachView(this);


        toolbar.setTitle(getString(R.string.create_profile_title));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(v -> RegistrationActivity.this.onBackPressed());
        onScrollChangedListener = new ScrollElevationListener(scrollView, toolbar);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(onScrollChangedListener);

        imageButtonPhoto.setOnClickListener(v -> registrationPresenter.onPhotoClick());

        textInputLayoutName.requestFocus();
        // Validates only when focus leaves the field, and uses the untrimmed text. "  " therefore
        // passes here, because it is not empty, but fails on submit, where the presenter trims it
        // to "".
        textInputLayoutName.getEditText().setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                final String name = ((EditText) v).getText().toString();
                registrationPresenter.validateName(name);
            }
        });
        textInputLayoutLastname.getEditText().setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                final String lastName = ((EditText) v).getText().toString();
                registrationPresenter.validateLastname(lastName);
            }
        });
        // Nothing is sent straight from the button: checkValid gathers the values and the
        // presenter decides whether to request a code or to register.
        buttonRegister.setOnClickListener(v -> checkValid());
        // Links the country-code label and the phone field, starting from the presenter's current
        // country code and check session. Its listener keeps phoneNumberCompleted current and
        // shows formatting errors on the phone field.
        formatter = new PhoneNumberFormatter(
                textViewCountryCode,
                textInputLayoutPhoneNum.getEditText(),
                registrationPresenter.getCountryCode(),
                registrationPresenter.getCheckSession(),
                new PhoneNumberFormatter.PhoneVerificationListener() {
                    @Override
                    public void onPhoneVerificationStateChanged(final boolean isCorrect) {
                        phoneNumberCompleted = isCorrect;
                    }

                    @Override
                    public void onPhoneVerificationError(final String error) {
                        textInputLayoutPhoneNum.setError(error);
                    }
                }
        );

        // The stored phone is set before attach(), so the formatter starts with that number
        // already in place.
        formatter.setPhoneNumber(registrationPresenter.getPhone());
        formatter.attach();
        textViewCountryCode.setOnClickListener(v -> registrationPresenter.showCountryPicker());
        // Must come after the formatter is built, because the presenter answers through setCode,
        // which writes into the formatter.
        registrationPresenter.loadCallingCode();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes each registration made in onCreate. detachView comes last, and the presenter's
        // onViewDetached then cancels its registration and code-request subscriptions.
        scrollView.getViewTreeObserver().removeOnScrollChangedListener(onScrollChangedListener);
        formatter.detach();
        SubscriptionUtils.unsubscribeSafely(permissionSubscription);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        registrationPresenter.detachView();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onRestoreInstanceState.
        outState.putString("picker_path", outPath);
        outState.putParcelable("crop_uri", cropUri);
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        // containsKey can be true while the stored value is null, which is why outPath is checked
        // again before picUri is rebuilt from the saved file.
        if (savedInstanceState != null &&
                savedInstanceState.containsKey("picker_path")) {
            outPath = savedInstanceState.getString("picker_path");
            if (outPath != null) {
                picUri = Uri.fromFile(new File(outPath));
            }
        }
        if (savedInstanceState != null) {
            // Reloading the tinted background means a photo cropped before recreation is still
            // shown afterwards.
            cropUri = savedInstanceState.getParcelable("crop_uri");
            if (cropUri != null) {
                ImageLoader.loadTintedImage(imageViewBackground, cropUri.getPath());
            }
        }
        // Runs after the photo fields are restored.
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Camera callback. It ignores the chosen-image list and builds the cropper source from
     * outPath, which comes from pickImage or from the restored state.
     */
    private ImagePickerCallback imagePickerCallback = new ImagePickerCallback() {
        @Override
        public void onImagesChosen(final List<ChosenImage> images) {
            picUri = Uri.fromFile(new File(outPath));
            // Aspect ratio 10:10 with setFixAspectRatio(true) forces a square crop. The cropper
            // returns through onActivityResult case 203.
            CropImage.activity(picUri)
                    .setCropShape(CropImageView.CropShape.RECTANGLE)
                    .setAspectRatio(10, 10)
                    .setFixAspectRatio(true)
                    .setCropMenuCropButtonIcon(R.color.light_grey_two)
                    .setScaleType(CropImageView.ScaleType.CENTER_CROP)
                    .start(RegistrationActivity.this);
        }

        @Override
        public void onError(final String message) {
            Snackbar.make(imageButtonPhoto, message, Snackbar.LENGTH_SHORT)
                    .show();

        }
    };

    /**
     * Gallery callback. It expects at least one chosen image, uses only the first, and overwrites
     * outPath with that image's original path before cropping.
     */
    private ImagePickerCallback galleryPickerCallback = new ImagePickerCallback() {
        @Override
        public void onImagesChosen(final List<ChosenImage> images) {
            outPath = images.get(0).getOriginalPath();
            picUri = Uri.fromFile(new File(outPath));
            CropImage.activity(picUri)
                    .setCropShape(CropImageView.CropShape.RECTANGLE)
                    .setAspectRatio(10, 10)
                    .setFixAspectRatio(true)
                    .setCropMenuCropButtonIcon(R.color.light_grey_two)
                    .setScaleType(CropImageView.ScaleType.CENTER_CROP)
                    .start(RegistrationActivity.this);
        }

        @Override
        public void onError(final String message) {
            Snackbar.make(imageButtonPhoto, message, Snackbar.LENGTH_SHORT)
                    .show();
        }
    };

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Results that are not RESULT_OK are ignored, so a cancelled verification or crop leaves
        // confirmedPhone and cropUri unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:
                    // phone verification finished
                    confirmedPhone = data.getStringExtra("ru.cynetro.jin.EXTRA.resultPhone");
                    libverifyToken = data.getStringExtra("ru.cynetro.jin.EXTRA.token");
                    libverifySessionId = data.getStringExtra("ru.cynetro.jin.EXTRA.sessionId");
                    // Registration starts as soon as verification returns, with no second tap
                    // needed.
                    register();
                    break;
                case 11:
                    // calling code picked
                    final String callingCode = data.getStringExtra("extra_country_code");
                    registrationPresenter.setCountryCode(callingCode);
                    break;
                case 4222:
                    // photo taken with the camera
                    if (cameraImagePicker == null) {
                        cameraImagePicker = new CameraImagePicker(this);
                        cameraImagePicker.reinitialize(outPath);
                        cameraImagePicker.setImagePickerCallback(imagePickerCallback);
                    }
                    cameraImagePicker.submit(data);
                    break;
                case 3111:
                    // photo picked from the gallery
                    if (imagePicker == null) {
                        imagePicker = new ImagePicker
                                (this);
                        imagePicker.setImagePickerCallback(galleryPickerCallback);
                    }
                    imagePicker.submit(data);
                    break;
                case 203:
                    // cropped photo
                    final CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    // Each crop replaces the previous cropUri, so only the latest photo is sent.
                    cropUri = result.getUri();
                    ImageLoader.loadTintedImage(imageViewBackground, cropUri.getPath());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reads the raw field text; the presenter trims and validates it again. The photo file is null
     * when nothing was cropped, and that null is passed on as is.
     */
    private void register() {
        final String name = textInputLayoutName.getEditText().getText().toString();
        final String lastName = textInputLayoutLastname.getEditText().getText().toString();
        final File photo = cropUri != null
                ? new File(cropUri.getPath())
                : null;
        registrationPresenter.register(name, lastName, confirmedPhone, libverifyToken, libverifySessionId, photo);
    }

    private void checkValid() {
        final String name = textInputLayoutName.getEditText().getText().toString();
        final String lastName = textInputLayoutLastname.getEditText().getText().toString();
        final String phone = formatter.getFormattedNumber();
        // The verified flag is just confirmedPhone != null. After verification, register() sends
        // confirmedPhone rather than the number currently in the field.
        registrationPresenter.validateAndVerifyPhone(name, lastName, phone, phoneNumberCompleted, confirmedPhone != null);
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
    public void showPhoneEnterError() {
        textInputLayoutPhoneNum.setError(getString(R.string.phone_change_format));
    }

    @Override
    public void showProgressDialog() {
        // Any dialog already showing is dismissed first, so repeated calls leave exactly one
        // visible.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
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
    public void hidePhoneEnterError() {
        textInputLayoutPhoneNum.setError("");
    }

    private DialogInterface.OnClickListener clickListenerPhoto = new DialogInterface.OnClickListener() {
        public void onClick(final DialogInterface dialog, final int which) {
            // which is the position of the tapped item; any other position only closes the dialog.
            switch (which) {
                case PICK_FROM_CAMERA:
                    cameraImagePicker = new CameraImagePicker(RegistrationActivity.this);
                    cameraImagePicker.setImagePickerCallback(imagePickerCallback);
                    // New pickers are created on each choice. The camera path is kept in outPath
                    // for imagePickerCallback and for the saved state.
                    outPath = cameraImagePicker.pickImage();
                    break;
                case PICK_FROM_DEVICE:
                    imagePicker = new ImagePicker(RegistrationActivity.this);
                    imagePicker.setImagePickerCallback(galleryPickerCallback);
                    imagePicker.pickImage();
                    break;
                default:
                    break;
            }
            dialog.cancel();
        }
    };

    @Override
    public void showImageSourceDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.create_profile_button_dialog)
                .setItems(R.array.photo_chooses, clickListenerPhoto);
        builder.create().show();
    }

    @Override
    public void checkPermission() {
        // The result, granted or not, goes to the presenter, which either opens the source dialog
        // or reports the error.
        permissionSubscription = rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> registrationPresenter.onPhotoPermissionResult(granted));
    }


    @Override
    public void showPickPhotoUnavaliableError() {
        // The snackbar appears only when the system would not show a rationale; in other cases
        // nothing is displayed. Its action opens the app's settings page so the user can grant the
        // permission there.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Snackbar.make(toolbar, getString(R.string.create_profile_unavaliable_error), Snackbar.LENGTH_LONG)
                    .setAction(R.string.create_profile_settings, v -> {
                        try {
                            //Open the specific App Info page:
                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.parse("package:" + getApplication().getPackageName()));
                            // Request code 101 has no case in onActivityResult; it falls into the
                            // default branch and nothing happens.
                            startActivityForResult(intent, 101);
                        } catch (ActivityNotFoundException e) {
                            //Open the generic Apps page:
                            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                            startActivityForResult(intent, 101);
                        }
                    })
                    .show();
        }
    }

    @Override
    public void showMainScreen() {
        // Opens the main screen as a new task on the profile tab.
        startActivity(MainActivity.createStartIntentNewTask(this, MainTab.TAB_PROFILE));
    }

    @Override
    public void hideKeyboard() {
        UiUtils.hideKeyboard(this);
    }

    @Override
    public void showCheckError(String error) {
        UiUtils.showSnackbar(toolbar,error);
    }

    @Override
    public void showPhoneVerifyScreen() {
        // Request code 10 matches the verification case in onActivityResult. The formatter's
        // current number is what gets verified.
        startActivityForResult(
                PhoneVerificationActivity.createStartIntent(this, formatter.getFormattedNumber()),
                10
        );
    }

    @Override
    public void registerUser() {
        // Called when the phone is already confirmed; it reuses the values stored from the
        // verification result.
        register();
    }

    @Override
    public void showPhoneOccupiedError() {
        textInputLayoutPhoneNum.setError(getString(R.string.login_error_phone_occupied));
    }

    @Override
    public void setCode(int code) {
        // The numeric calling code from country detection is handed to the formatter as text.
        formatter.setCountryCodeValue(String.valueOf(code));
    }

    @Override
    public void showRegistrationError(String error) {
        UiUtils.showSnackbar(buttonRegister, error);
    }

    @Override
    public void showCountryCodeSelectScreen() {
        // Request code 11 matches the country-code case in onActivityResult.
        startActivityForResult(CountriesActivity.Companion.createIntent(this), 11);
    }

    @Override
    public void showSelectedCountryCode(String country) {
        textViewCountryCode.setText(country);
    }

    public void showPhoneVerificationActivity(String phone) {
        // Uses the same request code 10 as showPhoneVerifyScreen, so its result takes the same
        // registration path.
        startActivityForResult(
                PhoneVerificationActivity.createStartIntent(this, phone),
                10
        );
    }

    @Override
    public void setPhone(String phone) {
        textInputLayoutPhoneNum.getEditText().setText(phone);
        // The cursor is moved to the end only for non-empty text.
        if (!TextUtils.isEmpty(phone)) {
            textInputLayoutPhoneNum.getEditText().setSelection(phone.length());
        }
    }

    @Override
    public void sendSuccessLoginBroadcastEvent() {
        // Sent in the presenter's success handler before the progress dialog closes and the main
        // screen opens.
        sendBroadcast(new Intent("store.panda.client.SUCCESS_LOGIN"));
    }
}
