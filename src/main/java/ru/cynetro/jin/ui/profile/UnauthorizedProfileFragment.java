/*
 * Profile screen for a user who is not logged in. onCreateView inflates the layout, binds the view
 * fields and titles the toolbar; d then injects the presenter, attaches this view, fills the
 * points texts and wires every click and the menu item to a presenter call. The presenter answers
 * through the UnauthorizedView methods below, which start activities or show the promocode dialog,
 * while f unbinds the views and detaches the presenter. d reads the bound views, so onCreateView
 * must have run before it.
 */
package ru.cynetro.jin.ui.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.Locale;

import javax.inject.Inject;

import ru.cynetro.jin.data.model.Price;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.chat.ChatActivity;
import ru.cynetro.jin.ui.loginandregistration.login.LoginActivity;
import ru.cynetro.jin.ui.loginandregistration.registration.RegistrationActivity;
import ru.cynetro.jin.ui.productforpoints.ProductsForPointsActivity;
import ru.cynetro.jin.ui.profile.faq.screen.FaqActivity;
import ru.cynetro.jin.util.PriceFormatter;

import store.panda.client.R;

public class UnauthorizedProfileFragment extends Fragment implements UnauthorizedView {
  @Inject
  UnauthorizedPresenter presenter;

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.textViewAuthNeeded)
  TextView textViewAuthNeeded;
  @BindView(R.id.buttonUnauthorizedEnter)
  Button buttonUnauthorizedEnter;
  @BindView(R.id.textViewUnauthorizedSupport)
  TextView textViewUnauthorizedSupport;
  @BindView(R.id.textViewUnauthorizedFAQ)
  TextView textViewUnauthorizedFAQ;
  @BindView(R.id.textViewEnterPromocode)
  TextView textViewEnterPromocode;
  @BindView(R.id.buttonMyPoints)
  TextView buttonMyPoints;
  @BindView(R.id.textViewAppVersion)
  TextView textViewAppVersion;

  /**
   * Returned by ButterKnife.bind and kept so f can clear the bound fields; null again after f.
   */
  Unbinder unbinder;

  public static UnauthorizedProfileFragment newInstance() {
    return new UnauthorizedProfileFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_unauthorized_profile, container, false);
    unbinder = ButterKnife.bind(this, view);

    toolbar.setTitle(getString(R.string.tab_profile));
    return view;
  }

  @Override
  public void d(Bundle savedInstanceState) {
    super.d(savedInstanceState);

    ((BaseDaggerActivity) k()).activityComponent().inject(this);

    presenter.attachView(this);

    setupPointsText();

    toolbar.a(R.menu.create_user);
    // Only the create_user item is handled and reported with true; any other item returns false
    // and is left unhandled.
    toolbar.setOnMenuItemClickListener(item -> {
          switch (item.getItemId()) {
            case R.id.create_user:
              presenter.onCreateUserClicked();
              return true;
          }

          return false;
        }
    );

    buttonUnauthorizedEnter.setOnClickListener(v -> presenter.onEnterClicked());

    textViewUnauthorizedSupport.setOnClickListener(v -> presenter.onSupportClicked());
    textViewUnauthorizedFAQ.setOnClickListener(v -> presenter.onFaqClicked());

    textViewEnterPromocode.setOnClickListener(v -> presenter.onEnterPromocodeClicked());
    buttonMyPoints.setOnClickListener(v -> presenter.onMyPointsClicked());

    // The profile_app_version format must take a string and then an integer, in that order, and is
    // formatted with the device's default locale.
    textViewAppVersion.setText(String.format(
        Locale.getDefault(),
        getString(R.string.profile_app_version),
        "1.8.0",
        2116)
    );
  }

  @Override
  public void f() {
    super.f();
    unbinder.unbind();
    unbinder = null;
    presenter.detachView();
  }

  /**
   * Both texts show the same formatted amount of 200 in the POINT currency. For the span: with a
   * 9-character first string ending in a 5-character points text and a 7-character needLogin, the
   * total is 9 + 1 + 7 = 17, so the span runs from 17 - 5 - 7 - 1 = 4 to 17 - 7 - 1 = 9, exactly
   * the points. A translation that puts the amount anywhere else moves the span onto other
   * characters.
   */
  private void setupPointsText() {
    String points = PriceFormatter.format(new Price(200f, "POINT"), k());
    buttonMyPoints.setText(getString(R.string.unauthorized_points_amount, points));

    String needLogin = getString(R.string.unauthorized_authorization_needed_end);
    SpannableStringBuilder serviceText = new SpannableStringBuilder(getString(R.string.unauthorized_authorization_needed, points));
    serviceText.append(" ").append(needLogin);
    // the points amount ends the first sentence, just before the separating space
    serviceText.setSpan(new TypefaceSpan("sans-serif-medium"), serviceText.length() - points.length() - needLogin.length() - 1, serviceText.length() - needLogin.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

    textViewAuthNeeded.setText(serviceText);
  }

  @Override
  public void openLogin() {
    startActivity(LoginActivity.createStartIntent(j(), 0, null));
  }

  @Override
  public void openChat() {
    startActivity(ChatActivity.getStartIntent(j()));
  }

  @Override
  public void openFaq() {
    startActivity(FaqActivity.getStartIntent(j()));
  }

  @Override
  public void openProductsForPoints() {
    startActivity(ProductsForPointsActivity.createStartIntent(k()));
  }

  @Override
  public void showPromocodeDialog() {
    // The listener given with dialog_action_yes calls presenter.onEnterClicked, the same call the
    // enter button makes, while dialog_action_no gets no listener.
    new AlertDialog.Builder(k())
        .a(R.string.unauthorized_enter_promocode)
        .b(R.string.unauthorized_need_login_dialog_message)
        .a(true)
        .a(R.string.dialog_action_yes, (dialog, which) -> presenter.onEnterClicked())
        .b(R.string.dialog_action_no, null)
        .c();
  }

  @Override
  public void openRegistration() {
    startActivity(RegistrationActivity.createStartIntent(k()));
  }
}
