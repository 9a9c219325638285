/*
 * Shows the profile screen for a signed-out user and forwards each user action to
 * UnauthorisedProfilePresenter. The presenter calls back through the view methods here to open
 * login, registration, bonus info, help or chat, and to fill in counters and the sign-in prompt.
 * Views are bound in onCreateView, and injection and attachment happen in onActivityCreated.
 * Counters are refreshed between onStart and onStop, and onDestroyView unbinds the views before
 * detaching the presenter.
 */
package store.panda.client.presentation.screens.profile;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import store.panda.client.R;
import store.panda.client.data.model.Counters;
import store.panda.client.data.model.Price;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.screens.bonuses.bonusInfo.screen.BonusInfoActivity;
import store.panda.client.presentation.screens.chat.ChatActivity;
import store.panda.client.presentation.screens.help.help.main.HelpActivity;
import store.panda.client.presentation.screens.loginandregistration.login.LoginActivity;
import store.panda.client.presentation.screens.loginandregistration.registration.RegistrationActivity;
import store.panda.client.presentation.screens.profile.adapter.MenuItem;
import store.panda.client.presentation.screens.profile.adapter.ProfileMenuItemsAdapter;
import store.panda.client.presentation.util.PriceFormatter;

public class UnauthorizedProfileFragment extends Fragment implements UnauthorisedProfileView {

    /**
     * Set by the activity component in onActivityCreated, so it is still null in onCreateView.
     */
    UnauthorisedProfilePresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textViewAuthNeeded)
    TextView textViewAuthNeeded;
    @BindView(R.id.buttonUnauthorizedEnter)
    Button buttonUnauthorizedEnter;
    @BindView(R.id.buttonMyPoints)
    TextView buttonMyPoints;
    @BindView(R.id.textViewAppVersion)
    TextView textViewAppVersion;
    @BindView(R.id.textViewUnauthorizedMessagesCounter)
    TextView textViewUnauthorizedMessagesCounter;
    @BindView(R.id.recyclerViewMenuItems)
    RecyclerView recyclerView;

    Unbinder unbinder;

    private ProfileMenuItemsAdapter menuItemsAdapter;

    /**
     * Records whether the last counters passed to showProfile had any support messages. It is
     * handed to the presenter when the help item is tapped, and stays false until the first
     * showProfile call.
     */
    private boolean hasSupportMessages;
    /**
     * Created in buildMenuItems and kept, so showProfile can change its counter and hand the same
     * object back to the adapter.
     */
    private MenuItem helpItem;

    public static UnauthorizedProfileFragment newInstance() {
        return new UnauthorizedProfileFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unauthorized_profile, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((BaseDaggerActivity) getActivity()).activityComponent().inject(this);

        // Attaching first gives the presenter a view to call back during initialize.
        presenter.attachView(this);
        presenter.initialize();

        toolbar.inflateMenu(R.menu.create_user);
        toolbar.setOnMenuItemClickListener(this::onMenuItemSelected);
        buttonUnauthorizedEnter.setOnClickListener(this::onEnterClick);
        buttonMyPoints.setOnClickListener(this::onMyPointsClick);
        textViewAppVersion.setText(String.format(Locale.getDefault(),
                getString(R.string.profile_app_version),
                "1.30.1", Integer.valueOf(7553)));
        // Building the list here also assigns helpItem, and showProfile needs both it and
        // menuItemsAdapter. showProfile must therefore not be reached before this line has run.
        menuItemsAdapter = new ProfileMenuItemsAdapter(buildMenuItems(), new ProfileMenuItemsAdapter.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(MenuItem menuItem) {
                // 0: promo code item, 5: help item (see buildMenuItems)
                switch (menuItem.getType()) {
                    case 0:
                        presenter.onPromocodeClick();
                        break;
                    // Tapping help opens nothing here; it only passes the current
                    // hasSupportMessages flag to the presenter. Any other item type falls through
                    // the switch and does nothing.
                    case 5:
                        presenter.onMessagesAvailabilityChanged(hasSupportMessages);
                        break;
                }
            }
        });
        recyclerView.setAdapter(menuItemsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_white_three));
        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    /**
     * Returns true only for the create_user entry, to mark the click as handled. Any other item
     * returns false and counts as unhandled.
     */
    private boolean onMenuItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == R.id.create_user) {
            presenter.onRegisterClick();
            return true;
        }
        return false;
    }

    private void onEnterClick(View v) {
        presenter.onEnterClick();
    }

    private void onMyPointsClick(View v) {
        presenter.onMyPointsClick();
    }

    @Override
    public void onStart() {
        // Paired with resetCounter in onStop, so the counter is maintained only while the fragment
        // is started.
        presenter.updateCounter();
        super.onStart();
    }

    @Override
    public void onStop() {
        presenter.resetCounter();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field, so no view method may touch them until
        // onCreateView binds again.
        unbinder.unbind();
        unbinder = null;
        presenter.detachView();
    }

    @Override
    public void showLogin() {
        startActivity(LoginActivity.createStartIntent(getContext(), 0, null));
    }

    @Override
    public void showBonusInfo() {
        startActivity(BonusInfoActivity.createStartIntent(getActivity()));
    }

    @Override
    public void showPromocodeDialog() {
        // The yes button leads to the same presenter entry point as the enter button. The no
        // button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.unauthorized_enter_promocode)
                .setMessage(R.string.unauthorized_need_login_dialog_message)
                .setCancelable(true)
                .setPositiveButton(R.string.dialog_action_yes, (dialog, which) -> onPromocodeConfirmed(dialog, which))
                .setNegativeButton(R.string.dialog_action_no, null)
                .show();
    }

    private void onPromocodeConfirmed(DialogInterface dialog, int which) {
        presenter.onEnterClick();
    }

    @Override
    public void showHelp() {
        startActivity(HelpActivity.Companion.createIntent(getContext()));
    }

    @Override
    public void showProfile(Counters counters) {
        // For example, 3 support messages set the flag to true and show 3 on the help item, while
        // 0 clears the flag.
        hasSupportMessages = counters.getSupportMessages() > 0;
        helpItem.setCounter(counters.getSupportMessages());
        menuItemsAdapter.updateItem(helpItem);

        // Points are wrapped in a Price with the POINT code so that PriceFormatter can format
        // them, and the result fills the profile_points template.
        Price price = new Price(counters.getPoints(), "POINT");
        buttonMyPoints.setText(getString(R.string.profile_points, PriceFormatter.format(price, getActivity(), false)));
    }

    @Override
    public void showChat() {
        startActivity(ChatActivity.createStartIntentFaq(getActivity()));
    }

    @Override
    public void showRegistration() {
        startActivity(RegistrationActivity.createStartIntent(getActivity()));
    }

    @Override
    public void showAuthNeeded(String bonusAmount) {
        // Bolds the first occurrence of bonusAmount inside the formatted message. For "Sign in and
        // get 500 points" with bonusAmount "500", the span covers characters 16 to 19. If the
        // template already contains that text earlier, the earlier match is the one made bold.
        SpannableString spannableString = new SpannableString(
                getString(R.string.unauthorized_authorization_needed, bonusAmount));
        int startPos = spannableString.toString().indexOf(bonusAmount);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), startPos,
                startPos + bonusAmount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textViewAuthNeeded.setText(spannableString);
    }

    private List<MenuItem> buildMenuItems() {
        // Types 0 and 5 must match the cases in the click listener's switch. List order sets
        // display order, with the promo code item first.
        List<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(0, R.drawable.ic_add_promocode,
                getString(R.string.unauthorized_enter_promocode)));
        helpItem = new MenuItem(5, R.drawable.ic_faq,
                getString(R.string.profile_help));
        items.add(helpItem);
        return items;
    }
}
