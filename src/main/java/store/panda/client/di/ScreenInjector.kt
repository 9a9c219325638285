/*
 * Lists the screens that can ask for injection, with one inject overload per screen type. Each
 * overload takes the screen instance and returns nothing, so its effect lands on the object passed
 * in. A ScreenInjector comes from AppComponent.createScreenInjector for a given ActivityModule,
 * and a screen then calls inject with itself. Kotlin picks the overload at compile time from the
 * argument's static type, not its runtime class. Adding a screen takes an import, an overload here
 * and a matching implementation, because the interface gives no default bodies.
 */
package store.panda.client.di

import store.panda.client.presentation.delegates.notification.receiver.NotificationsReceiverActivity
import store.panda.client.presentation.screens.aboutapp.AboutAppActivity
import store.panda.client.presentation.screens.aboutapp.screens.archiveisready.ArchiveIsReadyBottomSheetFragment
import store.panda.client.presentation.screens.aboutapp.screens.archiverequest.ArchiveRequestBottomSheetFragment
import store.panda.client.presentation.screens.aboutapp.screens.deleteaccount.DeleteAccountBottomSheetFragment
import store.panda.client.presentation.screens.aboutapp.screens.notifications.NotificationSettingsActivity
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
import store.panda.client.presentation.screens.bonuses.bonusesinfo.screen.BonusesInfoActivity
import store.panda.client.presentation.screens.bonuses.bonushistory.BonusHistoryActivity
import store.panda.client.presentation.screens.bonuses.promo.PromoActivity
import store.panda.client.presentation.screens.brands.BrandCatalogActivity
import store.panda.client.presentation.screens.cartandordering.CartActivity
import store.panda.client.presentation.screens.cartandordering.CartFragment
import store.panda.client.presentation.screens.cartandordering.payment.PaymentActivity
import store.panda.client.presentation.screens.catalog.CatalogFragment
import store.panda.client.presentation.screens.catalog.category.CategoryActivity
import store.panda.client.presentation.screens.categories.CategoriesActivity
import store.panda.client.presentation.screens.categories.CategoriesWithSuggestionsAndBrandsFragment
import store.panda.client.presentation.screens.chat.ChatActivity
import store.panda.client.presentation.screens.countrychooser.CountryChooserActivity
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
import store.panda.client.presentation.screens.legalinfo.LegalInfoActivity
import store.panda.client.presentation.screens.loginandregistration.login.LoginActivity
import store.panda.client.presentation.screens.loginandregistration.loginonlyemail.LoginOnlyEmailActivity
import store.panda.client.presentation.screens.loginandregistration.onboarding.OnBoardingActivity
import store.panda.client.presentation.screens.loginandregistration.onboarding.OnBoardingPageFragment
import store.panda.client.presentation.screens.loginandregistration.registration.RegistrationActivity
import store.panda.client.presentation.screens.loginandregistration.restorepassword.RestorePasswordActivity
import store.panda.client.presentation.screens.loginandregistration.selectcallingcode.CountriesActivity
import store.panda.client.presentation.screens.main.MainActivity
import store.panda.client.presentation.screens.mainpage.MainCatalogFragment
import store.panda.client.presentation.screens.mainpage.reviewinmain.ReviewInMainBottomSheetFragment
import store.panda.client.presentation.screens.notifications.NotificationActivity
import store.panda.client.presentation.screens.notifications.tab.NotificationTabFragment
import store.panda.client.presentation.screens.orders.details.confirm.ConfirmDiscussionBottomSheetFragment
import store.panda.client.presentation.screens.orders.details.lockeddiscussion.LockedDiscussionBottomSheetFragment
import store.panda.client.presentation.screens.orders.details.screen.OrderDetailsFragment
import store.panda.client.presentation.screens.orders.details.snapshot.OrderSnapshotBottomSheetFragment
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
import store.panda.client.presentation.screens.productforpoints.ProductsForPointsActivity
import store.panda.client.presentation.screens.products.description.DescriptionBottomSheetFragment
import store.panda.client.presentation.screens.products.landing.LandingBottomSheetFragment
import store.panda.client.presentation.screens.products.screen.ProductsFragment
import store.panda.client.presentation.screens.profile.ProfileFragment
import store.panda.client.presentation.screens.profile.UnauthorizedProfileFragment
import store.panda.client.presentation.screens.profile.passwordedit.PasswordEditActivity
import store.panda.client.presentation.screens.profile.phonechange.PhoneChangeActivity
import store.panda.client.presentation.screens.profile.profileedit.ProfileEditActivity
import store.panda.client.presentation.screens.profile.settings.SettingsActivity
import store.panda.client.presentation.screens.profile.settings.countrychooser.CountryChooserBottomSheetFragment
import store.panda.client.presentation.screens.profile.settings.currencychooser.CurrencyChooserBottomSheetFragment
import store.panda.client.presentation.screens.profile.settings.languagechooser.LanguageChooserBottomSheetFragment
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
 * No member has a body, so every implementing class must supply each overload. Deleting one turns
 * each call whose argument type relied on it into a compile error, or, if a listed supertype
 * remains, routes that call to the supertype's overload without any error.
 */
interface ScreenInjector {

    /**
     * Every method is named inject and overloaded on the screen type, the form the screens call
     * (activityComponent().inject(this)). A subclass of a listed screen still compiles against its
     * parent's method; what that fills is decided by the implementation, not here.
     */
    fun inject(target: NotificationsReceiverActivity)

    /**
     * The activity and the dialog fragment get separate overloads. The activity's call receives
     * only the activity instance, so the dialog is filled by its own call made with the dialog as
     * argument.
     */
    fun inject(target: AchievementsActivity)

    fun inject(target: AchievementDialogFragment)

    /**
     * The address screens sit in sibling subpackages of addresses but share no overload.
     * Resolution follows the type hierarchy, not the package, so each type needs its own line.
     */
    fun inject(target: AddressDetailActivity)

    fun inject(target: AddressEditActivity)

    fun inject(target: AddressListActivity)

    fun inject(target: ChangePurchaseAddressActivity)

    /**
     * The rewarded-action sheets sit in sibling packages under bonusInfo.rewardedactions. If they
     * share a base class, that base has no overload here, so a call whose argument is typed as the
     * base does not compile.
     */
    fun inject(target: AppReviewActionBottomSheetFragment)

    fun inject(target: GetAchievementsActionBottomSheetFragment)

    fun inject(target: LeaveReviewsActionBottomSheetFragment)

    fun inject(target: SharePromocodeActionBottomSheetFragment)

    fun inject(target: SocialActionBottomSheetFragment)

    /**
     * BonusInfoActivity (bonuses.bonusInfo.screen) and BonusesInfoActivity further down
     * (bonuses.bonusesinfo.screen) are distinct types with near-identical names. Each resolves
     * only to its own overload, so check the import when editing either.
     */
    fun inject(target: BonusInfoActivity)

    fun inject(target: PromoActivity)

    fun inject(target: BrandCatalogActivity)

    /**
     * Where the receiver in scope differs, as in a lambda with a receiver or an inner class, this
     * names that receiver, and its static type decides which of these overloads runs.
     */
    fun inject(target: CartActivity)

    fun inject(target: CartFragment)

    fun inject(target: PaymentActivity)

    /**
     * CatalogFragment and MainCatalogFragment (mainpage) are separate overloads. If one listed
     * type extends another, Kotlin chooses the most specific parameter type that matches, so a
     * subclass whose own type is listed is never filled through the parent's method.
     */
    fun inject(target: CatalogFragment)

    fun inject(target: CategoriesActivity)

    fun inject(target: CategoriesWithSuggestionsAndBrandsFragment)

    fun inject(target: ChatActivity)

    fun inject(target: CreditCardsListActivity)

    fun inject(target: LinkCardActivity)

    fun inject(target: DebugActivity)

    /**
     * Bottom sheets and dialog fragments are listed beside activities in the same form. The
     * interface constrains only the parameter type, not whether the target is an activity, a
     * fragment or a sheet.
     */
    fun inject(target: DeliveryBottomSheetFragment)

    /**
     * Discussion types appear here and again under orders.details, as the confirm and locked
     * discussion sheets. The list is not kept strictly by package, so search for a type before
     * adding it: two overloads with the same parameter type are rejected as conflicting.
     */
    fun inject(target: DiscussionsHistoryActivity)

    fun inject(target: CreateDiscussionActivity)

    fun inject(target: DiscussionCreatedBottomSheetFragment)

    fun inject(target: DiscussionsListFragment)

    fun inject(target: ShowDiscussionActivity)

    fun inject(target: FavouriteFragment)

    fun inject(target: FavouriteShopsFragment)

    fun inject(target: FeatureDialogFragment)

    fun inject(target: FiltersBottomSheetFragment)

    fun inject(target: GalleryActivity)

    fun inject(target: InfoPageBottomSheetFragment)

    /**
     * The four help page fragments resolve independently of HelpActivity and HelpSearchActivity. A
     * page fragment created again by the system after a configuration change is a new instance and
     * must call inject again, because the earlier call filled only the old object.
     */
    fun inject(target: PageDetailsFragment)

    fun inject(target: ItemsPagesFragment)

    fun inject(target: LoadingPagesFragment)

    fun inject(target: HelpActivity)

    fun inject(target: RootPagesFragment)

    fun inject(target: HelpSearchActivity)

    fun inject(target: SimpleVideoPlayerActivity)

    fun inject(target: InsertionProductsActivity)

    /**
     * The sign-in screens come from loginandregistration. OnBoardingActivity and
     * OnBoardingPageFragment from the same package are declared far below, which works because
     * overloads are found by type, not by position.
     */
    fun inject(target: LoginActivity)

    fun inject(target: LoginOnlyEmailActivity)

    fun inject(target: RegistrationActivity)

    fun inject(target: RestorePasswordActivity)

    fun inject(target: CountriesActivity)

    fun inject(target: MainActivity)

    fun inject(target: MainCatalogFragment)

    fun inject(target: ReviewInMainBottomSheetFragment)

    /**
     * Orders screens span the details, dialog, order, postoffice, protection and track packages.
     * Their imports, not their place in this list, tie each overload to its type.
     */
    fun inject(target: ConfirmDiscussionBottomSheetFragment)

    fun inject(target: LockedDiscussionBottomSheetFragment)

    fun inject(target: OrderDetailsFragment)

    fun inject(target: OrderSuccessBottomSheetFragment)

    fun inject(target: DeclineOrderBottomSheetFragment)

    /**
     * ConfirmReviewOnDeliveryBottomSheetFragment and ConfirmReviewBottomSheetFragment under
     * reviews are separate types with separate overloads, despite the shared prefix.
     */
    fun inject(target: ConfirmReviewOnDeliveryBottomSheetFragment)

    fun inject(target: OrdersHistoryActivity)

    fun inject(target: OrdersHistoryItemsFragment)

    fun inject(target: OrdersFragment)

    fun inject(target: OrderStatusListBottomSheetFragment)

    fun inject(target: PostOfficeBottomSheetFragment)

    fun inject(target: OrdersWithAvailableProtectionProlongationActivity)

    fun inject(target: ProtectionInfoBottomSheetFragment)

    fun inject(target: OrderTrackFragment)

    fun inject(target: PhoneVerificationActivity)

    fun inject(target: FullscreenImageViewActivity)

    fun inject(target: PointsLimitBottomSheetFragment)

    fun inject(target: ProductActivity)

    fun inject(target: ProductFragment)

    /**
     * ProductDescriptionBottomSheetFragment (product.productdescription) and
     * DescriptionBottomSheetFragment (products.description) are different types. A third type with
     * one of these simple names would need a fully qualified name here, as AppComponent does for
     * AnalyticsEventStore.
     */
    fun inject(target: ProductDescriptionBottomSheetFragment)

    fun inject(target: SizeItemFragment)

    fun inject(target: ProductSizeBottomSheetFragment)

    fun inject(target: DescriptionBottomSheetFragment)

    fun inject(target: LandingBottomSheetFragment)

    fun inject(target: ProductsFragment)

    fun inject(target: ProfileFragment)

    fun inject(target: UnauthorizedProfileFragment)

    fun inject(target: PasswordEditActivity)

    fun inject(target: PhoneChangeActivity)

    fun inject(target: ProfileEditActivity)

    fun inject(target: PromoBannerDialogFragment)

    fun inject(target: ConfirmReviewBottomSheetFragment)

    fun inject(target: CreateReviewActivity)

    fun inject(target: MyReviewsActivity)

    fun inject(target: ProductOrShopReviewsActivity)

    fun inject(target: ThanksForReviewBottomSheetFragment)

    /**
     * SearchFragment and DashBoardFragment from search.view, and SearchActivity from
     * search.view.search, are three distinct overloads.
     */
    fun inject(target: SearchFragment)

    fun inject(target: DashBoardFragment)

    fun inject(target: SearchActivity)

    fun inject(target: ShopActivity)

    fun inject(target: ShopVerificationBottomSheetFragment)

    fun inject(target: SplitNumberActivity)

    fun inject(target: DifferentStartActivity)

    fun inject(target: WebActivity)

    /**
     * DiagnosticActivity comes from presentation.util.diagnostic, and the two review action sheets
     * below come from presentation.views. The imports at the top bind these overloads, so moving
     * any of these classes to another package means updating its import here.
     */
    fun inject(target: DiagnosticActivity)

    fun inject(target: ReportReviewActionBottomSheetFragment)

    fun inject(target: ReviewActionBottomSheetFragment)

    /**
     * The about-app screens and the entries after them follow the roughly package-ordered run
     * above rather than sitting beside related types. A new overload can go anywhere in the
     * interface.
     */
    fun inject(target: AboutAppActivity)

    fun inject(target: ArchiveIsReadyBottomSheetFragment)

    fun inject(target: ArchiveRequestBottomSheetFragment)

    fun inject(target: DeleteAccountBottomSheetFragment)

    fun inject(target: NotificationSettingsActivity)

    fun inject(target: BonusesInfoActivity)

    fun inject(target: BonusHistoryActivity)

    /**
     * CategoryActivity (catalog.category) and CategoriesActivity above (categories) differ only in
     * their name endings and resolve to separate overloads.
     */
    fun inject(target: CategoryActivity)

    /**
     * CountryChooserActivity (screens.countrychooser) and CountryChooserBottomSheetFragment below
     * (profile.settings.countrychooser) share a stem but are separate types, each with its own
     * overload.
     */
    fun inject(target: CountryChooserActivity)

    fun inject(target: LegalInfoActivity)

    fun inject(target: OnBoardingActivity)

    /**
     * Each OnBoardingPageFragment instance needs its own call; filling one page does nothing for
     * another instance of the same class.
     */
    fun inject(target: OnBoardingPageFragment)

    /**
     * NotificationActivity and NotificationTabFragment are distinct from
     * NotificationsReceiverActivity at the top, which comes from
     * presentation.delegates.notification.receiver.
     */
    fun inject(target: NotificationActivity)

    fun inject(target: NotificationTabFragment)

    fun inject(target: OrderSnapshotBottomSheetFragment)

    fun inject(target: ProductsForPointsActivity)

    /**
     * SettingsActivity and the three chooser sheets after it come from profile.settings and its
     * subpackages. Each sheet has its own overload and is filled by its own call.
     */
    fun inject(target: SettingsActivity)

    fun inject(target: CountryChooserBottomSheetFragment)

    fun inject(target: CurrencyChooserBottomSheetFragment)

    /**
     * This is the last overload. A screen added below still needs its import at the top of the
     * file, or its parameter type will not resolve.
     */
    fun inject(target: LanguageChooserBottomSheetFragment)

}
