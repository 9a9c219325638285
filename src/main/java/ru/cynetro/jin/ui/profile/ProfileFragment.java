/*
 * Runs the profile tab: it shows the user's name, avatar, points, notification badge and
 * promocode. Its entries open addresses, cards, notifications, reviews, support chat, FAQ, points
 * products and promo screens, and logout goes through the hosting activity. Every tap goes to the
 * injected presenter, which calls back into the view methods to render state or to navigate. A
 * ViewFlipper switches between content, edit-mode and error children. Three screens are started
 * for a result, and onActivityResult feeds the returned user, counters or success back to the
 * presenter; the profile is also reloaded on every resume.
 */
package ru.cynetro.jin.ui.profile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.Locale;

import javax.inject.Inject;

import ru.cynetro.jin.data.model.Price;
import ru.cynetro.jin.data.model.User;
import ru.cynetro.jin.data.model.UserCounters;
import ru.cynetro.jin.ui.addresses.addresslist.AddressListActivity;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.bonuses.promo.PromoActivity;
import ru.cynetro.jin.ui.chat.ChatActivity;
import ru.cynetro.jin.ui.creditcards.CreditCardsListActivity;
import ru.cynetro.jin.ui.main.listener.MainListener;
import ru.cynetro.jin.ui.productforpoints.ProductsForPointsActivity;
import ru.cynetro.jin.ui.profile.faq.screen.FaqActivity;
import ru.cynetro.jin.ui.profile.notifications.NotificationsActivity;
import ru.cynetro.jin.ui.profile.profileedit.ProfileEditActivity;
import ru.cynetro.jin.ui.reviews.myreviews.MyReviewsActivity;
import ru.cynetro.jin.util.ImageUrls;
import ru.cynetro.jin.util.PriceFormatter;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

public class ProfileFragment extends Fragment implements ProfileView {

    @BindView(R.id.textViewProfileName) TextView textViewProfileName;
    @BindView(R.id.textViewProfileAddresses) TextView textViewProfileAddresses;
    @BindView(R.id.textViewProfileCards) TextView textViewProfileCards;
    @BindView(R.id.textViewProfileNotifications) TextView textViewProfileNotifications;
    @BindView(R.id.textViewProfileReviews) TextView textViewProfileReviews;
    @BindView(R.id.textViewProfileSupport) TextView textViewProfileSupport;
    @BindView(R.id.textViewProfileFaq) TextView textViewProfileFaq;
    @BindView(R.id.buttonProfileOut) Button buttonProfileOut;
    @BindView(R.id.imageViewProfilePhoto) ImageView imageViewProfilePhoto;
    @BindView(R.id.buttonRetry) Button buttonRetry;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.textViewNotificationCounter) TextView textViewNotificationCounter;
    @BindView(R.id.textViewMessagesCounter) TextView textViewMessagesCounter;
    @BindView(R.id.buttonMyPoints) Button buttonMyPoints;
    @BindView(R.id.textViewAppVersion) TextView textViewAppVersion;
    @BindView(R.id.view_root_profile) ConstraintLayout viewRootProfile;
    @BindView(R.id.viewFlipper) ViewFlipper viewFlipper;
    @BindView(R.id.textViewEnterPromocode) TextView textViewEnterPromocode;
    @BindView(R.id.textViewPromocode) TextView textViewPromocode;

    @Inject ProfilePresenter presenter;

    Unbinder unbinder;
    MainListener listener;
    ProgressDialog progressDialog;
    /**
     * Last user set by the presenter; showCounters writes new counters into it so this cached
     * object stays current.
     */
    User profile;
    /**
     * Rebuilt by each showProfile that has a promocode and null until then, so showPromocodeDialog
     * needs such a call first.
     */
    AlertDialog promocodeDialog;

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement MainListener, otherwise this cast throws
        // ClassCastException.
        listener = (MainListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((BaseDaggerActivity) getActivity()).activityComponent().inject(this);

        // Injection above needs the host to be a BaseDaggerActivity; views are already bound in
        // onCreateView, so the presenter can use them once attached.
        presenter.attachView(this);

        toolbar.setTitle(R.string.tab_profile);
        // Only action_change is consumed; any other item returns false and is left unhandled here.
        toolbar.setOnMenuItemClickListener(item -> {
            boolean handled = true;
            switch (item.getItemId()) {
                case R.id.action_change:
                    presenter.onEditClicked();
                    break;
                default:
                    handled = false;
            }
            return handled;
        });

        // One dialog is kept for the life of the view; showProgress and hideProgress only show or
        // dismiss it.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.dialog_progress_message));

        textViewProfileAddresses.setOnClickListener(view -> presenter.onAddressesClicked());
        textViewProfileCards.setOnClickListener(view -> presenter.onCardsClicked());
        textViewProfileNotifications.setOnClickListener(view -> presenter.onNotificationsClicked());
        textViewProfileReviews.setOnClickListener(view -> presenter.onReviewsClicked());
        textViewProfileSupport.setOnClickListener(view -> presenter.onSupportClicked());
        textViewProfileFaq.setOnClickListener(view -> presenter.onFaqClicked());
        buttonProfileOut.setOnClickListener(view -> presenter.onLogoutClicked());
        // Retry on the error child reruns the same load that onResume starts.
        buttonRetry.setOnClickListener(view -> presenter.loadProfile());
        buttonMyPoints.setOnClickListener(view -> presenter.onMyPointsClicked());
        textViewPromocode.setOnClickListener(view -> presenter.onPromocodeClicked());
        textViewEnterPromocode.setOnClickListener(view -> presenter.onEnterPromocodeClicked());

        // The version format is filled with a fixed name and build number, not with values read
        // from the package.
        textViewAppVersion.setText(
                String.format(Locale.getDefault(),
                        getString(R.string.profile_app_version),
                        "1.8.0",
                        2116));
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the views are unbound. Open dialogs are dismissed so
        // they don't outlive the view's window.
        presenter.detachView();
        progressDialog.dismiss();
        if (promocodeDialog != null && promocodeDialog.isShowing()) {
            promocodeDialog.dismiss();
        }

        super.onDestroyView();
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, so changes made on other screens show when the user comes back.
        presenter.loadProfile();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 104 is the profile edit screen; on RESULT_OK with a User under
        // "ru.cynetro.jin.EXTRA.user" the presenter gets that user, and other results are ignored.
        if (requestCode == 104) {
            if (resultCode == Activity.RESULT_OK && data.getExtras() != null && data.getExtras().containsKey("ru.cynetro.jin.EXTRA.user")) {
                User user = data.getParcelableExtra("ru.cynetro.jin.EXTRA.user");
                presenter.updateProfile(user);
            }
        }
        else if(requestCode == 105) {
            // Request 105 is the points screen, which returns its UserCounters under
            // EXTRA_COUNTERS only when it had them.
            if(resultCode == Activity.RESULT_OK && data.getExtras() != null && data.getExtras().containsKey(ProductsForPointsActivity.EXTRA_COUNTERS)) {
                UserCounters counters = data.getParcelableExtra(ProductsForPointsActivity.EXTRA_COUNTERS);
                presenter.updateCounters(counters);
            }
        }
        else if(requestCode == 106) {
            // Request 106 is the promo screen; success only triggers a full reload and no data is
            // read.
            if(resultCode == Activity.RESULT_OK) {
                presenter.loadProfile();
            }
        }
    }

    /**
     * Children 0, 1 and 2 of the flipper are content, edit mode and error; each show method
     * switches only when a different child is on screen.
     */
    @Override
    public void showContent() {
        if (viewFlipper.getDisplayedChild() != 0) {
            viewFlipper.setDisplayedChild(0);
        }
    }

    @Override
    public void showEditMode() {
        if(viewFlipper.getDisplayedChild() != 1) {
            viewFlipper.setDisplayedChild(1);
            // The menu is swapped for menu_change only when entering edit mode; showContent and
            // showErrorState leave the menu as it is.
            toolbar.getMenu().clear();
            toolbar.inflateMenu(R.menu.menu_change);
        }
    }

    @Override
    public void showErrorState() {
        if (viewFlipper.getDisplayedChild() != 2) {
            viewFlipper.setDisplayedChild(2);
        }
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void showError(String message) {
        ViewUtils.showMessage(viewFlipper, message);
    }

    @Override
    public void showProfile(User user) {
        StringBuilder sbFullName = new StringBuilder();
        // Both parts empty gives the placeholder. Otherwise null parts become empty and a space
        // goes between them only when both are non-empty. So "Ann" with no last name gives "Ann",
        // and no first name with "Lee" gives "Lee" with no leading space.
        if (TextUtils.isEmpty(user.getFirstName()) && TextUtils.isEmpty(user.getLastName())) {
            sbFullName.append(getString(R.string.profile_empty_name));
        } else {
            sbFullName.append(user.getFirstName() != null ? user.getFirstName() : "");
            if (!TextUtils.isEmpty(sbFullName) && !TextUtils.isEmpty(user.getLastName())) {
                sbFullName.append(' ');
            }
            sbFullName.append(user.getLastName() != null ? user.getLastName() : "");
        }
        textViewProfileName.setText(sbFullName);

        if(!TextUtils.isEmpty(user.getPromocode())) {
            SpannableString promocodeString = new SpannableString(getString(R.string.profile_promocode, user.getPromocode()));
            // Both spans cover the last promocode.length() characters, which relies on the
            // formatted text ending with the code; a 20-character text with a 6-character code is
            // spanned from 14 to 20.
            promocodeString.setSpan(
                    new UnderlineSpan(),
                    promocodeString.length() - user.getPromocode().length(),
                    promocodeString.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            promocodeString.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            presenter.onPromocodeClicked();
                        }
                    },
                    promocodeString.length() - user.getPromocode().length(),
                    promocodeString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what lets the ClickableSpan receive taps on the code.
            textViewPromocode.setMovementMethod(LinkMovementMethod.getInstance());
            textViewPromocode.setVisibility(View.VISIBLE);
            textViewPromocode.setText(promocodeString);

            // The dialog states a fixed 200 points for the promocode, the same amount
            // sharePromocode writes into the shared text.
            Price pointsForPromocode = new Price(200F, "POINT");

            // The dialog is only built here and shown later by showPromocodeDialog; its
            // dialog_action_ok button dismisses it and its action_share button passes this user's
            // code to the presenter.
            promocodeDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.profile_promocode_dialog_title)
                    .setMessage(getString(R.string.profile_promocode_dialog_message,
                            PriceFormatter.format(pointsForPromocode, getActivity()),
                            PriceFormatter.format(user.getMinOrdersSumForPoints(), getActivity())))
                    .b(R.string.dialog_action_ok, (dialog, which) -> promocodeDialog.dismiss())
                    .a(R.string.action_share, (dialog, which) -> presenter.onSharePromocodeClicked(user.getPromocode()))
                    .b();
        }
        else {
            // Without a promocode the line is hidden; a dialog built for an earlier user is kept.
            textViewPromocode.setVisibility(View.GONE);
        }

        // An empty avatar path shows the bundled default. Otherwise the path goes through
        // ImageUrls.buildUrl into the com.c.a.g_2 chain, with the same default drawable, targeting
        // imageViewProfilePhoto.
        if (TextUtils.isEmpty(user.getAvatar())) {
            imageViewProfilePhoto.setImageResource(R.drawable.ava_profil);
        } else {
            com.c.a.g_2.a(this)
                    .a(ImageUrls.buildUrl(user.getAvatar()))
                    .h()
                    .a(AppCompatResources.getDrawable(getContext(), R.drawable.ava_profil))
                    .a(new com.c.a.d.g_2[]{
                            new c.a.a.a.b_2(getActivity())
                    })
                    .a(imageViewProfilePhoto);
        }
    }

    @Override
    public void setProfile(User user) {
        profile = user;
    }

    @Override
    public void openProfileEdit() {
        // Request code 104 routes the edited user back through onActivityResult.
        startActivityForResult(ProfileEditActivity.getStartIntent(getContext()), 104);
    }

    @Override
    public void resetAvatar() {
        imageViewProfilePhoto.setImageResource(R.drawable.ava_profil);
    }

    @Override
    public void openAddresses() {
        startActivity(AddressListActivity.getStartIntent(getContext(), 0));
    }

    @Override
    public void openCreditCards() {
        startActivity(CreditCardsListActivity.getStartIntent(getContext()));
    }

    @Override
    public void openNotifications() {
        startActivity(NotificationsActivity.createStartIntent(getContext()));
    }

    @Override
    public void openReviews() {
        startActivity(MyReviewsActivity.createStartIntent(getContext()));
    }

    @Override
    public void openChat() {
        startActivity(ChatActivity.getStartIntent(getContext()));
    }

    @Override
    public void openFaq() {
        startActivity(FaqActivity.getStartIntent(getContext()));
    }

    @Override
    public void logout() {
        listener.onLogout();
    }

    @Override
    public void openProductsForPoints() {
        // Request code 105 brings back the counters returned by the points screen.
        startActivityForResult(ProductsForPointsActivity.createStartIntent(getActivity()), 105);
    }

    @Override
    public void openPromo() {
        // Request code 106 makes a successful promo screen reload the profile.
        startActivityForResult(PromoActivity.createStartIntent(getContext()), 106);
    }

    @Override
    public void showPromocodeDialog() {
        promocodeDialog.show();
    }

    @Override
    public void sharePromocode(String promocode) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // The fixed amount 200 also picks the plural form, giving "200 <plural for 200>".
        String points = 200 + " " + getResources().getQuantityText(R.plurals.product_points_plurals, 200);
        // The text is the formatted promocode message, a newline, then a store page link built
        // from this app's package name.
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                getString(R.string.profile_promocode_share, promocode, points) + "\n" +
                Uri.parse("https://play.google.com/store/apps/details?id=" + getContext().getPackageName() + "&hl=ru"));
        // A chooser makes the user pick the target app each time.
        startActivity(Intent.createChooser(sendIntent, getString(R.string.profile_promocode_share_title)));
    }

    @Override
    public void showCounters(UserCounters counters) {
        // Updates the cached profile only if one was set; counters itself must be non-null for the
        // lines below.
        if (profile != null) {
            profile.setCounters(counters);
        }

        Price price = new Price(counters.getPoints(), "POINT");
        // Points are formatted as a Price with currency "POINT", the same way the promocode dialog
        // formats its 200 points.
        buttonMyPoints.setText(getString(R.string.profile_points, PriceFormatter.format(price, getActivity())));

        // The badge shows only for a positive count; INVISIBLE keeps its layout space, unlike
        // GONE.
        if (counters.getNotifications() > 0) {
            textViewNotificationCounter.setVisibility(View.VISIBLE);
            textViewNotificationCounter.setText(String.valueOf(counters.getNotifications()));
        } else {
            textViewNotificationCounter.setVisibility(View.INVISIBLE);
        }
    }
}
