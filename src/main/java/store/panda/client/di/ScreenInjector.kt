package store.panda.client.di

import store.panda.client.presentation.delegates.notification.receiver.NotificationsReceiverActivity
import store.panda.client.presentation.screens.achievements.AchievementsActivity
import store.panda.client.presentation.screens.achievements.dialog.AchievementDialogFragment
import store.panda.client.presentation.screens.addresses.addressdetail.AddressDetailActivity
import store.panda.client.presentation.screens.addresses.addressedit.AddressEditActivity
import store.panda.client.presentation.screens.addresses.addresslist.AddressListActivity
import store.panda.client.presentation.screens.addresses.changeaddress.ChangePurchaseAddressActivity
import store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.appreview.AppReviewActionBottomSheetFragment
import store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.getachievements.GetAchievementsActionBottomSheetFragment
import store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.leavereviews.LeaveReviewsActionBottomSheetFragment
import store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.sharepromocode.SharePromocodeActionBottomSheetFragment
import store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.social.SocialActionBottomSheetFragment
import store.panda.client.presentation.screens.bonuses.bonusInfo.screen.BonusInfoActivity
import store.panda.client.presentation.screens.bonuses.promo.PromoActivity
import store.panda.client.presentation.screens.brands.BrandCatalogActivity
import store.panda.client.presentation.screens.cartandordering.CartActivity
import store.panda.client.presentation.screens.cartandordering.CartFragment
import store.panda.client.presentation.screens.cartandordering.payment.PaymentActivity
import store.panda.client.presentation.screens.catalog.CatalogFragment
import store.panda.client.presentation.screens.categories.CategoriesActivity
import store.panda.client.presentation.screens.categories.CategoriesWithSuggestionsAndBrandsFragment
import store.panda.client.presentation.screens.chat.ChatActivity
import store.panda.client.presentation.screens.creditcards.CreditCardsListActivity
import store.panda.client.presentation.screens.creditcards.LinkCardActivity
import store.panda.client.presentation.screens.debug.DebugActivity
import store.panda.client.presentation.screens.delivery.DeliveryBottomSheetFragment
import store.panda.client.presentation.screens.discussions.container.DiscussionsHistoryActivity
import store.panda.client.presentation.screens.discussions.create.CreateDiscussionActivity
import store.panda.client.presentation.screens.discussions.create.info.DiscussionCreatedBottomSheetFragment
import store.panda.client.presentation.screens.discussions.item.DiscussionsListFragment
import store.panda.client.presentation.screens.discussions.show.ShowDiscussionActivity
import store.panda.client.presentation.screens.favourite.FavouriteFragment
import store.panda.client.presentation.screens.favourite.favouriteshops.FavouriteShopsFragment
import store.panda.client.presentation.screens.feature.FeatureDialogFragment
import store.panda.client.presentation.screens.filters.FiltersBottomSheetFragment
import store.panda.client.presentation.screens.gallery.GalleryActivity
import store.panda.client.presentation.screens.guarantee.InfoPageBottomSheetFragment
import store.panda.client.presentation.screens.help.help.details.PageDetailsFragment
import store.panda.client.presentation.screens.help.help.item.ItemsPagesFragment
import store.panda.client.presentation.screens.help.help.loading.LoadingPagesFragment
import store.panda.client.presentation.screens.help.help.main.HelpActivity
import store.panda.client.presentation.screens.help.help.root.RootPagesFragment
import store.panda.client.presentation.screens.help.search.HelpSearchActivity
import store.panda.client.presentation.screens.help.videoplayer.SimpleVideoPlayerActivity
import store.panda.client.presentation.screens.insertionproducts.InsertionProductsActivity
import store.panda.client.presentation.screens.loginandregistration.login.LoginActivity
import store.panda.client.presentation.screens.loginandregistration.loginonlyemail.LoginOnlyEmailActivity
import store.panda.client.presentation.screens.loginandregistration.registration.RegistrationActivity
import store.panda.client.presentation.screens.loginandregistration.restorepassword.RestorePasswordActivity
import store.panda.client.presentation.screens.loginandregistration.selectcallingcode.CountriesActivity
import store.panda.client.presentation.screens.main.MainActivity
import store.panda.client.presentation.screens.mainpage.MainCatalogFragment
import store.panda.client.presentation.screens.mainpage.reviewinmain.ReviewInMainBottomSheetFragment
import store.panda.client.presentation.screens.orders.details.confirm.ConfirmDiscussionBottomSheetFragment
import store.panda.client.presentation.screens.orders.details.lockeddiscussion.LockedDiscussionBottomSheetFragment
import store.panda.client.presentation.screens.orders.details.screen.OrderDetailsFragment
import store.panda.client.presentation.screens.orders.dialog.OrderSuccessBottomSheetFragment
import store.panda.client.presentation.screens.orders.order.decline.DeclineOrderBottomSheetFragment
import store.panda.client.presentation.screens.orders.order.delivery.ConfirmReviewOnDeliveryBottomSheetFragment
import store.panda.client.presentation.screens.orders.order.screen.OrdersHistoryActivity
import store.panda.client.presentation.screens.orders.order.screen.container.OrdersHistoryItemsFragment
import store.panda.client.presentation.screens.orders.order.screen.item.OrdersFragment
import store.panda.client.presentation.screens.orders.order.statuses.OrderStatusListBottomSheetFragment
import store.panda.client.presentation.screens.orders.postoffice.PostOfficeBottomSheetFragment
import store.panda.client.presentation.screens.orders.protection.OrdersWithAvailableProtectionProlongationActivity
import store.panda.client.presentation.screens.orders.protection.ProtectionInfoBottomSheetFragment
import store.panda.client.presentation.screens.orders.track.sreen.OrderTrackFragment
import store.panda.client.presentation.screens.phoneverification.PhoneVerificationActivity
import store.panda.client.presentation.screens.pictureviewer.FullscreenImageViewActivity
import store.panda.client.presentation.screens.product.product.pointslimit.PointsLimitBottomSheetFragment
import store.panda.client.presentation.screens.product.product.screen.ProductActivity
import store.panda.client.presentation.screens.product.product.screen.ProductFragment
import store.panda.client.presentation.screens.product.productdescription.ProductDescriptionBottomSheetFragment
import store.panda.client.presentation.screens.product.sizetable.item.SizeItemFragment
import store.panda.client.presentation.screens.product.sizetable.widget.ProductSizeBottomSheetFragment
import store.panda.client.presentation.screens.products.description.DescriptionBottomSheetFragment
import store.panda.client.presentation.screens.products.landing.LandingBottomSheetFragment
import store.panda.client.presentation.screens.products.screen.ProductsFragment
import store.panda.client.presentation.screens.profile.ProfileFragment
import store.panda.client.presentation.screens.profile.UnauthorizedProfileFragment
import store.panda.client.presentation.screens.profile.passwordedit.PasswordEditActivity
import store.panda.client.presentation.screens.profile.phonechange.PhoneChangeActivity
import store.panda.client.presentation.screens.profile.profileedit.ProfileEditActivity
import store.panda.client.presentation.screens.promobanner.PromoBannerDialogFragment
import store.panda.client.presentation.screens.reviews.confirmreview.ConfirmReviewBottomSheetFragment
import store.panda.client.presentation.screens.reviews.createreview.CreateReviewActivity
import store.panda.client.presentation.screens.reviews.myreviews.MyReviewsActivity
import store.panda.client.presentation.screens.reviews.productshopreviews.ProductOrShopReviewsActivity
import store.panda.client.presentation.screens.reviews.thanksforreview.ThanksForReviewBottomSheetFragment
import store.panda.client.presentation.screens.search.view.SearchFragment
import store.panda.client.presentation.screens.search.view.dashboard.DashBoardFragment
import store.panda.client.presentation.screens.search.view.search.SearchActivity
import store.panda.client.presentation.screens.shop.ShopActivity
import store.panda.client.presentation.screens.shop.ShopVerificationBottomSheetFragment
import store.panda.client.presentation.screens.splitnumber.SplitNumberActivity
import store.panda.client.presentation.screens.start.DifferentStartActivity
import store.panda.client.presentation.screens.web.WebActivity
import store.panda.client.presentation.util.diagnostic.DiagnosticActivity
import store.panda.client.presentation.views.reportReview.ReportReviewActionBottomSheetFragment
import store.panda.client.presentation.views.review.ReviewActionBottomSheetFragment

/**
 * Injection entry points for screens, one method per concrete activity or fragment class. Each
 * method takes the exact screen type and returns nothing, so any effect lands on the target passed
 * in. Instances come only from AppComponent.createScreenInjector, which requires an
 * ActivityModule, so only code that can supply one reaches these methods. Adding a screen means
 * adding a method here, and every class implementing this interface must then implement it or it
 * stops compiling. Methods follow the package paths of the screens; the order has no effect on
 * behaviour.
 */
interface ScreenInjector {

    /**
     * Every method is named inject plus the simple name of its parameter's class. A second screen
     * with the same simple name from another package would become an overload of the same method
     * name, so the name alone would no longer identify the screen. A subclass of a listed screen
     * still compiles against its parent's method; what that fills is decided by the
     * implementation, not here.
     */
    fun injectNotificationsReceiverActivity(target: NotificationsReceiverActivity)

    fun injectAchievementsActivity(target: AchievementsActivity)

    fun injectAchievementDialogFragment(target: AchievementDialogFragment)

    fun injectAddressDetailActivity(target: AddressDetailActivity)

    fun injectAddressEditActivity(target: AddressEditActivity)

    fun injectAddressListActivity(target: AddressListActivity)

    fun injectChangePurchaseAddressActivity(target: ChangePurchaseAddressActivity)

    fun injectAppReviewActionBottomSheetFragment(target: AppReviewActionBottomSheetFragment)

    fun injectGetAchievementsActionBottomSheetFragment(target: GetAchievementsActionBottomSheetFragment)

    fun injectLeaveReviewsActionBottomSheetFragment(target: LeaveReviewsActionBottomSheetFragment)

    fun injectSharePromocodeActionBottomSheetFragment(target: SharePromocodeActionBottomSheetFragment)

    fun injectSocialActionBottomSheetFragment(target: SocialActionBottomSheetFragment)

    fun injectBonusInfoActivity(target: BonusInfoActivity)

    fun injectPromoActivity(target: PromoActivity)

    fun injectBrandCatalogActivity(target: BrandCatalogActivity)

    fun injectCartActivity(target: CartActivity)

    fun injectCartFragment(target: CartFragment)

    fun injectPaymentActivity(target: PaymentActivity)

    fun injectCatalogFragment(target: CatalogFragment)

    fun injectCategoriesActivity(target: CategoriesActivity)

    fun injectCategoriesWithSuggestionsAndBrandsFragment(target: CategoriesWithSuggestionsAndBrandsFragment)

    fun injectChatActivity(target: ChatActivity)

    fun injectCreditCardsListActivity(target: CreditCardsListActivity)

    fun injectLinkCardActivity(target: LinkCardActivity)

    /**
     * DebugActivity and DiagnosticActivity are injected through the same interface as user-facing
     * screens, so removing either screen also means removing its method here and in every
     * implementation.
     */
    fun injectDebugActivity(target: DebugActivity)

    fun injectDeliveryBottomSheetFragment(target: DeliveryBottomSheetFragment)

    fun injectDiscussionsHistoryActivity(target: DiscussionsHistoryActivity)

    fun injectCreateDiscussionActivity(target: CreateDiscussionActivity)

    fun injectDiscussionCreatedBottomSheetFragment(target: DiscussionCreatedBottomSheetFragment)

    fun injectDiscussionsListFragment(target: DiscussionsListFragment)

    fun injectShowDiscussionActivity(target: ShowDiscussionActivity)

    fun injectFavouriteFragment(target: FavouriteFragment)

    fun injectFavouriteShopsFragment(target: FavouriteShopsFragment)

    fun injectFeatureDialogFragment(target: FeatureDialogFragment)

    fun injectFiltersBottomSheetFragment(target: FiltersBottomSheetFragment)

    fun injectGalleryActivity(target: GalleryActivity)

    fun injectInfoPageBottomSheetFragment(target: InfoPageBottomSheetFragment)

    fun injectPageDetailsFragment(target: PageDetailsFragment)

    fun injectItemsPagesFragment(target: ItemsPagesFragment)

    fun injectLoadingPagesFragment(target: LoadingPagesFragment)

    fun injectHelpActivity(target: HelpActivity)

    fun injectRootPagesFragment(target: RootPagesFragment)

    fun injectHelpSearchActivity(target: HelpSearchActivity)

    fun injectSimpleVideoPlayerActivity(target: SimpleVideoPlayerActivity)

    fun injectInsertionProductsActivity(target: InsertionProductsActivity)

    fun injectLoginActivity(target: LoginActivity)

    fun injectLoginOnlyEmailActivity(target: LoginOnlyEmailActivity)

    fun injectRegistrationActivity(target: RegistrationActivity)

    fun injectRestorePasswordActivity(target: RestorePasswordActivity)

    fun injectCountriesActivity(target: CountriesActivity)

    fun injectMainActivity(target: MainActivity)

    fun injectMainCatalogFragment(target: MainCatalogFragment)

    fun injectReviewInMainBottomSheetFragment(target: ReviewInMainBottomSheetFragment)

    fun injectConfirmDiscussionBottomSheetFragment(target: ConfirmDiscussionBottomSheetFragment)

    fun injectLockedDiscussionBottomSheetFragment(target: LockedDiscussionBottomSheetFragment)

    fun injectOrderDetailsFragment(target: OrderDetailsFragment)

    fun injectOrderSuccessBottomSheetFragment(target: OrderSuccessBottomSheetFragment)

    fun injectDeclineOrderBottomSheetFragment(target: DeclineOrderBottomSheetFragment)

    fun injectConfirmReviewOnDeliveryBottomSheetFragment(target: ConfirmReviewOnDeliveryBottomSheetFragment)

    fun injectOrdersHistoryActivity(target: OrdersHistoryActivity)

    fun injectOrdersHistoryItemsFragment(target: OrdersHistoryItemsFragment)

    fun injectOrdersFragment(target: OrdersFragment)

    fun injectOrderStatusListBottomSheetFragment(target: OrderStatusListBottomSheetFragment)

    fun injectPostOfficeBottomSheetFragment(target: PostOfficeBottomSheetFragment)

    fun injectOrdersWithAvailableProtectionProlongationActivity(target: OrdersWithAvailableProtectionProlongationActivity)

    fun injectProtectionInfoBottomSheetFragment(target: ProtectionInfoBottomSheetFragment)

    fun injectOrderTrackFragment(target: OrderTrackFragment)

    fun injectPhoneVerificationActivity(target: PhoneVerificationActivity)

    fun injectFullscreenImageViewActivity(target: FullscreenImageViewActivity)

    fun injectPointsLimitBottomSheetFragment(target: PointsLimitBottomSheetFragment)

    fun injectProductActivity(target: ProductActivity)

    fun injectProductFragment(target: ProductFragment)

    fun injectProductDescriptionBottomSheetFragment(target: ProductDescriptionBottomSheetFragment)

    fun injectSizeItemFragment(target: SizeItemFragment)

    fun injectProductSizeBottomSheetFragment(target: ProductSizeBottomSheetFragment)

    fun injectDescriptionBottomSheetFragment(target: DescriptionBottomSheetFragment)

    fun injectLandingBottomSheetFragment(target: LandingBottomSheetFragment)

    fun injectProductsFragment(target: ProductsFragment)

    fun injectProfileFragment(target: ProfileFragment)

    fun injectUnauthorizedProfileFragment(target: UnauthorizedProfileFragment)

    fun injectPasswordEditActivity(target: PasswordEditActivity)

    fun injectPhoneChangeActivity(target: PhoneChangeActivity)

    fun injectProfileEditActivity(target: ProfileEditActivity)

    fun injectPromoBannerDialogFragment(target: PromoBannerDialogFragment)

    fun injectConfirmReviewBottomSheetFragment(target: ConfirmReviewBottomSheetFragment)

    fun injectCreateReviewActivity(target: CreateReviewActivity)

    fun injectMyReviewsActivity(target: MyReviewsActivity)

    fun injectProductOrShopReviewsActivity(target: ProductOrShopReviewsActivity)

    fun injectThanksForReviewBottomSheetFragment(target: ThanksForReviewBottomSheetFragment)

    fun injectSearchFragment(target: SearchFragment)

    fun injectDashBoardFragment(target: DashBoardFragment)

    fun injectSearchActivity(target: SearchActivity)

    fun injectShopActivity(target: ShopActivity)

    fun injectShopVerificationBottomSheetFragment(target: ShopVerificationBottomSheetFragment)

    fun injectSplitNumberActivity(target: SplitNumberActivity)

    fun injectDifferentStartActivity(target: DifferentStartActivity)

    fun injectWebActivity(target: WebActivity)

    fun injectDiagnosticActivity(target: DiagnosticActivity)

    fun injectReportReviewActionBottomSheetFragment(target: ReportReviewActionBottomSheetFragment)

    /**
     * The two review-related bottom sheets come from presentation.views rather than
     * presentation.screens, but they still need an ActivityModule-backed injector like the screens
     * above.
     */
    fun injectReviewActionBottomSheetFragment(target: ReviewActionBottomSheetFragment)
}
