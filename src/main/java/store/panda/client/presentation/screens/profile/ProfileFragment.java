/*
 * Shows the user's profile screen. It has a name and avatar header, a points button, a fixed menu
 * list, logout and retry buttons, and a flipper with loading, content and error states. The
 * fragment is a passive view for ProfilePresenter: it forwards lifecycle callbacks and clicks to
 * the presenter, and the presenter calls back the ProfileView methods to switch the flipper, fill
 * in the profile and counters, or open other screens. Menu rows carry integer types set in
 * buildMenuItems, and onMenuItemClicked maps each type back to a presenter call. Results from
 * screens started for a result come back through onActivityResult, which reloads the profile or
 * asks the host to show the catalog.
 */
package store.panda.client.presentation.screens.profile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import store.panda.client.R;
import store.panda.client.data.model.Achievement;
import store.panda.client.data.model.Counters;
import store.panda.client.data.model.InfoSection;
import store.panda.client.data.model.Price;
import store.panda.client.data.model.UserProfile;
import store.panda.client.data.remote.response.BonusMessage;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.contract.KeyValue;
import store.panda.client.presentation.screens.achievements.AchievementsActivity;
import store.panda.client.presentation.screens.addresses.addresslist.AddressListActivity;
import store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.sharepromocode.SharePromocodeActionBottomSheetFragment;
import store.panda.client.presentation.screens.bonuses.bonusInfo.screen.BonusInfoActivity;
import store.panda.client.presentation.screens.bonuses.promo.PromoActivity;
import store.panda.client.presentation.screens.chat.ChatActivity;
import store.panda.client.presentation.screens.creditcards.CreditCardsListActivity;
import store.panda.client.presentation.screens.discussions.container.DiscussionsHistoryActivity;
import store.panda.client.presentation.screens.help.help.main.HelpActivity;
import store.panda.client.presentation.screens.main.navigation.CatalogNavigationListener;
import store.panda.client.presentation.screens.main.navigation.LogoutListener;
import store.panda.client.presentation.screens.orders.order.screen.OrdersHistoryActivity;
import store.panda.client.presentation.screens.profile.adapter.MenuItem;
import store.panda.client.presentation.screens.profile.adapter.ProfileMenuItemsAdapter;
import store.panda.client.presentation.screens.profile.profileedit.ProfileEditActivity;
import store.panda.client.presentation.screens.reviews.myreviews.MyReviewsActivity;
import store.panda.client.presentation.util.FullNameFormatter;
import store.panda.client.presentation.util.PriceFormatter;
import store.panda.client.presentation.util.UiUtils;
import store.panda.client.presentation.views.AvaView;

public class ProfileFragment extends Fragment implements ProfileView {

    /**
     * ButterKnife.bind in onCreateView fills these and unbind in onDestroyView sets them to null,
     * so they may only be touched between those two calls.
     */
    @BindView (R.id.toolbar)             Toolbar        toolbar;
    @BindView (R.id.appBar)              AppBarLayout   appBar;
    @BindView (R.id.viewFlipper)         ViewFlipper    viewFlipper;
    @BindView (R.id.avaViewProfilePhoto) AvaView        avaViewProfilePhoto;
    @BindView (R.id.textViewProfileName) TextView       textViewProfileName;
    @BindView (R.id.buttonMyPoints)      TextView       buttonMyPoints;
    @BindView (R.id.buttonProfileOut)    Button         buttonProfileOut;
    @BindView (R.id.buttonRetry)         Button         buttonRetry;
    @BindView (R.id.textViewAppVersion)  TextView       textViewAppVersion;
    @BindView (R.id.recyclerViewMenuItems)  RecyclerView recyclerView;

    /**
     * nameFormatter and presenter are package-visible and never assigned in this class; they must
     * be set by the inject call in onActivityCreated before anything uses them.
     */
    FullNameFormatter nameFormatter;
    Unbinder          unbinder;
    ProfilePresenter  presenter;

    /**
     * Set by showCounters when the unread support message count is above zero, and passed to the
     * presenter on a Help tap to choose between the support chat and the help screen.
     */
    private boolean                    hasSupportMessages;
    private LogoutListener             logoutCallbacks;
    private CatalogNavigationListener  categoriesCallbacks;
    private ProgressDialog             progressDialog;
    /**
     * Full achievements list stored by showPromotedAchievements and handed on when the
     * achievements row is tapped; it stays null until a load returns achievements.
     */
    private List<Achievement>          achievements;
    private ProfileMenuItemsAdapter    menuItemsAdapter;
    /**
     * Kept from buildMenuItems so showCounters can set the counters of these two rows in place and
     * have the adapter redraw them.
     */
    private MenuItem                  discussionsItem;
    private MenuItem                  helpItem;


    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Both casts throw ClassCastException if the host activity does not implement these
        // listeners.
        logoutCallbacks = (LogoutListener) activity;
        categoriesCallbacks = (CatalogNavigationListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_profile, container, false);
        // The returned Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseDaggerActivity)getActivity()).activityComponent().inject(this);

        // Injection runs on the line before, so presenter is set by now, and the host must be a
        // BaseDaggerActivity or the cast fails. The view is attached before any click listener
        // below can reach the presenter.
        presenter.attachView(this);
        presenter.init();

        toolbar.setOnMenuItemClickListener(this::onToolbarMenuItemClick);
        // One dialog per view, reused by showProgressDialog and hideProgressDialog and dismissed
        // in onDestroyView.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.dialog_progress_message));

        buttonProfileOut.setOnClickListener(this::onLogoutClick);
        buttonRetry.setOnClickListener(this::onRetryClick);
        buttonMyPoints.setOnClickListener(this::onMyPointsClick);
        textViewAppVersion.setText(String.format(Locale.getDefault(), getString(R.string.profile_app_version),
                "1.30.1", 7553));

        // The rows must exist before the adapter is built. buildMenuItems also sets
        // discussionsItem and helpItem, which showCounters needs, and counters only start from
        // onStart, which runs after this method.
        List<MenuItem> menuItems = buildMenuItems();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        menuItemsAdapter = new ProfileMenuItemsAdapter(menuItems, this::onMenuItemClicked);
        recyclerView.setAdapter(menuItemsAdapter);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_white_three));
        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Returns true only for the edit action, so the toolbar treats that click as handled. That
     * action exists only after showContent inflates menu_change.
     */
    private boolean onToolbarMenuItemClick(android.view.MenuItem item) {
        if (item.getItemId() == R.id.action_change) {
            presenter.onChangeProfileClicked();
            return true;
        }
        return false;
    }

    private void onLogoutClick(View view) {
        presenter.logout();
    }

    private void onRetryClick(View view) {
        presenter.loadProfile();
    }

    private void onMyPointsClick(View v) {
        presenter.onMyPointsClicked();
    }

    // Item types are the ones assigned in buildMenuItems()
    private void onMenuItemClicked(MenuItem item){
        // Worked case: the Help row is built with type 5, so tapping it calls onHelpClicked with
        // the latest hasSupportMessages flag. The Orders row, type 6, is the one case that starts
        // its screen from here and not through the presenter. Any other type reaches default and
        // does nothing.
        switch (item.getType()){
            case 1:
                presenter.onAddressesClicked();
                break;
            case 2:
                presenter.onCreditCardsClicked();
                break;
            case 4:
                presenter.onMyReviewsClicked();
                break;
            case 3:
                presenter.onDiscussionsClicked();
                break;
            case 5:
                presenter.onHelpClicked(hasSupportMessages);
                break;
            case 6:
                // Orders are opened directly with request code REQ_OPEN_CATALOG. A RESULT_OK from
                // that screen switches the host to the catalog in onActivityResult.
                startActivityForResult(OrdersHistoryActivity.createStartIntent(getContext()), OrdersHistoryActivity.REQ_OPEN_CATALOG);
                break;
            case 7:
                // Passes the list last stored by showPromotedAchievements, which is null if no
                // load has returned achievements yet.
                presenter.onAchievementsClicked(achievements);
                break;
            case 8:
                presenter.onMyPromocodeClicked();
                break;
            case 0:
                presenter.onEnterPromocodeClicked();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter's onStart starts the counters stream and its onStop stops it, so counters
        // update only while the fragment is started.
        presenter.onStart();
    }

    @Override
    public void onStop() {
        // The presenter stops its counters before the fragment's own stop work runs.
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Order matters: the presenter is detached while the views are still bound, and the dialog
        // is dismissed so it does not outlive the view. Only then are the bound fields cleared.
        presenter.detachView();
        progressDialog.dismiss();
        unbinder.unbind();
        unbinder = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile is loaded on every resume, so returning from any other screen shows fresh
        // data.
        presenter.loadProfile();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 104 is the request code used by openProfileEdit. An OK result only re-reads the cached
        // user through reloadProfile, with the avatar animated.
        if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
            presenter.reloadProfile();
        }
        // 106 is the request code used by openPromo. An OK result runs the full load, which shows
        // the loading state again.
        if (requestCode == 106 && resultCode == Activity.RESULT_OK) {
            presenter.loadProfile();
        }
        // This is the result of the orders row started in onMenuItemClicked. An OK result makes
        // the host switch to the catalog.
        if (requestCode == OrdersHistoryActivity.REQ_OPEN_CATALOG && resultCode == Activity.RESULT_OK) {
            categoriesCallbacks.onOpenCatalogWithTabChange();
        }
    }

    @Override
    public void showLoading() {
        // Child 0 is the loading state. The guards here and in showContent and showError skip the
        // switch when that child is already shown.
        if (viewFlipper.getDisplayedChild() != 0) {
            viewFlipper.setDisplayedChild(0);
        }
    }

    @Override
    public void showContent() {
        if (viewFlipper.getDisplayedChild() != 1) {
            viewFlipper.setDisplayedChild(1);

            // This runs only when switching into content. The edit menu is cleared and inflated
            // once per switch, so items are not duplicated when showContent is called for both the
            // cached and the fetched profile.
            toolbar.getMenu().clear();
            toolbar.inflateMenu(R.menu.menu_change);
        }
    }

    @Override
    public void showError() {
        if (viewFlipper.getDisplayedChild() != 2) {
            viewFlipper.setDisplayedChild(2);
        }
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
    public void showErrorMessage(String error) {
        UiUtils.showMessage(viewFlipper, error);
    }

    @Override
    public void showProfile(UserProfile profile, KeyValue cartInfo, boolean animate) {
        textViewProfileName.setText(nameFormatter.formatFullName(profile.getFirstName(), profile.getLastName()));

        // A null or empty promocode leaves the adapter's current promocode as it is.
        if (!TextUtils.isEmpty(profile.getPromocode())) {
            menuItemsAdapter.updatePromocode(profile.getPromocode());
        }

        // animate is true only when reloadProfile calls this after a profile edit; it becomes
        // loadAvatar's third argument.
        loadAvatar(profile, animate);
    }

    @Override
    public void openProfileEdit() {
        // Request code 104 lets onActivityResult reload the profile when the edit screen returns
        // OK.
        startActivityForResult(ProfileEditActivity.getStartIntent(getContext()), 104);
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
    public void openMyReviews() {
        startActivity(MyReviewsActivity.createStartIntent(getContext()));
    }

    @Override
    public void openHelp() {
        startActivity(HelpActivity.Companion.createIntent(getContext()));
    }

    @Override
    public void onLoggedOut() {
        logoutCallbacks.onLogout();
    }

    @Override
    public void openBonusInfo() {
        startActivityForResult(BonusInfoActivity.createStartIntent(getContext()), 105);
    }

    @Override
    public void openPromo() {
        startActivityForResult(PromoActivity.createStartIntent(getContext()), 106);
    }

    @Override
    public void showSharePromocode(UserProfile profile) {
        // The sheet is built from the promocode message's title and text plus the user's
        // promocode.
        InfoSection section = profile.getPromocodeMessage();

        SharePromocodeActionBottomSheetFragment fragment = SharePromocodeActionBottomSheetFragment
                .newInstance(new BonusMessage(section.getTitle(), section.getText(), profile.getPromocode()));

        fragment.show(this.getFragmentManager(), "SharePromocodeActionBottomSheetFragment");
    }

    @Override
    public void openDiscussions() {
        startActivity(DiscussionsHistoryActivity.createStartIntent(getContext()));
    }

    @Override
    public void openSupportChat() {
        startActivity(ChatActivity.createStartIntentFaq(getActivity()));
    }

    @Override
    public void showPromotedAchievements(List<Achievement> promotedAchievements,
                  List<Achievement> achievements) {
        // The full list is kept for the achievements row; only the promoted ones go to the menu
        // adapter.
        this.achievements = achievements;
        menuItemsAdapter.updateAchievements(promotedAchievements);
    }

    @Override
    public void openAchievements(List<Achievement> achievements) {
        startActivity(AchievementsActivity.createStartIntent(getContext(), achievements));
    }

    @Override
    public void showSyncError() {
        UiUtils.showMessage(viewFlipper, getString(R.string.error_sync));
    }

    @Override
    public void showCounters(Counters counters) {
        // Points are wrapped in a Price with unit "POINT" and formatted by PriceFormatter with the
        // profile_points string.
        Price price = new Price(counters.getPoints(), "POINT");
        buttonMyPoints.setText(PriceFormatter.format(price, getContext(), getString(R.string.profile_points)));

        // Both counter rows are updated in place and redrawn one at a time.
        discussionsItem.setCounter(counters.getDiscussions());
        menuItemsAdapter.updateItem(discussionsItem);

        helpItem.setCounter(counters.getSupportMessages());
        menuItemsAdapter.updateItem(helpItem);

        // Worked case: an emission with 3 unread support messages sets this to true, so the next
        // Help tap opens the support chat; with 0 it opens the help screen.
        hasSupportMessages = counters.getSupportMessages() > 0;
    }

    /**
     * Builds the name passed to the avatar view. When the first name is null or empty, the first
     * name is passed as it is. Example: first name A and last name B give "A B".
     */
    private void loadAvatar(UserProfile profile, boolean withoutCache) {
        String firstName = profile.getFirstName();
        String fullName = !TextUtils.isEmpty(firstName) ? firstName.concat(" ").concat(profile.getLastName()) : firstName;
        avaViewProfilePhoto.loadAvatar(fullName, profile.getAvatar(), withoutCache);
    }

    /**
     * Sets the menu order from top to bottom and each row's type, which onMenuItemClicked switches
     * on: 7 achievements, 8 your promocode, 0 enter promocode, 6 orders, 4 reviews, 2 cards, 3
     * discussions, 1 addresses, 5 help. Changing a type here needs the matching case there.
     */
    private List<MenuItem> buildMenuItems() {
        List<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(7, R.drawable.ic_my_achievements, getString(R.string.profile_achievements)));
        items.add(new MenuItem(8, R.drawable.ic_my_promocode, getString(R.string.profile_your_promocode)));
        items.add(new MenuItem(0, R.drawable.ic_add_promocode, getString(R.string.unauthorized_enter_promocode )));
        items.add(new MenuItem(6, R.drawable.ic_my_orders, getString(R.string.profile_my_orders)));
        items.add(new MenuItem(4, R.drawable.ic_my_comments, getString(R.string.profile_reviews)));
        items.add(new MenuItem(2, R.drawable.ic_my_cards, getString(R.string.profile_cards)));
        discussionsItem = new MenuItem(3, R.drawable.ic_my_discussions, getString(R.string.profile_discussions));
        items.add(discussionsItem);
        items.add(new MenuItem(1, R.drawable.ic_my_addresses, getString(R.string.profile_addresses)));
        helpItem = new MenuItem(5, R.drawable.ic_faq, getString(R.string.profile_help));
        items.add(helpItem);

        return items;
    }
}
