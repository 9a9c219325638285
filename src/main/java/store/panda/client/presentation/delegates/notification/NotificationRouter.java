/*
 * Decides which activities open when a push notification is tapped, and returns a TaskStackBuilder
 * holding the target screen plus the screens beneath it. buildTaskStack reads the push's screen
 * key and walks an ordered if-else chain in which the first match wins, with a plain MainActivity
 * as the fallback. NotificationRedirectMapper supplies tags, currency and promocode, and
 * InsertionMapper builds the payload for insertion screens. The cached profile and AccountService
 * decide whether user-specific screens may open.
 */
package store.panda.client.presentation.delegates.notification;

import android.content.Context;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;

import store.panda.client.data.model.PushModel;
import store.panda.client.data.model.Tag;
import store.panda.client.data.model.UserProfile;
import store.panda.client.domain.mapping.InsertionMapper;
import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.ProfileRepository;
import store.panda.client.presentation.contract.ContactInfo;
import store.panda.client.presentation.screens.achievements.AchievementsActivity;
import store.panda.client.presentation.screens.bonuses.bonusInfo.screen.BonusInfoActivity;
import store.panda.client.presentation.screens.bonuses.promo.PromoActivity;
import store.panda.client.presentation.screens.chat.ChatActivity;
import store.panda.client.presentation.screens.insertionproducts.InsertionProductsActivity;
import store.panda.client.presentation.screens.main.MainActivity;
import store.panda.client.presentation.screens.orders.details.screen.OrderDetailsActivity;
import store.panda.client.presentation.screens.orders.order.screen.OrdersHistoryActivity;
import store.panda.client.presentation.screens.orders.protection.OrdersWithAvailableProtectionProlongationActivity;
import store.panda.client.presentation.screens.orders.track.sreen.OrderTrackActivity;
import store.panda.client.presentation.screens.product.product.screen.ProductActivity;
import store.panda.client.presentation.screens.shop.ShopActivity;
import store.panda.client.presentation.util.MainTab;

public class NotificationRouter {

  private final ProfileRepository profileManager;

  private final InsertionMapper insertionInteractor;

  private final AccountService featureManager;

  private final NotificationRedirectMapper redirectMapper;

  /**
   * Holds the screen keys that route to InsertionProductsActivity. It is filled once in the
   * constructor and only read after that.
   */
  private HashSet<String> insertionScreens = new HashSet<>();

  public NotificationRouter(
      ProfileRepository profileManager,
      InsertionMapper insertionInteractor,
      AccountService featureManager,
      NotificationRedirectMapper redirectMapper
  ) {
    super();
    this.profileManager = profileManager;
    this.insertionInteractor = insertionInteractor;
    this.featureManager = featureManager;
    this.redirectMapper = redirectMapper;
    insertionScreens.add("insertionProductOfAnHour");
    insertionScreens.add("insertionProductOfADay");
    insertionScreens.add("insertionTopProductsForPoints");
    insertionScreens.add("insertionFastDelivery");
    insertionScreens.add("insertionBestOffers");
  }

  /**
   * Returns the builder without starting it. A null pushModel leaves screenId null and validUser
   * false, so the call falls through to the !validUser branch and opens MainActivity. For the same
   * reason, later branches can call pushModel methods safely.
   */
  public TaskStackBuilder buildTaskStack(Context context, PushModel pushModel) {
    final UserProfile userProfile = this.profileManager.getCachedUser();
    // Only the "achievements" and "promocode" branches use this value. When it is false, those
    // pushes end on the default MainActivity.
    final boolean isProfileEnabled = featureManager.isProfileComplete();

    // A push without a user id is meant for anyone; otherwise it must match the cached user
    boolean validUser = false;
    String screenId = null;
    if (pushModel != null) {
      // For example, a push user id of "42" against a cached id of "7" gives false. An empty or
      // null push user id gives true even when no user is cached.
      validUser = TextUtils.isEmpty(pushModel.getUserID())
          || userProfile != null && TextUtils.equals(pushModel.getUserID(), userProfile.getId());
      screenId = pushModel.getScreen();
    }

    TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);

    // Every branch down to "category" is tested before the user check, so those screens open for
    // any recipient.
    if ("chat".equals(screenId)) {
      taskStackBuilder.addNextIntent(ChatActivity.createStartIntentFaq(context));
    } else if ("productsForPoints".equals(screenId)) {
      // addNextIntentWithParentStack adds the parents declared for MainActivity's component and
      // then the intent itself, so Back from BonusInfoActivity lands on the profile tab.
      taskStackBuilder
          .addNextIntentWithParentStack(MainActivity.createStartIntentNewTask(context, MainTab.TAB_PROFILE))
          .addNextIntent(BonusInfoActivity.createStartIntent(context));
    } else if ("product".equals(screenId)) {
      taskStackBuilder
          .addNextIntentWithParentStack(MainActivity.createStartIntentNewTask(context, MainTab.TAB_CATALOG))
          .addNextIntent(ProductActivity.createStartIntent(
              context,
              new ContactInfo.ContactInfoBuilder()
                  .setLastName(pushModel.getId())
                  .setFirstName(redirectMapper.getCurrency(pushModel))
                  .build()));
    } else if ("shop".equals(screenId) && pushModel.getId() != null) {
      // A shop push with a null id continues down the chain. It ends on MainActivity, or on
      // AchievementsActivity when it carries achievements for a matching user.
      taskStackBuilder
          .addNextIntentWithParentStack(MainActivity.createStartIntentNewTask(context, MainTab.TAB_CATALOG))
          .addNextIntent(ShopActivity.createStartIntent(context, pushModel.getId()));
    } else if ("category".equals(screenId)) {
      ArrayList<Tag> tags = redirectMapper.buildCategoryTags(pushModel);
      // Without redirect data the tag list is null, and the category push opens MainActivity with
      // no tags.
      if (tags != null) {
        taskStackBuilder.addNextIntentWithParentStack(
            MainActivity.createStartIntent(
                context, tags));
      } else {
        taskStackBuilder.addNextIntent(MainActivity.createStartIntent(context));
      }
    } else if (!validUser) {
      taskStackBuilder.addNextIntent(MainActivity.createStartIntent(context));
    } else if (pushModel.getAchievements() != null && !pushModel.getAchievements().isEmpty()) {
      // A non-empty achievements list wins over every later screen key. For example, a "cart" push
      // carrying achievements opens AchievementsActivity, not the cart tab.
      taskStackBuilder
          .addNextIntentWithParentStack(MainActivity.createStartIntentNewTask(context, MainTab.TAB_PROFILE))
          .addNextIntent(AchievementsActivity.createStartIntent(context, null, pushModel.getAchievements()));
    } else if ("cart".equals(screenId)) {
      taskStackBuilder.addNextIntent(MainActivity.createStartIntentNewTask(context, MainTab.TAB_CART));
    } else if ("favorite".equals(screenId)) {
      taskStackBuilder.addNextIntent(MainActivity.createStartIntentNewTask(context, MainTab.TAB_FAVOURITE));
    } else if ("order".equals(screenId)) {
      String orderId = pushModel.getId();
      if (!TextUtils.isEmpty(orderId)) {
        // The resulting stack is the profile tab, then order history, then order details, so Back
        // climbs through both screens. An empty id opens plain MainActivity instead.
        taskStackBuilder
            .addNextIntentWithParentStack(MainActivity.createStartIntentNewTask(context, MainTab.TAB_PROFILE))
            .addNextIntentWithParentStack(OrdersHistoryActivity.createStartIntent(context))
            .addNextIntent(OrderDetailsActivity.createStartIntent(context, orderId));
      } else {
        taskStackBuilder.addNextIntent(MainActivity.createStartIntent(context));
      }
    } else if ("protection".equals(screenId)) {
      taskStackBuilder
          .addNextIntentWithParentStack(MainActivity.createStartIntentNewTask(context, MainTab.TAB_PROFILE))
          .addNextIntentWithParentStack(OrdersHistoryActivity.createStartIntent(context))
          .addNextIntent(OrdersWithAvailableProtectionProlongationActivity.Companion.createIntent(context));
    } else if ("track".equals(screenId)) {
      String orderId = pushModel.getId();
      if (!TextUtils.isEmpty(orderId)) {
        // Opens the tracking screen alone, with no MainActivity beneath it. Without an order id it
        // falls back to order history.
        taskStackBuilder.addNextIntent(OrderTrackActivity.getStartIntent(context, orderId));
      } else {
        taskStackBuilder.addNextIntent(OrdersHistoryActivity.createStartIntent(context));
      }
    } else if (insertionScreens.contains(screenId)) {
      taskStackBuilder
          .addNextIntentWithParentStack(MainActivity.createStartIntentNewTask(context, MainTab.TAB_CATALOG))
          .addNextIntent(InsertionProductsActivity
              .createStartIntent(context, insertionInteractor.map(pushModel)));
    } else if ("achievements".equals(screenId) && isProfileEnabled) {
      taskStackBuilder
          .addNextIntentWithParentStack(MainActivity.createStartIntentNewTask(context, MainTab.TAB_PROFILE))
          .addNextIntent(AchievementsActivity.createStartIntent(context));
    } else if ("promocode".equals(screenId) && isProfileEnabled) {
      taskStackBuilder
          .addNextIntentWithParentStack(MainActivity.createStartIntentNewTask(context, MainTab.TAB_PROFILE))
          .addNextIntent(PromoActivity.createStartIntent(context, redirectMapper.getPromocode(pushModel)));
    } else {
      // Also reached by unknown keys, and by "achievements" or "promocode" while the profile is
      // incomplete.
      taskStackBuilder.addNextIntent(MainActivity.createStartIntent(context));
    }
    return taskStackBuilder;
  }
}
