/*
 * Runs the profile editing screen as the view side of a presenter pair. User actions and field
 * edits go to ProfileEditPresenter, which calls back through the ProfileEditView methods to fill
 * the fields, show errors, toggle the save button and open other screens. A new avatar goes from
 * the source dialog through a camera or gallery picker into onImagesChosen, then to the crop
 * screen; the crop result URI is kept in cropUri and sent as a File on save. Phone and password
 * changes run in separate activities started for result, and their results come back through
 * onActivityResult. The picker paths are kept across recreation through the saved instance state.
 */
package store.panda.client.presentation.screens.profile.profileedit;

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
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import rx.Subscription;

import java.io.File;
import java.util.List;

import store.panda.client.R;
import store.panda.client.data.model.UserProfile;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.analytics.common.Parameter;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.screens.profile.passwordedit.PasswordEditActivity;
import store.panda.client.presentation.screens.profile.phonechange.PhoneChangeActivity;
import store.panda.client.presentation.util.DialogUtils;
import store.panda.client.presentation.util.ImageLoader;
import store.panda.client.presentation.util.PhoneNumberFormatter;
import store.panda.client.presentation.util.PhoneUtils;
import store.panda.client.presentation.util.ScrollElevationListener;
import store.panda.client.presentation.util.SubscriptionUtils;
import store.panda.client.presentation.util.UiUtils;

/**
 * The activity is its own listener for the image source dialog and its own callback for both
 * pickers, so picker output arrives at onImagesChosen or onError here.
 */
public class ProfileEditActivity extends BaseDaggerActivity implements DialogInterface.OnClickListener, ImagePickerCallback, ProfileEditView, PhoneNumberFormatter.PhoneVerificationListener {
	/**
	 * Request code for the password screen, matched in onActivityResult.
	 */
	public static final int REQ_CHANGE_PASSWORD = 105;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.scrollView)
	ScrollView scrollView;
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
	@BindView(R.id.textInputLayoutEmail)
	TextInputLayout textInputLayoutEmail;
	@BindView(R.id.editTextEmail)
	EditText editTextEmail;
	@BindView(R.id.layoutPhoto)
	ViewGroup layoutPhoto;
	@BindView(R.id.editTextLogin)
	EditText editTextPhone;
	@BindView(R.id.textViewCountryCode)
	TextView textViewCountryCode;
	@BindView(R.id.imageViewBackground)
	ImageView imageViewBackground;
	@BindView(R.id.buttonChangePassword)
	Button buttonChangePassword;
	@BindView(R.id.buttonSave)
	Button buttonSave;
	/**
	 * Never assigned in this class, so it must already be set when onCreate calls attachView right
	 * after inject(this).
	 */
	ProfileEditPresenter profileEditPresenter;
	/**
	 * Built in onCreate and dismissed again in onDestroy.
	 */
	ProgressDialog progressDialog;
	/**
	 * Never assigned in this class and used only by checkPermission.
	 */
	RxPermissions rxPermissions;
	/**
	 * Request code for the phone change screen, used by showChangePhoneNumberScreen and matched in
	 * onActivityResult.
	 */
	private static final int REQ_CHANGE_PHONE = 2;
	/**
	 * These are the item indices of R.array.photo_chooses as passed to onClick.
	 */
	public static final int PICK_FROM_CAMERA = 0;
	public static final int PICK_FROM_DEVICE = 1;
	/**
	 * Save button opacity when enabled and when disabled, set by changeSaveButtonState.
	 */
	public static final float NO_ALPHA = 1.0F;
	public static final float HALF_ALPHA = 0.5F;
	/**
	 * Created in onClick for the camera choice, or rebuilt in onActivityResult when the activity
	 * was recreated in between.
	 */
	private CameraImagePicker cameraImagePicker;
	private ImagePicker imagePicker;
	Subscription permissionSubscription;
	/**
	 * Original path of the last chosen image. It is cleared when the crop result arrives, so a
	 * non-null value on restore means a crop was still pending.
	 */
	private String outPath;
	/**
	 * Camera output path returned by pickImage. It is needed to reinitialize a rebuilt camera
	 * picker.
	 */
	private String cameraPath;
	private Uri picUri;
	/**
	 * Result of the last finished crop; while null, save sends no image.
	 */
	private Uri cropUri;
	/**
	 * Handles phone number display. It is created and attached in onCreate with the presenter's
	 * country code, and detached in onDestroy.
	 */
	private PhoneNumberFormatter formatter;
	/**
	 * Kept so onDestroy can remove the same listener instance it added.
	 */
	private ViewTreeObserver.OnScrollChangedListener onScrollChangedListener;

	/**
	 * Records the analytics transition event each time an intent is built, whether or not it is
	 * then started.
	 */
	public static Intent getStartIntent(Context context) {
		Analytics.trackEventWithVarargs(Analytics.AnalyticsAction.TRANSITION_TO_SETTINGS, new Parameter[0]);
		return new Intent(context, ProfileEditActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection runs before any use of profileEditPresenter or rxPermissions below.
		this.activityComponent().inject(this);
		this.setContentView(R.layout.activity_edit_profile);
		// Binding must follow setContentView so the views exist; every listener set below relies
		// on the bound fields.
		ButterKnife.bind(this);
		this.profileEditPresenter.attachView(this);
		// Loading starts right after attaching; the presenter fills the form through
		// setUserToInterface, which also installs the field listeners.
		this.profileEditPresenter.loadProfile();
		this.progressDialog = DialogUtils.createProgressDialog(this, this.getString(R.string.dialog_progress_message));
		this.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
		this.toolbar.setTitle(R.string.profile_edit_title);
		this.toolbar.setNavigationOnClickListener((v) -> {
			this.profileEditPresenter.onBackClick();
		});
		this.imageButtonPhoto.setOnClickListener((v) -> {
			this.profileEditPresenter.onChangePhotoClick();
		});
		this.buttonChangePassword.setOnClickListener((v) -> {
			this.profileEditPresenter.onChangePasswordClick();
		});
		this.buttonSave.setOnClickListener((v) -> {
			// The image is a File only when a crop finished in this activity instance; otherwise
			// null goes to the presenter.
			File image = null;
			if(this.cropUri != null) {
				image = new File(this.cropUri.getPath());
			}

			this.profileEditPresenter.saveProfile(this.editTextFirstName.getText().toString(), this.editTextLastName.getText().toString(), this.editTextEmail.getText().toString(), image);
		});
		// The formatter reads the country code and check session from the presenter once, at
		// creation.
		this.formatter = new PhoneNumberFormatter(this.textViewCountryCode, this.editTextPhone, this.profileEditPresenter.getCountryCode(), this.profileEditPresenter.getCheckSession(), this);
		this.formatter.attach();
		this.onScrollChangedListener = new ScrollElevationListener(this.scrollView, this.toolbar);
		this.scrollView.getViewTreeObserver().addOnScrollChangedListener(this.onScrollChangedListener);
	}

	@Override
	protected void onDestroy() {
		this.progressDialog.dismiss();
		this.editTextFirstName.setOnFocusChangeListener(null);
		this.editTextLastName.setOnFocusChangeListener(null);
		this.editTextEmail.setOnFocusChangeListener(null);
		this.formatter.detach();
		this.scrollView.getViewTreeObserver().removeOnScrollChangedListener(this.onScrollChangedListener);
		// permissionSubscription stays null unless checkPermission ran.
		SubscriptionUtils.unsubscribeSafely(this.permissionSubscription);
		// The presenter is detached last, after every view-side hook has been removed.
		this.profileEditPresenter.detachView();
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// outPath and the camera output path are stored. cropUri is not, so after recreation a save
		// sends no image until a new 203 result arrives.
		savedInstanceState.putString("picker_path", this.outPath);
		savedInstanceState.putString("camera_path", this.cameraPath);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Both keys are written together, so the presence of picker_path also means camera_path
		// was saved.
		if(savedInstanceState != null && savedInstanceState.containsKey("picker_path")) {
			this.cameraPath = savedInstanceState.getString("camera_path");
			this.outPath = savedInstanceState.getString("picker_path");
			// Example: a gallery image is chosen, then the screen rotates while the crop screen is
			// open. outPath was saved, so the crop is started again for the same file.
			if(this.outPath != null) {
				this.picUri = Uri.fromFile(new File(this.outPath));
				// This makes the same CropImage call as onImagesChosen with the restored picUri, but
				// with a different option chain.
				CropImage.activity(this.picUri).setGuidelines(CropImageView.Guidelines.ON).start(this);
			}
		}

		// Restoring runs before the superclass restore.
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled; a cancelled picker, crop or phone change leaves all fields
		// unchanged.
		if(resultCode == RESULT_OK) {
			if(requestCode == 4222) {
				// The picker is created only in onClick, so it is null here after recreation. It
				// is rebuilt with the restored camera output path before the result is passed to it.
				if(this.cameraImagePicker == null) {
					this.cameraImagePicker = new CameraImagePicker(this);
					this.cameraImagePicker.reinitialize(this.cameraPath);
					this.cameraImagePicker.setImagePickerCallback(this);
				}

				// submit hands the result to the picker, which reports back through onImagesChosen
				// or onError.
				this.cameraImagePicker.submit(data);
			} else if(requestCode == 3111) {
				if(this.imagePicker == null) {
					this.imagePicker = new ImagePicker(this);
					this.imagePicker.setImagePickerCallback(this);
				}

				// The gallery picker needs no saved path, so after recreation it is only rebuilt
				// and given the callback.
				this.imagePicker.submit(data);
			} else if(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
				this.cropUri = CropImage.getActivityResult(data).getUri();
				// Clearing outPath stops a later recreation from reopening the crop screen.
				this.outPath = null;
				ImageLoader.loadImageWithCallback(this.imageViewBackground, this.cropUri.getPath(), (bitmap, isLoaded) -> {
					// The circle background is set only once the image load reports back.
					this.layoutPhoto.setBackgroundResource(R.drawable.avatar_circle);
				});
			} else if(requestCode == REQ_CHANGE_PASSWORD) {
				this.profileEditPresenter.onPasswordChanged();
			} else if(requestCode == REQ_CHANGE_PHONE) {
				// The new number comes from the phone change screen's result extra. If the extra
				// is absent, null goes to the formatter.
				String newPhone = data.getStringExtra("ru.cynetro.jin.EXTRA.resultPhone");
				this.setPhone(newPhone);
				this.profileEditPresenter.onPhoneNumberChanged();
			}
		}

	}

	@Override
	public void onImagesChosen(List<ChosenImage> list) {
		// Only the first chosen image is used, so the list must hold at least one entry.
		this.outPath = list.get(0).getOriginalPath();
		this.picUri = Uri.fromFile(new File(this.outPath));
		// setAspectRatio(10, 10) together with setFixAspectRatio(true) locks the crop frame to a
		// square.
		CropImage.activity(this.picUri).setCropShape(CropImageView.CropShape.RECTANGLE).setAspectRatio(10, 10).setFixAspectRatio(true).setCropMenuCropButtonIcon(R.drawable.bg_create_profile_photo).setScaleType(CropImageView.ScaleType.CENTER_CROP).start(this);
	}

	@Override
	public void onError(String message) {
		UiUtils.showSnackbar(this.toolbar, message);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is the tapped item index of R.array.photo_chooses; any other value only closes the
		// dialog.
		switch(which) {
			case PICK_FROM_CAMERA:
				this.cameraImagePicker = new CameraImagePicker(this);
				this.cameraImagePicker.setImagePickerCallback(this);
				// The returned output path is kept so the picker can be rebuilt if the activity is
				// recreated before the photo returns.
				this.cameraPath = this.cameraImagePicker.pickImage();
				break;
			case PICK_FROM_DEVICE:
				this.imagePicker = new ImagePicker(this);
				this.imagePicker.setImagePickerCallback(this);
				this.imagePicker.pickImage();
		}

		// The dialog is closed after the picker is launched, whichever item was tapped.
		dialog.cancel();
	}

	@Override
	public void showProgressDialog() {
		this.progressDialog.show();
	}

	@Override
	public void hideProgressDialog() {
		this.progressDialog.dismiss();
	}

	@Override
	public void showTextError(String message) {
		UiUtils.showSnackbar(this.toolbar, message);
	}

	@Override
	public void showFirstNameEmptyError() {
		this.textInputLayoutName.setError(this.getString(R.string.error_empty_field));
	}

	@Override
	public void hideFirstNameError() {
		// An empty string rather than null is passed to clear the error.
		this.textInputLayoutName.setError("");
	}

	@Override
	public void showLastNameEmptyError() {
		this.textInputLayoutLastName.setError(this.getString(R.string.error_empty_field));
	}

	@Override
	public void hideLastNameError() {
		this.textInputLayoutLastName.setError("");
	}

	@Override
	public void showEmailEmptyError() {
		this.textInputLayoutEmail.setError(this.getString(R.string.error_empty_field));
	}

	@Override
	public void showEmailInvalidError() {
		this.textInputLayoutEmail.setError(this.getString(R.string.login_error_email));
	}

	@Override
	public void hideEmailError() {
		this.textInputLayoutEmail.setError("");
	}

	@Override
	public void checkPermission() {
		// Only the storage write permission is requested, and the grant result goes to the
		// presenter as a plain boolean.
		this.permissionSubscription = this.rxPermissions.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).subscribe((granted) -> {
			this.profileEditPresenter.onPhotoPermissionResult(granted.booleanValue());
		});
	}

	@Override
	public void showPickPhotoUnavaliableError() {
		// The snackbar appears only when the system says no rationale should be shown, which after
		// a denial means the user chose not to be asked again. Its action opens the app's
		// settings.
		if(!android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			Snackbar.make(this.toolbar, this.getString(R.string.create_profile_unavaliable_error), Snackbar.LENGTH_LONG).setAction(R.string.create_profile_settings, (view) -> {
				try {
					Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					intent.setData(Uri.parse("package:" + this.getApplication().getPackageName()));
					this.startActivityForResult(intent, 101);
				} catch (ActivityNotFoundException exception) {
					// If the app details screen cannot be opened, the general application list is
					// opened instead.
					this.startActivityForResult(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS), 101);
				}

			}).show();
		}

	}

	@Override
	public void showImageSourceDialog() {
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
		// Tapping an item calls this activity's onClick with the item index.
		builder.setTitle(R.string.create_profile_button_dialog).setItems(R.array.photo_chooses, this);
		builder.create().show();
	}

	@Override
	public void showPasswordChanged() {
		UiUtils.showSnackbar(this.toolbar, this.getString(R.string.profile_edit_password_success));
	}

	@Override
	public void setUserToInterface(UserProfile user) {
		this.editTextFirstName.setText(user.getFirstName());
		this.editTextLastName.setText(user.getLastName());
		this.editTextEmail.setText(user.getEmail());
		// The phone number goes through the formatter rather than straight into the field.
		this.setPhone(user.getPhone());
		// The cursor is placed at the end of each prefilled field. Empty or null values are
		// skipped, since TextUtils.isEmpty covers both.
		if(!TextUtils.isEmpty(user.getFirstName())) {
			this.editTextFirstName.setSelection(user.getFirstName().length());
		}

		if(!TextUtils.isEmpty(user.getLastName())) {
			this.editTextLastName.setSelection(user.getLastName().length());
		}

		if(!TextUtils.isEmpty(user.getEmail())) {
			this.editTextEmail.setSelection(user.getEmail().length());
		}

		this.textInputLayoutName.setHintAnimationEnabled(true);
		this.textInputLayoutLastName.setHintAnimationEnabled(true);
		this.textInputLayoutEmail.setHintAnimationEnabled(true);
		// The avatar is loaded only when the profile has one; otherwise the photo layout keeps its
		// default background.
		if(!TextUtils.isEmpty(user.getAvatar())) {
			ImageLoader.loadImageWithCallback(this.imageViewBackground, user.getAvatar(), (resource, isInstantResource) -> {
				this.layoutPhoto.setBackgroundResource(R.drawable.avatar_circle);
			});
		}

		// Listeners are added after the fields are filled, so the setText calls above send nothing
		// to the presenter.
		this.setListenersOnEditTexts();
	}

	@Override
	public void setPhone(String phone) {
		this.formatter.setPhoneNumber(phone);
	}

	private void setListenersOnEditTexts() {
		this.editTextFirstName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
				// Each keystroke sends the value with true, while losing focus sends it with
				// false. Both then report all three fields through onTextOrFocusChanged.
				ProfileEditActivity.this.profileEditPresenter.onFirstNameChanged(charSequence.toString(), true);
			}

			@Override
			public void afterTextChanged(Editable editable) {
				ProfileEditActivity.this.onTextOrFocusChanged();
			}
		});
		this.editTextFirstName.setOnFocusChangeListener((view, hasFocus) -> {
			if(!hasFocus) {
				this.profileEditPresenter.onFirstNameChanged(this.editTextFirstName.getText().toString(), false);
				this.onTextOrFocusChanged();
			}

		});
		this.editTextLastName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
				ProfileEditActivity.this.profileEditPresenter.onLastNameChanged(charSequence.toString(), true);
			}

			@Override
			public void afterTextChanged(Editable editable) {
				ProfileEditActivity.this.onTextOrFocusChanged();
			}
		});
		this.editTextLastName.setOnFocusChangeListener((view, hasFocus) -> {
			if(!hasFocus) {
				this.profileEditPresenter.onLastNameChanged(this.editTextLastName.getText().toString(), false);
				this.onTextOrFocusChanged();
			}

		});
		this.editTextEmail.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
				ProfileEditActivity.this.profileEditPresenter.onEmailChanged(charSequence.toString(), true);
			}

			@Override
			public void afterTextChanged(Editable editable) {
				ProfileEditActivity.this.onTextOrFocusChanged();
			}
		});
		this.editTextEmail.setOnFocusChangeListener((view, hasFocus) -> {
			if(!hasFocus) {
				this.profileEditPresenter.onEmailChanged(this.editTextEmail.getText().toString(), false);
				this.onTextOrFocusChanged();
			}

		});
		this.editTextEmail.setOnEditorActionListener((view, actionId, event) -> {
			// Done hides the keyboard and consumes the action; any other action is passed on.
			if(actionId == EditorInfo.IME_ACTION_DONE) {
				UiUtils.hideKeyboard(this);
				return true;
			} else {
				return false;
			}
		});
		// The phone field cannot take focus or be typed into. A tap on it or on the country code
		// goes to the presenter instead.
		this.editTextPhone.setFocusable(false);
		this.editTextPhone.setOnClickListener((view) -> {
			this.profileEditPresenter.onChangeNumberClick();
		});
		this.textViewCountryCode.setOnClickListener((view) -> {
			this.profileEditPresenter.onChangeNumberClick();
		});
	}

	@Override
	public void onPhoneVerificationStateChanged(boolean isValid) {
	}

	@Override
	public void onPhoneVerificationError(String error) {
	}

	public void showPhoneVerificationActivity(String phone) {
	}

	@Override
	public void showCountryCodeSelectScreen() {
	}

	@Override
	public void showSelectedCountryCode(String countryCode) {
	}

	@Override
	public void startChangePasswordScreen() {
		// The result comes back in onActivityResult under REQ_CHANGE_PASSWORD and is passed on as
		// onPasswordChanged.
		this.startActivityForResult(PasswordEditActivity.getStartIntent(this), REQ_CHANGE_PASSWORD);
	}

	@Override
	public void onBackClick() {
		// Calls the superclass back handling directly, not this class's onBackPressed.
		super.onBackPressed();
	}

	@Override
	public void setResultAndFinish() {
		Analytics.trackEventWithVarargs(Analytics.AnalyticsAction.ACTION_PROFILE_CHANGE_CONFIRM, new Parameter[0]);
		// RESULT_OK with an empty intent tells the caller the profile was saved.
		this.setResult(RESULT_OK, new Intent());
		this.finish();
	}

	@Override
	public void showDialogChangeNumber() {
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
		builder.setTitle(R.string.profile_edit_phone_edit_title);
		builder.setMessage(R.string.profile_edit_phone_edit_message);
		builder.setNegativeButton(R.string.dialog_action_cancel, (dialog, i) -> {
			dialog.dismiss();
		});
		// Only the OK button tells the presenter to go on with the phone change; cancel just
		// closes the dialog.
		builder.setPositiveButton(R.string.dialog_action_ok, (dialog, i) -> {
			dialog.dismiss();
			this.profileEditPresenter.onChangePhoneNumberClick();
		});
		builder.create().show();
	}

	@Override
	public void showChangePhoneNumberScreen() {
		String prev = null;
		// prev stays null when the phone field is empty; otherwise it is the normalized form of
		// the formatter's number.
		if(!this.editTextPhone.getText().toString().isEmpty()) {
			prev = PhoneUtils.normalizePhone(this.formatter.getFormattedNumber());
		}

		this.startActivityForResult(PhoneChangeActivity.createStartIntent(this, prev), REQ_CHANGE_PHONE);
	}

	@Override
	public void showChangePhoneNumberSuccessMessage() {
		UiUtils.showSnackbar(this.toolbar, this.getString(R.string.profile_edit_change_phone_success));
	}

	@Override
	public void showDefaultCountryCode(int countryCode) {
		// The numeric code is passed to the formatter as its decimal string, for example 7 becomes
		// "7".
		this.formatter.setCountryCodeValue(String.valueOf(countryCode));
	}

	@Override
	public void changeSaveButtonState(boolean enabled) {
		// The disabled state uses setClickable(false) with alpha 0.5. The enabled state restores
		// clicks and full opacity.
		this.buttonSave.setClickable(enabled);
		this.buttonSave.setAlpha(enabled?NO_ALPHA:HALF_ALPHA);
	}

	private void onTextOrFocusChanged() {
		// Sends the current text of all three fields together, whichever field changed.
		this.profileEditPresenter.onProfileFieldsChanged(this.editTextFirstName.getText().toString(), this.editTextLastName.getText().toString(), this.editTextEmail.getText().toString());
	}
}
