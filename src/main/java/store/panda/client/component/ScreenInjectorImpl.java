/*
 * Builds, for one activity, a graph of providers that mixes the application component's providers
 * with objects rooted at the activity's Context, and fills each screen's fields from it. The
 * constructor assigns every provider once, in dependency order. Each inject method picks the
 * providers its screen needs and either passes them to a members injector or assigns public fields
 * directly. Providers wrapped in DoubleCheck keep one object for this injector's life, so every
 * screen injected through it shares those objects. Plain lambdas build a new object, with new
 * inputs, on every get(). Construction must finish before any inject call.
 */
package store.panda.client.component;

import android.content.Context;

import com.google.android.gms.wallet.PaymentsClient;
import com.tbruyelle.rxpermissions.RxPermissions;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import store.panda.client.data.local.DeviceInfo;
import store.panda.client.data.local.DeviceInfoFactory;
import store.panda.client.data.local.PreferencesHelper;
import store.panda.client.data.pandao.storage.DatabaseFactory;
import store.panda.client.data.pandao.storage.PandaoDbHelper;
import store.panda.client.data.pandao.storage.PromoBannerRepository;
import store.panda.client.data.pandao.storage.StorageFactory;
import store.panda.client.data.resources.ResourceManager;
import store.panda.client.di.ScreenInjector;
import store.panda.client.di2.ActivityModule;
import store.panda.client.di2.ProvideCartDelegateFactory;
import store.panda.client.di2.ProvideClientFactory;
import store.panda.client.di2.ProvideContextFactory;
import store.panda.client.di2.ProvidePaymentDelegateFactory;
import store.panda.client.di2.ProvidePaymentsClientFactory;
import store.panda.client.di2.ProvideViewDelegateFactory;
import store.panda.client.domain.analytics.events.AppsFlyerAnalytics;
import store.panda.client.domain.analytics.events.AppsFlyerAnalyticsFactory;
import store.panda.client.domain.analytics.events.NewClientTracker;
import store.panda.client.domain.analytics.events.NewClientTrackerFactory;
import store.panda.client.domain.analytics.events.PriceAnalytics;
import store.panda.client.domain.analytics.events.PriceAnalyticsFactory;
import store.panda.client.domain.interactor.AppSettings;
import store.panda.client.domain.interactor.AppSettingsFactory;
import store.panda.client.domain.interactor.AuthRepository;
import store.panda.client.domain.interactor.ChatSettings;
import store.panda.client.domain.interactor.DataSource;
import store.panda.client.domain.interactor.DiagnosticsInteractor;
import store.panda.client.domain.interactor.FrequencyStore;
import store.panda.client.domain.interactor.LanguageManager;
import store.panda.client.domain.interactor.LegalDocsInteractor;
import store.panda.client.domain.interactor.OnBoardingItemsInteractor;
import store.panda.client.domain.interactor.ReviewInteractor;
import store.panda.client.domain.interactor.UserDataRepository;
import store.panda.client.domain.mapper.AboutAppMapper;
import store.panda.client.domain.mapper.SettingsItemMapper;
import store.panda.client.domain.mapping.CatalogSearchMapper;
import store.panda.client.domain.mapping.CatalogSearchMapperFactory;
import store.panda.client.domain.mapping.DeliveryItemsMapper;
import store.panda.client.domain.mapping.DeliveryItemsMapperFactory;
import store.panda.client.domain.mapping.SearchItemsMapper;
import store.panda.client.domain.mapping.SearchItemsMapperFactory;
import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.AccountServiceFactory;
import store.panda.client.domain.usecase.AppInfo;
import store.panda.client.domain.usecase.AppInfoFactory;
import store.panda.client.domain.usecase.AppShortcutManager;
import store.panda.client.domain.usecase.AppShortcutManagerFactory;
import store.panda.client.domain.usecase.CartDataStoreFactory;
import store.panda.client.domain.usecase.CategoryRepository;
import store.panda.client.domain.usecase.ContextBoundFactory;
import store.panda.client.domain.usecase.ContextFactory;
import store.panda.client.domain.usecase.CountryUseCase;
import store.panda.client.domain.usecase.CountryUseCaseFactory;
import store.panda.client.domain.usecase.HomePromoInteractor;
import store.panda.client.domain.usecase.HomePromoInteractorFactory;
import store.panda.client.domain.usecase.ImageInteractorFactory;
import store.panda.client.domain.usecase.MediaImageLoader;
import store.panda.client.domain.usecase.MediaImageLoaderFactory;
import store.panda.client.domain.usecase.MediaImageLoaderMembersInjector;
import store.panda.client.domain.usecase.OrderHistoryResources;
import store.panda.client.domain.usecase.OrderSummaryFactory;
import store.panda.client.domain.usecase.PhotoCreator;
import store.panda.client.domain.usecase.PointsInteractor;
import store.panda.client.domain.usecase.PointsInteractorFactory;
import store.panda.client.domain.usecase.ResultMapperFactory;
import store.panda.client.domain.usecase.SortTagUseCase;
import store.panda.client.domain.usecase.SortTagUseCaseFactory;
import store.panda.client.domain.usecase.SplitInteractor;
import store.panda.client.domain.usecase.SplitRequestChecker;
import store.panda.client.domain.usecase.SplitRequestPolicy;
import store.panda.client.domain.usecase.SplitStorageFactory;
import store.panda.client.presentation.delegates.countdown.ContextualProviderFactory;
import store.panda.client.presentation.delegates.countdown.CountdownFormatter;
import store.panda.client.presentation.delegates.googlepay.GooglePayDelegate;
import store.panda.client.presentation.delegates.googlepay.GooglePayRequestFactory;
import store.panda.client.presentation.delegates.googlepay.GooglePayRequestFactoryProvider;
import store.panda.client.presentation.delegates.navigation.MainTabRouter;
import store.panda.client.presentation.delegates.navigation.MainTabRouterFactory;
import store.panda.client.presentation.delegates.notification.receiver.NotificationsReceiverActivity;
import store.panda.client.presentation.delegates.notification.receiver.NotificationsReceiverActivity_MembersInjector;
import store.panda.client.presentation.delegates.policy.PolicyLinkResolver;
import store.panda.client.presentation.delegates.policy.PolicyLinkResolver_Factory;
import store.panda.client.presentation.delegates.policy.PrivacyDelegate;
import store.panda.client.presentation.delegates.samsungpay.SamsungPayDelegate;
import store.panda.client.presentation.delegates.samsungpay.SamsungPayHelper;
import store.panda.client.presentation.delegates.samsungpay.SamsungPayHelperFactory;
import store.panda.client.presentation.delegates.stack.StackResolver;
import store.panda.client.presentation.screens.aboutapp.AboutAppActivity;
import store.panda.client.presentation.screens.aboutapp.AboutAppActivityMembersInjector;
import store.panda.client.presentation.screens.aboutapp.AboutAppPresenter;
import store.panda.client.presentation.screens.aboutapp.AboutAppPresenterFactory;
import store.panda.client.presentation.screens.aboutapp.screens.archiveisready.ArchiveIsReadyBottomSheetFragment;
import store.panda.client.presentation.screens.aboutapp.screens.archiveisready.ArchiveIsReadyBottomSheetFragmentMembersInjector;
import store.panda.client.presentation.screens.aboutapp.screens.archiveisready.ArchiveIsReadyPresenter;
import store.panda.client.presentation.screens.aboutapp.screens.archiveisready.ArchiveIsReadyPresenterFactory;
import store.panda.client.presentation.screens.aboutapp.screens.archiverequest.ArchiveRequestBottomSheetFragment;
import store.panda.client.presentation.screens.aboutapp.screens.archiverequest.ArchiveRequestBottomSheetFragmentMembersInjector;
import store.panda.client.presentation.screens.aboutapp.screens.archiverequest.ArchiveRequestPresenter;
import store.panda.client.presentation.screens.aboutapp.screens.archiverequest.ArchiveRequestPresenterFactory;
import store.panda.client.presentation.screens.aboutapp.screens.deleteaccount.DeleteAccountBottomSheetFragment;
import store.panda.client.presentation.screens.aboutapp.screens.deleteaccount.DeleteAccountBottomSheetFragment_MembersInjector;
import store.panda.client.presentation.screens.aboutapp.screens.deleteaccount.DeleteAccountPresenter;
import store.panda.client.presentation.screens.aboutapp.screens.deleteaccount.DeleteAccountPresenter_Factory;
import store.panda.client.presentation.screens.aboutapp.screens.notifications.NotificationSettingsActivity;
import store.panda.client.presentation.screens.aboutapp.screens.notifications.NotificationSettingsActivity_MembersInjector;
import store.panda.client.presentation.screens.aboutapp.screens.notifications.NotificationSettingsPresenter;
import store.panda.client.presentation.screens.aboutapp.screens.notifications.NotificationSettingsPresenter_Factory;
import store.panda.client.presentation.screens.achievements.AchievementsActivity;
import store.panda.client.presentation.screens.achievements.AchievementsActivity_MembersInjector;
import store.panda.client.presentation.screens.achievements.dialog.AchievementDialogFragment;
import store.panda.client.presentation.screens.achievements.dialog.AchievementDialogFragment_MembersInjector;
import store.panda.client.presentation.screens.addresses.addressdetail.AddressDetailActivity;
import store.panda.client.presentation.screens.addresses.addressdetail.AddressDetailActivity_MembersInjector;
import store.panda.client.presentation.screens.addresses.addressedit.AddressEditActivity;
import store.panda.client.presentation.screens.addresses.addressedit.AddressEditActivityMembersInjector;
import store.panda.client.presentation.screens.addresses.addressedit.AddressEditPresenter;
import store.panda.client.presentation.screens.addresses.addressedit.AddressEditPresenterFactory;
import store.panda.client.presentation.screens.addresses.addressedit.AddressSuggestionsAdapter;
import store.panda.client.presentation.screens.addresses.addressedit.AddressSuggestionsAdapterFactory;
import store.panda.client.presentation.screens.addresses.addresslist.AddressListActivity;
import store.panda.client.presentation.screens.addresses.addresslist.AddressListActivity_MembersInjector;
import store.panda.client.presentation.screens.addresses.changeaddress.ChangePurchaseAddressActivity;
import store.panda.client.presentation.screens.addresses.changeaddress.ChangePurchaseAddressActivityMembersInjector;
import store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.appreview.AppReviewActionBottomSheetFragment;
import store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.appreview.AppReviewActionBottomSheetFragmentMembersInjector;
import store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.appreview.AppReviewActionPresenter;
import store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.appreview.AppReviewActionPresenterFactory;
import store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.getachievements.GetAchievementsActionBottomSheetFragment;
import store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.getachievements.GetAchievementsActionBottomSheetFragment_MembersInjector;
import store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.leavereviews.LeaveReviewsActionBottomSheetFragment;
import store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.leavereviews.LeaveReviewsActionBottomSheetFragment_MembersInjector;
import store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.sharepromocode.SharePromocodeActionBottomSheetFragment;
import store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.sharepromocode.SharePromocodeActionBottomSheetFragment_MembersInjector;
import store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.sharepromocode.SharePromocodeActionPresenter;
import store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.sharepromocode.SharePromocodeActionPresenter_Factory;
import store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.social.SocialActionBottomSheetFragment;
import store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.social.SocialActionBottomSheetFragment_MembersInjector;
import store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.social.SocialActionPresenter;
import store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.social.SocialActionPresenter_Factory;
import store.panda.client.presentation.screens.bonuses.bonusInfo.screen.BonusInfoActivity;
import store.panda.client.presentation.screens.bonuses.bonusInfo.screen.BonusInfoActivity_MembersInjector;
import store.panda.client.presentation.screens.bonuses.bonusInfo.screen.BonusInfoPresenter;
import store.panda.client.presentation.screens.bonuses.bonusInfo.screen.BonusInfoPresenter_Factory;
import store.panda.client.presentation.screens.bonuses.bonusesinfo.screen.BonusesInfoActivity;
import store.panda.client.presentation.screens.bonuses.bonusesinfo.screen.BonusesInfoActivity_MembersInjector;
import store.panda.client.presentation.screens.bonuses.bonusesinfo.screen.BonusesInfoPresenter;
import store.panda.client.presentation.screens.bonuses.bonushistory.BonusHistoryActivity;
import store.panda.client.presentation.screens.bonuses.bonushistory.BonusHistoryActivity_MembersInjector;
import store.panda.client.presentation.screens.bonuses.promo.PromoActivity;
import store.panda.client.presentation.screens.bonuses.promo.PromoActivity_MembersInjector;
import store.panda.client.presentation.screens.brands.BrandCatalogActivity;
import store.panda.client.presentation.screens.brands.BrandCatalogActivity_MembersInjector;
import store.panda.client.presentation.screens.cartandordering.CartActivity;
import store.panda.client.presentation.screens.cartandordering.CartActivityMembersInjector;
import store.panda.client.presentation.screens.cartandordering.CartFragment;
import store.panda.client.presentation.screens.cartandordering.CartFragmentMembersInjector;
import store.panda.client.presentation.screens.cartandordering.CartPresenter;
import store.panda.client.presentation.screens.cartandordering.CartPresenterFactory;
import store.panda.client.presentation.screens.cartandordering.payment.PaymentActivity;
import store.panda.client.presentation.screens.cartandordering.payment.PaymentActivityMembersInjector;
import store.panda.client.presentation.screens.cartandordering.payment.PaymentPresenter;
import store.panda.client.presentation.screens.cartandordering.payment.PaymentPresenterFactory;
import store.panda.client.presentation.screens.catalog.CatalogFragment;
import store.panda.client.presentation.screens.catalog.CatalogFragment_MembersInjector;
import store.panda.client.presentation.screens.catalog.CatalogPresenter;
import store.panda.client.presentation.screens.catalog.CatalogPresenterFactory;
import store.panda.client.presentation.screens.catalog.category.CategoryActivity;
import store.panda.client.presentation.screens.categories.CategoriesActivity;
import store.panda.client.presentation.screens.categories.CategoriesPresenter;
import store.panda.client.presentation.screens.categories.CategoriesPresenterFactory;
import store.panda.client.presentation.screens.categories.CategoriesWithSuggestionsAndBrandsFragment;
import store.panda.client.presentation.screens.categories.CategoriesWithSuggestionsAndBrandsFragment_MembersInjector;
import store.panda.client.presentation.screens.chat.ChatActivity;
import store.panda.client.presentation.screens.chat.ChatActivityMembersInjector;
import store.panda.client.presentation.screens.chat.ChatPresenter;
import store.panda.client.presentation.screens.chat.ChatPresenterFactory;
import store.panda.client.presentation.screens.countrychooser.CountryChooserActivity;
import store.panda.client.presentation.screens.countrychooser.CountryChooserActivityMembersInjector;
import store.panda.client.presentation.screens.countrychooser.CountryChooserPresenter;
import store.panda.client.presentation.screens.countrychooser.CountryChooserPresenterFactory;
import store.panda.client.presentation.screens.creditcards.CreditCardsListActivity;
import store.panda.client.presentation.screens.creditcards.CreditCardsListActivity_MembersInjector;
import store.panda.client.presentation.screens.creditcards.LinkCardActivity;
import store.panda.client.presentation.screens.creditcards.LinkCardActivity_MembersInjector;
import store.panda.client.presentation.screens.debug.DebugActivity;
import store.panda.client.presentation.screens.debug.DebugActivity_MembersInjector;
import store.panda.client.presentation.screens.debug.DebugPresenter;
import store.panda.client.presentation.screens.debug.DebugPresenter_Factory;
import store.panda.client.presentation.screens.delivery.DeliveryBottomSheetFragment;
import store.panda.client.presentation.screens.delivery.DeliveryBottomSheetFragment_MembersInjector;
import store.panda.client.presentation.screens.delivery.DeliveryPresenter;
import store.panda.client.presentation.screens.delivery.DeliveryPresenter_Factory;
import store.panda.client.presentation.screens.discussions.container.DiscussionsHistoryActivity;
import store.panda.client.presentation.screens.discussions.container.DiscussionsHistoryActivity_MembersInjector;
import store.panda.client.presentation.screens.discussions.create.CreateDiscussionActivity;
import store.panda.client.presentation.screens.discussions.create.CreateDiscussionActivity_MembersInjector;
import store.panda.client.presentation.screens.discussions.create.CreateDiscussionPresenter;
import store.panda.client.presentation.screens.discussions.create.CreateDiscussionPresenter_Factory;
import store.panda.client.presentation.screens.discussions.create.info.DiscussionCreatedBottomSheetFragment;
import store.panda.client.presentation.screens.discussions.create.info.DiscussionCreatedBottomSheetFragment_MembersInjector;
import store.panda.client.presentation.screens.discussions.create.upload.PhotoUploadManager;
import store.panda.client.presentation.screens.discussions.create.upload.PhotoUploadManager_Factory;
import store.panda.client.presentation.screens.discussions.item.DiscussionsListFragment;
import store.panda.client.presentation.screens.discussions.item.DiscussionsListFragment_MembersInjector;
import store.panda.client.presentation.screens.discussions.show.ShowDiscussionActivity;
import store.panda.client.presentation.screens.discussions.show.ShowDiscussionActivity_MembersInjector;
import store.panda.client.presentation.screens.favourite.FavouriteFragment;
import store.panda.client.presentation.screens.favourite.FavouriteFragment_MembersInjector;
import store.panda.client.presentation.screens.favourite.favouriteshops.FavouriteShopsFragment;
import store.panda.client.presentation.screens.favourite.favouriteshops.FavouriteShopsFragment_MembersInjector;
import store.panda.client.presentation.screens.feature.FeatureDialogFragment;
import store.panda.client.presentation.screens.feature.FeatureDialogFragment_MembersInjector;
import store.panda.client.presentation.screens.filters.FiltersBottomSheetFragment;
import store.panda.client.presentation.screens.filters.FiltersBottomSheetFragmentMembersInjector;
import store.panda.client.presentation.screens.filters.FiltersPresenter;
import store.panda.client.presentation.screens.filters.FiltersPresenterFactory;
import store.panda.client.presentation.screens.gallery.GalleryActivity;
import store.panda.client.presentation.screens.gallery.GalleryActivity_MembersInjector;
import store.panda.client.presentation.screens.gallery.GalleryPresenter;
import store.panda.client.presentation.screens.gallery.GalleryPresenter_Factory;
import store.panda.client.presentation.screens.guarantee.InfoPageBottomSheetFragment;
import store.panda.client.presentation.screens.guarantee.InfoPageBottomSheetFragmentMembersInjector;
import store.panda.client.presentation.screens.help.help.details.PageDetailsFragment;
import store.panda.client.presentation.screens.help.help.details.PageDetailsPresenter;
import store.panda.client.presentation.screens.help.help.item.ItemPagesPresenter;
import store.panda.client.presentation.screens.help.help.item.ItemsPagesFragment;
import store.panda.client.presentation.screens.help.help.loading.LoadingPagesFragment;
import store.panda.client.presentation.screens.help.help.loading.LoadingPagesFragment_MembersInjector;
import store.panda.client.presentation.screens.help.help.loading.LoadingPagesPresenter;
import store.panda.client.presentation.screens.help.help.loading.LoadingPagesPresenter_Factory;
import store.panda.client.presentation.screens.help.help.main.HelpActivity;
import store.panda.client.presentation.screens.help.help.main.HelpActivity_MembersInjector;
import store.panda.client.presentation.screens.help.help.main.HelpPresenter;
import store.panda.client.presentation.screens.help.help.main.HelpPresenter_Factory;
import store.panda.client.presentation.screens.help.help.main.HelpRouter;
import store.panda.client.presentation.screens.help.help.main.HelpRouter_Factory;
import store.panda.client.presentation.screens.help.help.root.RootPagesFragment;
import store.panda.client.presentation.screens.help.help.root.RootPagesFragment_MembersInjector;
import store.panda.client.presentation.screens.help.help.root.RootPagesPresenter;
import store.panda.client.presentation.screens.help.help.root.RootPagesPresenter_Factory;
import store.panda.client.presentation.screens.help.search.HelpSearchActivity;
import store.panda.client.presentation.screens.help.search.HelpSearchActivity_MembersInjector;
import store.panda.client.presentation.screens.help.search.HelpSearchAdapter;
import store.panda.client.presentation.screens.help.search.HelpSearchPresenter;
import store.panda.client.presentation.screens.help.search.HelpSearchPresenter_Factory;
import store.panda.client.presentation.screens.help.search.SearchAdapter_Factory;
import store.panda.client.presentation.screens.help.search.SearchItemBuilder_Factory;
import store.panda.client.presentation.screens.help.search.SearchSuggestHighlighter;
import store.panda.client.presentation.screens.help.videoplayer.SimpleVideoPlayerActivity;
import store.panda.client.presentation.screens.help.videoplayer.SimpleVideoPlayerActivityMembersInjector;
import store.panda.client.presentation.screens.insertionproducts.InsertionProductsActivity;
import store.panda.client.presentation.screens.insertionproducts.InsertionProductsActivityMembersInjector;
import store.panda.client.presentation.screens.legalinfo.LegalInfoActivity;
import store.panda.client.presentation.screens.legalinfo.LegalInfoPresenter;
import store.panda.client.presentation.screens.loginandregistration.login.LoginActivity;
import store.panda.client.presentation.screens.loginandregistration.login.LoginPresenter;
import store.panda.client.presentation.screens.loginandregistration.login.LoginPresenter_Factory;
import store.panda.client.presentation.screens.loginandregistration.login.LoginPresenter_MembersInjector;
import store.panda.client.presentation.screens.loginandregistration.loginonlyemail.LoginOnlyEmailActivity;
import store.panda.client.presentation.screens.loginandregistration.loginonlyemail.LoginOnlyEmailActivity_MembersInjector;
import store.panda.client.presentation.screens.loginandregistration.loginonlyemail.LoginOnlyEmailPresenter;
import store.panda.client.presentation.screens.loginandregistration.loginonlyemail.LoginOnlyEmailPresenter_Factory;
import store.panda.client.presentation.screens.loginandregistration.onboarding.OnBoardingActivity;
import store.panda.client.presentation.screens.loginandregistration.onboarding.OnBoardingActivity_MembersInjector;
import store.panda.client.presentation.screens.loginandregistration.onboarding.OnBoardingPageFragment;
import store.panda.client.presentation.screens.loginandregistration.onboarding.OnBoardingPageFragment_MembersInjector;
import store.panda.client.presentation.screens.loginandregistration.onboarding.OnBoardingPresenter;
import store.panda.client.presentation.screens.loginandregistration.registration.RegistrationActivity;
import store.panda.client.presentation.screens.loginandregistration.registration.RegistrationActivity_MembersInjector;
import store.panda.client.presentation.screens.loginandregistration.registration.RegistrationPresenter;
import store.panda.client.presentation.screens.loginandregistration.registration.RegistrationPresenter_Factory;
import store.panda.client.presentation.screens.loginandregistration.restorepassword.RestorePasswordActivity;
import store.panda.client.presentation.screens.loginandregistration.restorepassword.RestorePasswordActivity_MembersInjector;
import store.panda.client.presentation.screens.loginandregistration.restorepassword.RestorePasswordPresenter;
import store.panda.client.presentation.screens.loginandregistration.restorepassword.RestorePasswordPresenter_Factory;
import store.panda.client.presentation.screens.loginandregistration.selectcallingcode.CountriesActivity;
import store.panda.client.presentation.screens.loginandregistration.selectcallingcode.CountriesActivityMembersInjector;
import store.panda.client.presentation.screens.loginandregistration.selectcallingcode.CountriesPresenter;
import store.panda.client.presentation.screens.loginandregistration.selectcallingcode.CountriesPresenter_Factory;
import store.panda.client.presentation.screens.main.MainActivity;
import store.panda.client.presentation.screens.main.MainActivityInjector;
import store.panda.client.presentation.screens.main.MainPresenter;
import store.panda.client.presentation.screens.main.MainPresenterFactory;
import store.panda.client.presentation.screens.mainpage.MainCatalogFragment;
import store.panda.client.presentation.screens.mainpage.MainCatalogFragment_MembersInjector;
import store.panda.client.presentation.screens.mainpage.MainCatalogPresenter;
import store.panda.client.presentation.screens.mainpage.MainCatalogPresenterFactory;
import store.panda.client.presentation.screens.mainpage.reviewinmain.ReviewInMainBottomSheetFragment;
import store.panda.client.presentation.screens.mainpage.reviewinmain.ReviewInMainBottomSheetFragment_MembersInjector;
import store.panda.client.presentation.screens.notifications.NotificationActivity;
import store.panda.client.presentation.screens.notifications.NotificationActivityMembersInjector;
import store.panda.client.presentation.screens.notifications.tab.NotificationTabAdapterFactory;
import store.panda.client.presentation.screens.notifications.tab.NotificationTabFragment;
import store.panda.client.presentation.screens.notifications.tab.NotificationTabFragmentMembersInjector;
import store.panda.client.presentation.screens.notifications.tab.NotificationsAdapter;
import store.panda.client.presentation.screens.orders.details.OrderDetailsEvents;
import store.panda.client.presentation.screens.orders.details.OrderDetailsEvents_Factory;
import store.panda.client.presentation.screens.orders.details.confirm.ConfirmDiscussionBottomSheetFragment;
import store.panda.client.presentation.screens.orders.details.confirm.ConfirmDiscussionBottomSheetFragment_MembersInjector;
import store.panda.client.presentation.screens.orders.details.confirm.ConfirmDiscussionPresenter;
import store.panda.client.presentation.screens.orders.details.confirm.ConfirmDiscussionPresenter_Factory;
import store.panda.client.presentation.screens.orders.details.lockeddiscussion.LockedDiscussionBottomSheetFragment;
import store.panda.client.presentation.screens.orders.details.lockeddiscussion.LockedDiscussionBottomSheetFragment_MembersInjector;
import store.panda.client.presentation.screens.orders.details.lockeddiscussion.LockedDiscussionPresenter;
import store.panda.client.presentation.screens.orders.details.lockeddiscussion.LockedDiscussionPresenter_Factory;
import store.panda.client.presentation.screens.orders.details.screen.OrderDetailsFragment;
import store.panda.client.presentation.screens.orders.details.screen.OrderDetailsFragment_MembersInjector;
import store.panda.client.presentation.screens.orders.details.screen.OrderDetailsPresenter;
import store.panda.client.presentation.screens.orders.details.screen.OrderDetailsPresenterFactory;
import store.panda.client.presentation.screens.orders.details.snapshot.OrderSnapshotBottomSheetFragment;
import store.panda.client.presentation.screens.orders.details.snapshot.OrderSnapshotBottomSheetFragment_MembersInjector;
import store.panda.client.presentation.screens.orders.dialog.OrderSuccessBottomSheetFragment;
import store.panda.client.presentation.screens.orders.dialog.OrderSuccessBottomSheetFragment_MembersInjector;
import store.panda.client.presentation.screens.orders.order.decline.DeclineDataSubject;
import store.panda.client.presentation.screens.orders.order.decline.DeclineOrderBottomSheetFragment;
import store.panda.client.presentation.screens.orders.order.decline.DeclineOrderBottomSheetFragment_MembersInjector;
import store.panda.client.presentation.screens.orders.order.decline.DeclineOrderPresenter;
import store.panda.client.presentation.screens.orders.order.decline.DeclineOrderPresenter_Factory;
import store.panda.client.presentation.screens.orders.order.decline.DeclineOrderReasons_Factory;
import store.panda.client.presentation.screens.orders.order.delivery.ConfirmReviewOnDeliveryBottomSheetFragment;
import store.panda.client.presentation.screens.orders.order.delivery.ConfirmReviewOnDeliveryBottomSheetFragment_MembersInjector;
import store.panda.client.presentation.screens.orders.order.delivery.ReviewOnDeliveryPresenter;
import store.panda.client.presentation.screens.orders.order.delivery.ReviewOnDeliveryPresenter_Factory;
import store.panda.client.presentation.screens.orders.order.screen.OrderScreenSignal;
import store.panda.client.presentation.screens.orders.order.screen.OrdersHistoryActivity;
import store.panda.client.presentation.screens.orders.order.screen.OrdersHistoryActivity_MembersInjector;
import store.panda.client.presentation.screens.orders.order.screen.OrdersHistoryPresenterFactory;
import store.panda.client.presentation.screens.orders.order.screen.container.OrdersHistoryItemsFragment;
import store.panda.client.presentation.screens.orders.order.screen.container.OrdersHistoryItemsFragment_MembersInjector;
import store.panda.client.presentation.screens.orders.order.screen.container.OrdersHistoryItemsPresenter;
import store.panda.client.presentation.screens.orders.order.screen.container.OrdersHistoryItemsPresenter_Factory;
import store.panda.client.presentation.screens.orders.order.screen.item.OrdersFragment;
import store.panda.client.presentation.screens.orders.order.screen.item.OrdersFragment_MembersInjector;
import store.panda.client.presentation.screens.orders.order.screen.item.OrdersPresenter;
import store.panda.client.presentation.screens.orders.order.screen.item.OrdersPresenter_Factory;
import store.panda.client.presentation.screens.orders.order.screen.item.RefreshSignal;
import store.panda.client.presentation.screens.orders.order.screen.item.RefreshSignalFactory;
import store.panda.client.presentation.screens.orders.order.statuses.OrderStatusListBottomSheetFragment;
import store.panda.client.presentation.screens.orders.order.statuses.OrderStatusListBottomSheetFragment_MembersInjector;
import store.panda.client.presentation.screens.orders.postoffice.PostOfficeBottomSheetFragment;
import store.panda.client.presentation.screens.orders.postoffice.PostOfficeBottomSheetFragment_MembersInjector;
import store.panda.client.presentation.screens.orders.protection.OrdersWithAvailableProtectionProlongationActivity;
import store.panda.client.presentation.screens.orders.protection.OrdersWithAvailableProtectionProlongationActivity_MembersInjector;
import store.panda.client.presentation.screens.orders.protection.ProtectionInfoBottomSheetFragment;
import store.panda.client.presentation.screens.orders.protection.ProtectionInfoBottomSheetFragment_MembersInjector;
import store.panda.client.presentation.screens.orders.track.sreen.OrderTrackFragment;
import store.panda.client.presentation.screens.orders.track.sreen.OrderTrackFragment_MembersInjector;
import store.panda.client.presentation.screens.phoneverification.PhoneVerificationActivity;
import store.panda.client.presentation.screens.phoneverification.PhoneVerificationActivity_MembersInjector;
import store.panda.client.presentation.screens.pictureviewer.FullscreenImageViewActivity;
import store.panda.client.presentation.screens.pictureviewer.FullscreenImageViewActivity_MembersInjector;
import store.panda.client.presentation.screens.product.product.adapter.VariantSelector;
import store.panda.client.presentation.screens.product.product.pointslimit.PointsLimitBottomSheetFragment;
import store.panda.client.presentation.screens.product.product.screen.ProductActivity;
import store.panda.client.presentation.screens.product.product.screen.ProductFragment;
import store.panda.client.presentation.screens.product.product.screen.ProductPresenter;
import store.panda.client.presentation.screens.product.productdescription.ProductDescriptionBottomSheetFragment;
import store.panda.client.presentation.screens.product.productdescription.ProductDescriptionBottomSheetFragmentMembersInjector;
import store.panda.client.presentation.screens.product.sizetable.item.SizeItemFragment;
import store.panda.client.presentation.screens.product.sizetable.item.SizeItemFragmentMembersInjector;
import store.panda.client.presentation.screens.product.sizetable.item.SizeItemPresenter;
import store.panda.client.presentation.screens.product.sizetable.item.SizeItemPresenterFactory;
import store.panda.client.presentation.screens.product.sizetable.relay.SizeSelectionRelay;
import store.panda.client.presentation.screens.product.sizetable.relay.SizeSelectionRelayFactory;
import store.panda.client.presentation.screens.product.sizetable.widget.ProductSizeBottomSheetFragment;
import store.panda.client.presentation.screens.product.sizetable.widget.ProductSizePresenter;
import store.panda.client.presentation.screens.productforpoints.ProductsForPointsActivity;
import store.panda.client.presentation.screens.productforpoints.ProductsForPointsActivity_MembersInjector;
import store.panda.client.presentation.screens.products.description.DescriptionBottomSheetFragment;
import store.panda.client.presentation.screens.products.description.DescriptionBottomSheetFragment_MembersInjector;
import store.panda.client.presentation.screens.products.landing.LandingBottomSheetFragment;
import store.panda.client.presentation.screens.products.landing.LandingBottomSheetFragment_MembersInjector;
import store.panda.client.presentation.screens.products.landing.LandingPresenter;
import store.panda.client.presentation.screens.products.landing.LandingPresenter_Factory;
import store.panda.client.presentation.screens.products.screen.ProductsFragment;
import store.panda.client.presentation.screens.products.screen.ProductsFragmentMembersInjector;
import store.panda.client.presentation.screens.products.screen.ProductsPresenter;
import store.panda.client.presentation.screens.products.screen.ProductsPresenterFactory;
import store.panda.client.presentation.screens.profile.ProfileFragment;
import store.panda.client.presentation.screens.profile.ProfileFragmentMembersInjector;
import store.panda.client.presentation.screens.profile.ProfilePresenter;
import store.panda.client.presentation.screens.profile.ProfilePresenterFactory;
import store.panda.client.presentation.screens.profile.UnauthorisedProfilePresenter;
import store.panda.client.presentation.screens.profile.UnauthorisedProfilePresenterFactory;
import store.panda.client.presentation.screens.profile.UnauthorizedProfileFragment;
import store.panda.client.presentation.screens.profile.UnauthorizedProfileFragmentMembersInjector;
import store.panda.client.presentation.screens.profile.passwordedit.PasswordEditActivity;
import store.panda.client.presentation.screens.profile.passwordedit.PasswordEditActivity_MembersInjector;
import store.panda.client.presentation.screens.profile.phonechange.PhoneChangeActivity;
import store.panda.client.presentation.screens.profile.phonechange.PhoneChangeActivity_MembersInjector;
import store.panda.client.presentation.screens.profile.phonechange.PhoneChangePresenter;
import store.panda.client.presentation.screens.profile.phonechange.PhoneChangePresenter_Factory;
import store.panda.client.presentation.screens.profile.profileedit.ProfileEditActivity;
import store.panda.client.presentation.screens.profile.profileedit.ProfileEditActivityMembersInjector;
import store.panda.client.presentation.screens.profile.profileedit.ProfileEditPresenter;
import store.panda.client.presentation.screens.profile.profileedit.ProfileEditPresenterFactory;
import store.panda.client.presentation.screens.profile.settings.SettingsActivity;
import store.panda.client.presentation.screens.profile.settings.SettingsItemDecoration;
import store.panda.client.presentation.screens.profile.settings.SettingsPresenter;
import store.panda.client.presentation.screens.profile.settings.countrychooser.CountryChooserBottomSheetFragment;
import store.panda.client.presentation.screens.profile.settings.countrychooser.CountryChooserBottomSheetFragmentMembersInjector;
import store.panda.client.presentation.screens.profile.settings.countrychooser.CountryChooserDismissiblePresenter;
import store.panda.client.presentation.screens.profile.settings.countrychooser.CountryChooserDismissiblePresenterFactory;
import store.panda.client.presentation.screens.profile.settings.currencychooser.CurrencyChooserBottomSheetFragment;
import store.panda.client.presentation.screens.profile.settings.currencychooser.CurrencyChooserBottomSheetFragmentMembersInjector;
import store.panda.client.presentation.screens.profile.settings.currencychooser.CurrencyChooserDismissiblePresenter;
import store.panda.client.presentation.screens.profile.settings.currencychooser.CurrencyChooserDismissiblePresenterFactory;
import store.panda.client.presentation.screens.profile.settings.languagechooser.LanguageChooserBottomSheetFragment;
import store.panda.client.presentation.screens.profile.settings.languagechooser.LanguageChooserBottomSheetFragmentMembersInjector;
import store.panda.client.presentation.screens.profile.settings.languagechooser.LanguageChooserDismissiblePresenter;
import store.panda.client.presentation.screens.profile.settings.languagechooser.LanguageChooserDismissiblePresenterFactory;
import store.panda.client.presentation.screens.promobanner.PromoBannerDialogFragment;
import store.panda.client.presentation.screens.promobanner.PromoBannerDialogFragmentMembersInjector;
import store.panda.client.presentation.screens.reviews.confirmreview.ConfirmReviewBottomSheetFragment;
import store.panda.client.presentation.screens.reviews.confirmreview.ConfirmReviewBottomSheetFragment_MembersInjector;
import store.panda.client.presentation.screens.reviews.createreview.CreateReviewActivity;
import store.panda.client.presentation.screens.reviews.createreview.CreateReviewActivityMembersInjector;
import store.panda.client.presentation.screens.reviews.createreview.CreateReviewPresenter;
import store.panda.client.presentation.screens.reviews.createreview.CreateReviewPresenterFactory;
import store.panda.client.presentation.screens.reviews.myreviews.MyReviewsActivity;
import store.panda.client.presentation.screens.reviews.myreviews.MyReviewsActivity_MembersInjector;
import store.panda.client.presentation.screens.reviews.productshopreviews.ProductOrShopReviewsActivity;
import store.panda.client.presentation.screens.reviews.productshopreviews.ProductOrShopReviewsActivity_MembersInjector;
import store.panda.client.presentation.screens.reviews.productshopreviews.ProductShopReviewsPresenter;
import store.panda.client.presentation.screens.reviews.productshopreviews.ProductShopReviewsPresenter_Factory;
import store.panda.client.presentation.screens.reviews.thanksforreview.ThanksForReviewBottomSheetFragment;
import store.panda.client.presentation.screens.reviews.thanksforreview.ThanksForReviewBottomSheetFragment_MembersInjector;
import store.panda.client.presentation.screens.search.query.SearchEmptyStateHolder;
import store.panda.client.presentation.screens.search.query.SearchEmptyStateHolder_Factory;
import store.panda.client.presentation.screens.search.query.SearchQueryHolder;
import store.panda.client.presentation.screens.search.query.SearchQueryHolder_Factory;
import store.panda.client.presentation.screens.search.view.SearchFragment;
import store.panda.client.presentation.screens.search.view.SearchFragment_MembersInjector;
import store.panda.client.presentation.screens.search.view.dashboard.DashBoardFragment;
import store.panda.client.presentation.screens.search.view.dashboard.DashboardFragment_MembersInjector;
import store.panda.client.presentation.screens.search.view.dashboard.DashboardPresenter;
import store.panda.client.presentation.screens.search.view.dashboard.DashboardPresenterFactory;
import store.panda.client.presentation.screens.search.view.search.SearchActivity;
import store.panda.client.presentation.screens.search.view.search.SearchActivity_MembersInjector;
import store.panda.client.presentation.screens.search.view.search.SearchPresenter;
import store.panda.client.presentation.screens.search.view.search.SearchPresenter_Factory;
import store.panda.client.presentation.screens.shop.ShopActivity;
import store.panda.client.presentation.screens.shop.ShopActivity_MembersInjector;
import store.panda.client.presentation.screens.shop.ShopVerificationBottomSheetFragment;
import store.panda.client.presentation.screens.shop.ShopVerificationBottomSheetFragment_MembersInjector;
import store.panda.client.presentation.screens.splitnumber.SplitNumberActivity;
import store.panda.client.presentation.screens.splitnumber.SplitNumberActivity_MembersInjector;
import store.panda.client.presentation.screens.start.DifferentStartActivity;
import store.panda.client.presentation.screens.start.DifferentStartActivity_MembersInjector;
import store.panda.client.presentation.screens.start.IntroPresenter;
import store.panda.client.presentation.screens.start.IntroPresenterFactory;
import store.panda.client.presentation.screens.web.WebActivity;
import store.panda.client.presentation.screens.web.WebActivity_MembersInjector;
import store.panda.client.presentation.screens.web.WebPresenter;
import store.panda.client.presentation.screens.web.WebPresenter_Factory;
import store.panda.client.presentation.util.BitmapLoader;
import store.panda.client.presentation.util.BonusHistoryDateFormatter;
import store.panda.client.presentation.util.BottomNavigationManager;
import store.panda.client.presentation.util.ContextCacheHelperFactory;
import store.panda.client.presentation.util.ContextCoordinatorFactory;
import store.panda.client.presentation.util.ContextNotifierFactory;
import store.panda.client.presentation.util.ContextProbeFactory;
import store.panda.client.presentation.util.FiltersStateTracker;
import store.panda.client.presentation.util.FiltersStateTrackerFactory;
import store.panda.client.presentation.util.FullNameFormatter;
import store.panda.client.presentation.util.FullNameFormatterFactory;
import store.panda.client.presentation.util.MessageRelay;
import store.panda.client.presentation.util.MessageRelayFactory;
import store.panda.client.presentation.util.PromoBannerLoader;
import store.panda.client.presentation.util.RadioButtonFactory;
import store.panda.client.presentation.util.ScreenWidth;
import store.panda.client.presentation.util.ScreenWidth_Factory;
import store.panda.client.presentation.util.SocialAuthManager;
import store.panda.client.presentation.util.TimeSyncPresenter;
import store.panda.client.presentation.util.TimeSyncPresenterFactory;
import store.panda.client.presentation.util.diagnostic.DiagnosticActivity;
import store.panda.client.presentation.util.diagnostic.DiagnosticActivity_MembersInjector;
import store.panda.client.presentation.util.diagnostic.DiagnosticPresenter;
import store.panda.client.presentation.util.diagnostic.DiagnosticPresenter_Factory;
import store.panda.client.presentation.views.reportReview.ReportReviewActionBottomSheetFragment;
import store.panda.client.presentation.views.reportReview.ReportReviewActionBottomSheetFragment_MembersInjector;
import store.panda.client.presentation.views.review.ReviewActionBottomSheetFragment;
import store.panda.client.presentation.views.review.ReviewActionBottomSheetFragment_MembersInjector;
/**
 * The injector of one activity and its fragments and views, made by
 * {@link AppComponentImpl#createScreenInjector}. Its Context is the activity; app-wide objects come
 * from the application's component, objects shared by one activity's screens are kept here in
 * {@link DoubleCheck}, the rest are built anew for every injected field.
 */
final class ScreenInjectorImpl implements ScreenInjector {
    /**
     * Source of every provider written as app.x below. Factory calls in the constructor read those
     * providers once, while lambdas read them again at each get(). Whether an app-wide object is
     * shared across activities therefore depends on how the application's component scopes it, not
     * on anything in this class.
     */
    private final AppComponentImpl app;
    /**
     * Kept for the three module-backed providers built in the constructor: the Context,
     * RxPermissions and the PrivacyDelegate. All three are created through this module.
     */
    private final ActivityModule activityModule;

    /**
     * Root of the local graph. Most objects built here reach the activity's Context through this
     * provider, either directly or through PreferencesHelper, ResourceManager or DeviceInfo.
     */
    private final Provider<Context> contextProvider;
    private final Provider<PreferencesHelper> preferencesHelperProvider;
    private final Provider<LanguageManager> languageManagerProvider;
    /**
     * A local ProfileRepository that is a different provider from app.profileRepositoryProvider.
     * Each consumer below is wired to one or the other, so check which one it uses before moving
     * code between them.
     */
    private final Provider<store.panda.client.domain.interactor.ProfileRepository> profileRepositoryProvider;
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;
    private final Provider<SplitInteractor> splitInteractorProvider;
    private final Provider<DataSource> dataSourceProvider;
    private final Provider<PriceAnalytics> priceAnalyticsProvider;
    private final Provider<AppsFlyerAnalytics> appsFlyerAnalyticsProvider;
    private final Provider<AuthRepository> authRepositoryProvider;
    private final Provider<UserDataRepository> userDataRepositoryProvider;
    private final Provider<AboutAppMapper> aboutAppMapperProvider;
    private final Provider<AboutAppPresenter> aboutAppPresenterProvider;
    private final Provider<ArchiveIsReadyPresenter> archiveIsReadyPresenterProvider;
    private final Provider<ArchiveRequestPresenter> archiveRequestPresenterProvider;
    private final Provider<DeleteAccountPresenter> deleteAccountPresenterProvider;
    private final Provider<NotificationSettingsPresenter> notificationSettingsPresenterProvider;
    private final Provider<AddressSuggestionsAdapter> addressSuggestionsAdapterProvider;
    private final Provider<CountryUseCase> countryUseCaseProvider;
    private final Provider<AccountService> accountServiceProvider;
    private final Provider<AddressEditPresenter> addressEditPresenterProvider;
    private final Provider<AppReviewActionPresenter> appReviewActionPresenterProvider;
    private final Provider<PointsInteractor> pointsInteractorProvider;
    private final Provider<SharePromocodeActionPresenter> sharePromocodeActionPresenterProvider;
    private final Provider<SocialAuthManager> socialAuthManagerProvider;
    private final Provider<SocialActionPresenter> socialActionPresenterProvider;
    private final Provider<BonusInfoPresenter> bonusInfoPresenterProvider;
    private final Provider<ChatSettings> chatSettingsProvider;
    private final Provider<BonusesInfoPresenter> bonusesInfoPresenterProvider;
    private final Provider<PaymentsClient> paymentsClientProvider;
    private final Provider<GooglePayRequestFactory> googlePayRequestFactoryProvider;
    private final Provider<GooglePayDelegate> googlePayDelegateProvider;
    private final Provider<SamsungPayHelper> samsungPayHelperProvider;
    private final Provider<SamsungPayDelegate> samsungPayDelegateProvider;
    private final Provider<AppInfo> appInfoProvider;
    private final Provider<CartPresenter> cartPresenterProvider;
    private final Provider<NewClientTracker> newClientTrackerProvider;
    private final Provider<PaymentPresenter> paymentPresenterProvider;
    private final Provider<SearchEmptyStateHolder> searchEmptyStateHolderProvider;
    private final Provider<ScreenWidth> screenWidthProvider;
    private final Provider<CatalogPresenter> catalogPresenterProvider;
    private final Provider<CategoryRepository> categoryRepositoryProvider;
    private final Provider<CatalogSearchMapper> catalogSearchMapperProvider;
    private final Provider<CategoriesPresenter> categoriesPresenterProvider;
    private final Provider<ChatPresenter> chatPresenterProvider;
    private final Provider<RxPermissions> rxPermissionsProvider;
    private final Provider<LegalDocsInteractor> legalDocsInteractorProvider;
    private final Provider<CountryChooserPresenter> countryChooserPresenterProvider;
    private final Provider<RadioButtonFactory> radioButtonFactoryProvider;
    private final Provider<DebugPresenter> debugPresenterProvider;
    private final Provider<DeliveryItemsMapper> deliveryItemsMapperProvider;
    private final Provider<DeliveryPresenter> deliveryPresenterProvider;
    private final Provider<PhotoUploadManager> photoUploadManagerProvider;
    private final Provider<CreateDiscussionPresenter> createDiscussionPresenterProvider;
    private final Provider<SortTagUseCase> sortTagUseCaseProvider;
    private final Provider<FiltersPresenter> filtersPresenterProvider;
    private final Provider<MediaImageLoader> mediaImageLoaderProvider;
    private final Provider<PhotoCreator> photoCreatorProvider;
    private final Provider<GalleryPresenter> galleryPresenterProvider;
    private final Provider<HelpRouter> helpRouterProvider;
    private final Provider<PageDetailsPresenter> pageDetailsPresenterProvider;
    private final Provider<ItemPagesPresenter> itemPagesPresenterProvider;
    private final Provider<LoadingPagesPresenter> loadingPagesPresenterProvider;
    private final Provider<HelpPresenter> helpPresenterProvider;
    private final Provider<RootPagesPresenter> rootPagesPresenterProvider;
    private final Provider<HelpSearchPresenter> helpSearchPresenterProvider;
    private final Provider<SearchSuggestHighlighter> searchSuggestHighlighterProvider;
    private final Provider<HelpSearchAdapter> helpSearchAdapterProvider;
    private final Provider<LegalInfoPresenter> legalInfoPresenterProvider;
    private final Provider<LoginPresenter> loginPresenterProvider;
    private final Provider<LoginOnlyEmailPresenter> loginOnlyEmailPresenterProvider;
    private final Provider<OnBoardingItemsInteractor> onBoardingItemsInteractorProvider;
    private final Provider<OnBoardingPresenter> onBoardingPresenterProvider;
    private final Provider<RegistrationPresenter> registrationPresenterProvider;
    private final Provider<RestorePasswordPresenter> restorePasswordPresenterProvider;
    /**
     * The local CountryProvider, distinct from app.countryProviderProvider. The app's provider
     * feeds CountryUseCase, while this one wraps CountryUseCase and feeds CountriesPresenter and
     * IntroPresenter.
     */
    private final Provider<store.panda.client.domain.interactor.CountryProvider> countryProviderProvider;
    private final Provider<CountriesPresenter> countriesPresenterProvider;
    private final Provider<AppShortcutManager> appShortcutManagerProvider;
    private final Provider<TimeSyncPresenter> timeSyncPresenterProvider;
    private final Provider<SplitRequestPolicy> splitRequestPolicyProvider;
    private final Provider<MainPresenter> mainPresenterProvider;
    private final Provider<BottomNavigationManager> bottomNavigationManagerProvider;
    private final Provider<FiltersStateTracker> filtersStateTrackerProvider;
    private final Provider<PandaoDbHelper> pandaoDbHelperProvider;
    private final Provider<PromoBannerRepository> promoBannerRepositoryProvider;
    /**
     * The use-case level promo banner repository. It is layered over the storage-level
     * PromoBannerRepository declared just above, which has the same simple name in another
     * package.
     */
    private final Provider<store.panda.client.domain.usecase.PromoBannerRepository> usecasePromoBannerRepositoryProvider;
    private final Provider<HomePromoInteractor> homePromoInteractorProvider;
    private final Provider<FrequencyStore> frequencyStoreProvider;
    private final Provider<ReviewInteractor> reviewInteractorProvider;
    private final Provider<PromoBannerLoader> promoBannerLoaderProvider;
    private final Provider<MainCatalogPresenter> mainCatalogPresenterProvider;
    /**
     * Lets a fragment receive the injector that injected it, together with every object already
     * cached here.
     */
    private final Provider<ScreenInjector> screenInjectorProvider;
    private final Provider<BonusHistoryDateFormatter> bonusHistoryDateFormatterProvider;
    private final Provider<NotificationsAdapter> notificationsAdapterProvider;
    private final Provider<OrderDetailsEvents> orderDetailsEventsProvider;
    private final Provider<ConfirmDiscussionPresenter> confirmDiscussionPresenterProvider;
    private final Provider<LockedDiscussionPresenter> lockedDiscussionPresenterProvider;
    private final Provider<OrderDetailsPresenter> orderDetailsPresenterProvider;
    private final Provider<CountdownFormatter> countdownFormatterProvider;
    private final Provider<DeclineDataSubject> declineDataSubjectProvider;
    private final Provider<DeclineOrderPresenter> declineOrderPresenterProvider;
    private final Provider<MessageRelay> messageRelayProvider;
    private final Provider<ReviewOnDeliveryPresenter> reviewOnDeliveryPresenterProvider;
    private final Provider<OrderScreenSignal> orderScreenSignalProvider;
    private final Provider<OrdersHistoryItemsPresenter> ordersHistoryItemsPresenterProvider;
    private final Provider<OrderHistoryResources> orderHistoryResourcesProvider;
    private final Provider<RefreshSignal> refreshSignalProvider;
    private final Provider<OrdersPresenter> ordersPresenterProvider;
    private final Provider<FullNameFormatter> fullNameFormatterProvider;
    private final Provider<SizeSelectionRelay> sizeSelectionRelayProvider;
    private final Provider<SplitRequestChecker> splitRequestCheckerProvider;
    private final Provider<ProductPresenter> productPresenterProvider;
    private final Provider<VariantSelector> variantSelectorProvider;
    private final Provider<SizeItemPresenter> sizeItemPresenterProvider;
    private final Provider<ProductSizePresenter> productSizePresenterProvider;
    private final Provider<BitmapLoader> bitmapLoaderProvider;
    private final Provider<LandingPresenter> landingPresenterProvider;
    private final Provider<ProductsPresenter> productsPresenterProvider;
    private final Provider<ProfilePresenter> profilePresenterProvider;
    private final Provider<UnauthorisedProfilePresenter> unauthorisedProfilePresenterProvider;
    private final Provider<PhoneChangePresenter> phoneChangePresenterProvider;
    private final Provider<ProfileEditPresenter> profileEditPresenterProvider;
    private final Provider<SettingsPresenter> settingsPresenterProvider;
    private final Provider<SettingsItemMapper> settingsItemMapperProvider;
    private final Provider<SettingsItemDecoration> settingsItemDecorationProvider;
    private final Provider<CountryChooserDismissiblePresenter> countryChooserDismissiblePresenterProvider;
    private final Provider<CurrencyChooserDismissiblePresenter> currencyChooserDismissiblePresenterProvider;
    private final Provider<LanguageChooserDismissiblePresenter> languageChooserDismissiblePresenterProvider;
    private final Provider<CreateReviewPresenter> createReviewPresenterProvider;
    private final Provider<ProductShopReviewsPresenter> productShopReviewsPresenterProvider;
    private final Provider<SearchItemsMapper> searchItemsMapperProvider;
    private final Provider<SearchQueryHolder> searchQueryHolderProvider;
    private final Provider<DashboardPresenter> dashboardPresenterProvider;
    private final Provider<SearchPresenter> searchPresenterProvider;
    private final Provider<PolicyLinkResolver> policyLinkResolverProvider;
    private final Provider<PrivacyDelegate> privacyDelegateProvider;
    private final Provider<MainTabRouter> mainTabRouterProvider;
    private final Provider<StackResolver> stackResolverProvider;
    private final Provider<AppSettings> appSettingsProvider;
    private final Provider<IntroPresenter> introPresenterProvider;
    private final Provider<WebPresenter> webPresenterProvider;
    private final Provider<store.panda.client.domain.mapper.DiscussionsMessageMapper> discussionsMessageMapperProvider;
    private final Provider<DiagnosticsInteractor> diagnosticsInteractorProvider;
    private final Provider<DiagnosticPresenter> diagnosticPresenterProvider;

    /**
     * Assigns every provider field in dependency order. Java's definite-assignment rules forbid
     * reading a blank final field before it is assigned, even inside a lambda body. A provider can
     * therefore only use fields assigned above it, and moving a line above its inputs stops
     * compilation.
     */
    ScreenInjectorImpl(AppComponentImpl app, ActivityModule activityModule) {
        this.app = app;
        this.activityModule = activityModule;
        // Assigned first because nearly every local provider below reads it. PreferencesHelper,
        // ResourceManager, DeviceInfo and the Context-based factories all reach the activity
        // module through this one field.
        contextProvider = ProvideContextFactory.create(activityModule);
        // Unscoped lambda: each get() builds a new PreferencesHelper. LanguageManager,
        // AuthRepository, ChatSettings, LegalDocsInteractor, ReviewInteractor, StackResolver and
        // DiagnosticsInteractor therefore each hold their own instance rather than a shared one.
        preferencesHelperProvider = () -> new PreferencesHelper(contextProvider.get());
        // Each get() makes a new LanguageManager, and with it a new PreferencesHelper. The local
        // ProfileRepository, SettingsPresenter and LanguageChooserDismissiblePresenter take it
        // from here.
        languageManagerProvider = () -> new LanguageManager(preferencesHelperProvider.get());
        // The inputs mix the app's API service, crash reporter and counters repository with this
        // injector's PreferencesHelper and LanguageManager. PriceAnalytics, AuthRepository,
        // UserDataRepository, the archive presenters, the chooser presenters and
        // DiagnosticsInteractor take this one; AccountService and most profile, order and address
        // presenters take the app's instead.
        profileRepositoryProvider = store.panda.client.domain.interactor.ProfileRepositoryFactory.create(app.apiServiceProvider, preferencesHelperProvider, app.crashReporterProvider, app.countersRepositoryProvider, languageManagerProvider);
        // Unscoped: each get() builds a new ResourceManager over the activity's Context. Each
        // mapper, formatter and interactor that asks for one gets its own.
        resourceManagerProvider = () -> new ResourceManager(contextProvider.get());
        // Consumed by SplitInteractor, CountryUseCase, AccountService, AppInfo and ChatPresenter.
        // All of them read device details through this Context-backed provider.
        deviceInfoProvider = DeviceInfoFactory.create(contextProvider);
        // Yields the SplitInteractor from device info plus the app's preference storage and
        // pandaApi. DataSource, AccountService, CartPresenter and TimeSyncPresenter all take it
        // from this provider.
        splitInteractorProvider = OrderSummaryFactory.create(deviceInfoProvider, app.preferenceStorageProvider, app.pandaApiProvider);
        // A new DataSource on each get(). One DiagnosticsInteractor build creates two of them: one
        // passed directly, and one inside the AuthRepository it also builds.
        dataSourceProvider = () -> new DataSource(splitInteractorProvider.get());
        // Built on the local ProfileRepository provider, not the app's. Only AppsFlyerAnalytics,
        // on the next line, takes it.
        priceAnalyticsProvider = PriceAnalyticsFactory.newInstance(profileRepositoryProvider);
        // Combines PriceAnalytics with the app's counters repository. AuthRepository and
        // IntroPresenter both receive it.
        appsFlyerAnalyticsProvider = AppsFlyerAnalyticsFactory.newInstance(priceAnalyticsProvider, app.countersRepositoryProvider);
        // Builds a new AuthRepository from seven inputs on every get(), with no caching. Any two
        // consumers that call this provider hold different AuthRepository objects, each with its
        // own PreferencesHelper, ResourceManager and DataSource.
        authRepositoryProvider = () -> new AuthRepository(app.apiServiceProvider.get(), preferencesHelperProvider.get(), resourceManagerProvider.get(), dataSourceProvider.get(), profileRepositoryProvider.get(), app.interactorCartTotalsCacheProvider.get(), appsFlyerAnalyticsProvider.get());
        // One get() reads profileRepositoryProvider twice: once for the UserDataRepository itself
        // and once inside the AuthRepository it builds. The two lookups may not yield the same
        // object.
        userDataRepositoryProvider = () -> new UserDataRepository(app.apiServiceProvider.get(), profileRepositoryProvider.get(), authRepositoryProvider.get());
        aboutAppMapperProvider = () -> new AboutAppMapper(resourceManagerProvider.get());
        // Passing MembersInjectors.noOp() means no field injection runs on the presenter after it
        // is constructed. All of AboutAppPresenter's inputs arrive through the three providers
        // given here, and most presenter factories below follow the same pattern.
        aboutAppPresenterProvider = AboutAppPresenterFactory.create(MembersInjectors.<AboutAppPresenter>noOp(), userDataRepositoryProvider, app.countersRepositoryProvider, aboutAppMapperProvider);
        // Both archive presenters depend only on the local ProfileRepository provider, not on the
        // app's.
        archiveIsReadyPresenterProvider = ArchiveIsReadyPresenterFactory.create(MembersInjectors.<ArchiveIsReadyPresenter>noOp(), profileRepositoryProvider);
        archiveRequestPresenterProvider = ArchiveRequestPresenterFactory.create(MembersInjectors.<ArchiveRequestPresenter>noOp(), profileRepositoryProvider);
        // Combines the local AuthRepository with the app's chat and phone-verification providers.
        // The presenter's AuthRepository is therefore built inside this activity's graph.
        deleteAccountPresenterProvider = DeleteAccountPresenter_Factory.create(MembersInjectors.<DeleteAccountPresenter>noOp(), authRepositoryProvider, app.chatProviderProvider, app.phoneVerificationListenerProvider);
        // Takes UserDataRepository and AuthRepository as separate providers. The presenter's
        // AuthRepository is a different object from the one nested inside its UserDataRepository.
        notificationSettingsPresenterProvider = NotificationSettingsPresenter_Factory.create(MembersInjectors.<NotificationSettingsPresenter>noOp(), userDataRepositoryProvider, authRepositoryProvider);
        addressSuggestionsAdapterProvider = AddressSuggestionsAdapterFactory.create(MembersInjectors.<AddressSuggestionsAdapter>noOp(), contextProvider);
        // Reads app.countryProviderProvider rather than the local countryProviderProvider. The
        // local one is itself built on CountryUseCase, so wiring it in here would make the graph
        // circular.
        countryUseCaseProvider = CountryUseCaseFactory.create(contextProvider, app.pandaApiProvider, app.preferenceStorageProvider, app.countryProviderProvider, deviceInfoProvider);
        // Mixes app-wide sources (pandaApi, preference storage, the app's ProfileRepository and
        // cart totals cache) with this injector's DeviceInfo and SplitInteractor. More than a
        // dozen presenters below take it, along with TimeSyncPresenter and PrivacyDelegate.
        accountServiceProvider = AccountServiceFactory.create(app.pandaApiProvider, app.preferenceStorageProvider, deviceInfoProvider, splitInteractorProvider, app.profileRepositoryProvider, app.cartTotalsCacheProvider);
        // Uses the app's ProfileRepository plus the local CountryUseCase and AccountService.
        // Phone-verification and delivery data come from app-wide providers.
        addressEditPresenterProvider = AddressEditPresenterFactory.create(MembersInjectors.<AddressEditPresenter>noOp(), app.phoneVerificationListenerProvider, app.profileRepositoryProvider, countryUseCaseProvider, accountServiceProvider, app.deliveryRepositoryProvider);
        appReviewActionPresenterProvider = AppReviewActionPresenterFactory.create(MembersInjectors.<AppReviewActionPresenter>noOp(), accountServiceProvider, app.authServiceProvider);
        // Reads the activity Context and the app's ProfileRepository.
        // SharePromocodeActionPresenter, ProfilePresenter and UnauthorisedProfilePresenter all
        // take it.
        pointsInteractorProvider = PointsInteractorFactory.create(contextProvider, app.profileRepositoryProvider);
        sharePromocodeActionPresenterProvider = SharePromocodeActionPresenter_Factory.create(MembersInjectors.<SharePromocodeActionPresenter>noOp(), pointsInteractorProvider);
        // DoubleCheck builds the first SocialAuthManager lazily and returns that same object on
        // every later get(). SocialActionPresenter and LoginPresenter injected through this
        // injector therefore share one manager.
        socialAuthManagerProvider = DoubleCheck.provider(ContextCacheHelperFactory.create(resourceManagerProvider, contextProvider));
        // Gets the cached SocialAuthManager above, plus AccountService, the app's auth service and
        // the social reward tracker.
        socialActionPresenterProvider = SocialActionPresenter_Factory.create(MembersInjectors.<SocialActionPresenter>noOp(), app.socialRewardTrackerProvider, accountServiceProvider, app.authServiceProvider, socialAuthManagerProvider);
        bonusInfoPresenterProvider = BonusInfoPresenter_Factory.create(MembersInjectors.<BonusInfoPresenter>noOp(), app.authServiceProvider, accountServiceProvider);
        // Each ChatSettings gets its own new PreferencesHelper. BonusesInfoPresenter is its only
        // consumer here.
        chatSettingsProvider = () -> new ChatSettings(preferencesHelperProvider.get());
        // Constructed directly rather than through a factory. Each get() builds a new
        // AuthRepository and ChatSettings; the other four inputs come from the application's
        // component.
        bonusesInfoPresenterProvider = () -> new BonusesInfoPresenter(app.socialAnalyticsProvider.get(), authRepositoryProvider.get(), chatSettingsProvider.get(), app.promoCodeInteractorProvider.get(), app.referralCodeProviderProvider.get(), app.bonusActionInteractorProvider.get());
        // One PaymentsClient per injector: DoubleCheck caches what the app's payment module
        // produces for this Context. The GooglePayDelegate below is its only consumer.
        paymentsClientProvider = DoubleCheck.provider(ProvidePaymentsClientFactory.create(app.paymentModule, contextProvider));
        googlePayRequestFactoryProvider = GooglePayRequestFactoryProvider.create(contextProvider);
        // Cached with DoubleCheck, so CartPresenter, CartActivity and MainActivity injected here
        // all receive the same GooglePayDelegate. Its inputs are the cached PaymentsClient, the
        // request factory, and the app's Base64 encoder and payment-link interactor.
        googlePayDelegateProvider = DoubleCheck.provider(ProvidePaymentDelegateFactory.create(app.paymentModule, contextProvider, paymentsClientProvider, app.base64EncoderProvider, googlePayRequestFactoryProvider, app.paymentLinkInteractorProvider));
        samsungPayHelperProvider = SamsungPayHelperFactory.create(contextProvider);
        // Cached like the Google Pay delegate. CartPresenter is its only consumer here, so every
        // CartFragment injected through this injector shares it.
        samsungPayDelegateProvider = DoubleCheck.provider(ProvideCartDelegateFactory.create(app.paymentModule, contextProvider, app.base64EncoderProvider, samsungPayHelperProvider));
        // Built from the Context, the app's preference storage and the local DeviceInfo.
        // CartPresenter and ProductPresenter both take it.
        appInfoProvider = AppInfoFactory.create(contextProvider, app.preferenceStorageProvider, deviceInfoProvider);
        // Gets both cached payment delegates, so a CartFragment and a CartActivity injected
        // through this injector act on the same delegate objects. The cart loader, payment
        // features and trackers come from the application's component.
        cartPresenterProvider = CartPresenterFactory.create(MembersInjectors.<CartPresenter>noOp(), googlePayDelegateProvider, samsungPayDelegateProvider, app.paymentFeaturesProvider, splitInteractorProvider, app.cartLoaderProvider, app.paymentLinkInteractorProvider, appInfoProvider, app.cartTrackerProvider, app.additionalDiscountVisibilityProvider);
        // Combines a PreferencesHelper with the app's analytics event tracker. PaymentPresenter
        // and IntroPresenter both receive it.
        newClientTrackerProvider = NewClientTrackerFactory.newInstance(preferencesHelperProvider, app.analyticsEventTrackerProvider);
        paymentPresenterProvider = PaymentPresenterFactory.create(MembersInjectors.<PaymentPresenter>noOp(), newClientTrackerProvider, app.purchaseInteractorProvider, app.cartLoaderProvider, app.facebookAnalyticsManagerProvider);
        // One SearchEmptyStateHolder per injector. CatalogPresenter is its only consumer, so every
        // CatalogFragment injected into this activity works against the same holder.
        searchEmptyStateHolderProvider = DoubleCheck.provider(SearchEmptyStateHolder_Factory.create());
        // Context-backed width source. CatalogPresenter, ProductPresenter, ProductsPresenter and
        // DashboardPresenter all take it.
        screenWidthProvider = ScreenWidth_Factory.create(contextProvider);
        // Gets the cached empty-state holder and ScreenWidth from this injector. All search,
        // product and mapping logic comes from app-wide providers.
        catalogPresenterProvider = CatalogPresenterFactory.create(MembersInjectors.<CatalogPresenter>noOp(), searchEmptyStateHolderProvider, screenWidthProvider, app.searchHintsUseCaseProvider, app.productInteractorProvider, app.productRepositoryProvider, app.localCategoryMapperProvider, app.productPageMapperProvider, app.listResultMapperProvider);
        // The CategoryRepository provider comes from CartDataStoreFactory over pandaApi and the
        // Context. CategoriesPresenter and FrequencyStore both read it.
        categoryRepositoryProvider = CartDataStoreFactory.create(app.pandaApiProvider, contextProvider);
        catalogSearchMapperProvider = CatalogSearchMapperFactory.create(MembersInjectors.<CatalogSearchMapper>noOp(), contextProvider);
        // Combines the local CategoryRepository and CatalogSearchMapper with the app's categories
        // mapper.
        categoriesPresenterProvider = CategoriesPresenterFactory.create(MembersInjectors.<CategoriesPresenter>noOp(), categoryRepositoryProvider, catalogSearchMapperProvider, app.categoriesMapperProvider);
        chatPresenterProvider = ChatPresenterFactory.create(MembersInjectors.<ChatPresenter>noOp(), app.webimChatManagerProvider, deviceInfoProvider);
        // RxPermissions comes from the activity module, so each screen asks for permissions
        // through its own activity. Eight inject methods below hand it out.
        rxPermissionsProvider = ProvideClientFactory.create(activityModule);
        // New per get(), each with a fresh ResourceManager and PreferencesHelper.
        // CountryChooserPresenter, LegalInfoPresenter and OnBoardingItemsInteractor all consume
        // it.
        legalDocsInteractorProvider = () -> new LegalDocsInteractor(resourceManagerProvider.get(), preferencesHelperProvider.get());
        countryChooserPresenterProvider = CountryChooserPresenterFactory.create(MembersInjectors.<CountryChooserPresenter>noOp(), profileRepositoryProvider, preferencesHelperProvider, legalDocsInteractorProvider);
        // The RadioButtonFactory provider is backed by the Context. CountryChooserActivity and the
        // three settings chooser bottom sheets all receive it.
        radioButtonFactoryProvider = ContextNotifierFactory.create(contextProvider);
        debugPresenterProvider = DebugPresenter_Factory.create(MembersInjectors.<DebugPresenter>noOp(), app.webimChatManagerProvider, accountServiceProvider, app.cacheUseCaseProvider);
        deliveryItemsMapperProvider = DeliveryItemsMapperFactory.create(contextProvider);
        // The only input is the Context-backed DeliveryItemsMapper, so this presenter needs
        // nothing from the application's component.
        deliveryPresenterProvider = DeliveryPresenter_Factory.create(MembersInjectors.<DeliveryPresenter>noOp(), deliveryItemsMapperProvider);
        // One PhotoUploadManager per injector. CreateDiscussionPresenter and CreateReviewPresenter
        // built through this injector share its state.
        photoUploadManagerProvider = DoubleCheck.provider(PhotoUploadManager_Factory.create());
        createDiscussionPresenterProvider = CreateDiscussionPresenter_Factory.create(MembersInjectors.<CreateDiscussionPresenter>noOp(), app.emailValidatorProvider, photoUploadManagerProvider, app.profileRepositoryProvider, app.discussionUseCaseProvider, app.imageUploadInteractorProvider);
        // Context-backed. FiltersPresenter and ProductsPresenter both take it.
        sortTagUseCaseProvider = SortTagUseCaseFactory.create(contextProvider);
        filtersPresenterProvider = FiltersPresenterFactory.create(MembersInjectors.<FiltersPresenter>noOp(), app.reviewUseCaseProvider, sortTagUseCaseProvider);
        // This factory gets a MediaImageLoaderMembersInjector built on
        // app.mediaCursorMapperProvider in place of noOp. It is the only factory call in this
        // constructor that passes a real members injector.
        mediaImageLoaderProvider = MediaImageLoaderFactory.create(MediaImageLoaderMembersInjector.create(app.mediaCursorMapperProvider), contextProvider);
        photoCreatorProvider = ContextFactory.create(contextProvider);
        // Pairs the media loader with a PhotoCreator, both built over this activity's Context.
        galleryPresenterProvider = GalleryPresenter_Factory.create(MembersInjectors.<GalleryPresenter>noOp(), mediaImageLoaderProvider, photoCreatorProvider);
        // One HelpRouter per injector, shared by five presenters: PageDetails, ItemPages,
        // LoadingPages, Help and RootPages. That sharing lets the help screens of one activity use
        // a single router.
        helpRouterProvider = DoubleCheck.provider(HelpRouter_Factory.create());
        // Constructed directly. The HelpRouter comes from the cached provider, so this presenter
        // routes through the same router as HelpPresenter and the other help-page presenters in
        // this activity.
        pageDetailsPresenterProvider = () -> new PageDetailsPresenter(app.chatFeaturesProvider.get(), app.webimChatManagerProvider.get(), accountServiceProvider.get(), app.productInfoInteractorProvider.get(), helpRouterProvider.get());
        // Same inputs as PageDetailsPresenter except the product info interactor, with the router
        // again taken from the cached provider.
        itemPagesPresenterProvider = () -> new ItemPagesPresenter(app.chatFeaturesProvider.get(), app.webimChatManagerProvider.get(), accountServiceProvider.get(), helpRouterProvider.get());
        loadingPagesPresenterProvider = LoadingPagesPresenter_Factory.create(MembersInjectors.<LoadingPagesPresenter>noOp(), app.productInfoInteractorProvider, helpRouterProvider);
        helpPresenterProvider = HelpPresenter_Factory.create(MembersInjectors.<HelpPresenter>noOp(), helpRouterProvider);
        // Takes the same five inputs as PageDetailsPresenter, passed as providers to a factory
        // instead of resolved in a lambda.
        rootPagesPresenterProvider = RootPagesPresenter_Factory.create(MembersInjectors.<RootPagesPresenter>noOp(), app.chatFeaturesProvider, app.webimChatManagerProvider, accountServiceProvider, app.productInfoInteractorProvider, helpRouterProvider);
        // The app's search analytics manager reaches both this presenter and the HelpSearchAdapter
        // below.
        helpSearchPresenterProvider = HelpSearchPresenter_Factory.create(MembersInjectors.<HelpSearchPresenter>noOp(), app.productInfoInteractorProvider, app.helpSearchResultMapperProvider, accountServiceProvider, app.chatFeaturesProvider, app.searchAnalyticsManagerProvider);
        // The SearchSuggestHighlighter comes from SearchItemBuilder_Factory over the Context. Only
        // the help search adapter uses it.
        searchSuggestHighlighterProvider = SearchItemBuilder_Factory.create(contextProvider);
        helpSearchAdapterProvider = SearchAdapter_Factory.create(MembersInjectors.<HelpSearchAdapter>noOp(), searchSuggestHighlighterProvider, app.searchAnalyticsManagerProvider);
        // Each LegalInfoPresenter gets a new LegalDocsInteractor, and with it a new
        // ResourceManager and PreferencesHelper.
        legalInfoPresenterProvider = () -> new LegalInfoPresenter(legalDocsInteractorProvider.get());
        // Receives the cached SocialAuthManager shared with SocialActionPresenter, plus the local
        // CountryUseCase and AccountService.
        loginPresenterProvider = LoginPresenter_Factory.create(MembersInjectors.<LoginPresenter>noOp(), app.phoneVerificationListenerProvider, app.webimChatManagerProvider, countryUseCaseProvider, accountServiceProvider, app.discountInteractorProvider, socialAuthManagerProvider);
        loginOnlyEmailPresenterProvider = LoginOnlyEmailPresenter_Factory.create(MembersInjectors.<LoginOnlyEmailPresenter>noOp(), accountServiceProvider, app.webimChatManagerProvider);
        // One OnBoardingPresenter get() builds this interactor. The interactor builds a
        // ResourceManager and a LegalDocsInteractor, and the LegalDocsInteractor builds a second
        // ResourceManager and a PreferencesHelper, giving two ResourceManagers per presenter.
        onBoardingItemsInteractorProvider = () -> new OnBoardingItemsInteractor(resourceManagerProvider.get(), legalDocsInteractorProvider.get());
        // Unscoped: each OnBoardingActivity injection creates a new presenter and the whole
        // interactor chain above.
        onBoardingPresenterProvider = () -> new OnBoardingPresenter(onBoardingItemsInteractorProvider.get());
        // Uses the local CountryUseCase and AccountService with the app's phone-verification
        // listener.
        registrationPresenterProvider = RegistrationPresenter_Factory.create(MembersInjectors.<RegistrationPresenter>noOp(), app.phoneVerificationListenerProvider, countryUseCaseProvider, accountServiceProvider);
        restorePasswordPresenterProvider = RestorePasswordPresenter_Factory.create(MembersInjectors.<RestorePasswordPresenter>noOp(), accountServiceProvider);
        // Each get() wraps a CountryUseCase lookup and the app's country phone mapper in a new
        // CountryProvider.
        countryProviderProvider = () -> new store.panda.client.domain.interactor.CountryProvider(countryUseCaseProvider.get(), app.countryPhoneMapperProvider.get());
        // Receives the app's country phone mapper directly and also inside each CountryProvider it
        // builds.
        countriesPresenterProvider = CountriesPresenter_Factory.create(MembersInjectors.<CountriesPresenter>noOp(), countryProviderProvider, app.countryPhoneMapperProvider);
        appShortcutManagerProvider = AppShortcutManagerFactory.create(contextProvider);
        // Combines AccountService, SplitInteractor and app.longHolderProvider. It backs both the
        // SplitRequestPolicy used by MainPresenter and the SplitRequestChecker used by
        // ProductPresenter.
        timeSyncPresenterProvider = TimeSyncPresenterFactory.create(accountServiceProvider, splitInteractorProvider, app.longHolderProvider);
        splitRequestPolicyProvider = ResultMapperFactory.create(timeSyncPresenterProvider);
        // Takes nine providers. The local ones are AccountService, AppShortcutManager and the
        // TimeSync-based SplitRequestPolicy; push, counters, cart and update helpers come from the
        // application's component.
        mainPresenterProvider = MainPresenterFactory.create(MembersInjectors.<MainPresenter>noOp(), app.pushNotificationsProvider, app.webimChatManagerProvider, accountServiceProvider, app.countersManagerProvider, app.cartLoaderProvider, app.paymentLinkInteractorProvider, appShortcutManagerProvider, app.inAppUpdateHelperProvider, splitRequestPolicyProvider);
        // Unscoped: each MainActivity injection gets a new BottomNavigationManager over the
        // Context.
        bottomNavigationManagerProvider = () -> new BottomNavigationManager(contextProvider.get());
        // One FiltersStateTracker per injector. MainCatalogPresenter and ProductsPresenter
        // injected through this injector read and write the same tracker.
        filtersStateTrackerProvider = DoubleCheck.provider(FiltersStateTrackerFactory.create());
        // Start of the promo banner chain: database helper, storage repository, use-case
        // repository, HomePromoInteractor, FrequencyStore. Each link needs the one before it.
        pandaoDbHelperProvider = DatabaseFactory.create(MembersInjectors.<PandaoDbHelper>noOp(), contextProvider);
        promoBannerRepositoryProvider = StorageFactory.create(pandaoDbHelperProvider);
        usecasePromoBannerRepositoryProvider = SplitStorageFactory.create(promoBannerRepositoryProvider);
        // Combines the app's pandaApi with the local use-case promo banner repository.
        homePromoInteractorProvider = HomePromoInteractorFactory.create(app.pandaApiProvider, usecasePromoBannerRepositoryProvider);
        // Each get() makes a new FrequencyStore from a CategoryRepository lookup and a
        // HomePromoInteractor lookup. MainCatalogPresenter is its only consumer.
        frequencyStoreProvider = () -> new FrequencyStore(categoryRepositoryProvider.get(), homePromoInteractorProvider.get());
        // New per get(), with its own PreferencesHelper and the app's API service.
        reviewInteractorProvider = () -> new ReviewInteractor(app.apiServiceProvider.get(), preferencesHelperProvider.get());
        promoBannerLoaderProvider = ContextProbeFactory.create(contextProvider);
        // Twelve inputs. Only FiltersStateTracker is cached per injector; FrequencyStore,
        // ReviewInteractor, PreferencesHelper and PromoBannerLoader come from local providers
        // without caching, and the rest are app-wide.
        mainCatalogPresenterProvider = MainCatalogPresenterFactory.create(MembersInjectors.<MainCatalogPresenter>noOp(), app.frequencyCapCheckerProvider, filtersStateTrackerProvider, frequencyStoreProvider, reviewInteractorProvider, app.cacheUseCaseProvider, app.analyticsTrackerProvider, promoBannerLoaderProvider, app.discountInteractorProvider, app.discountAnalyticsProvider, preferencesHelperProvider, app.splitRequestFilterProvider);
        // InstanceFactory returns this same injector on every get(). MainCatalogFragment therefore
        // holds the injector that built it, together with every DoubleCheck object cached here.
        screenInjectorProvider = InstanceFactory.<ScreenInjector>create(this);
        bonusHistoryDateFormatterProvider = () -> new BonusHistoryDateFormatter(resourceManagerProvider.get());
        // NotificationsAdapter gets a date formatter built over a new ResourceManager.
        // NotificationTabFragment is its only consumer.
        notificationsAdapterProvider = NotificationTabAdapterFactory.create(MembersInjectors.<NotificationsAdapter>noOp(), bonusHistoryDateFormatterProvider);
        // One OrderDetailsEvents per injector, shared by the ConfirmDiscussion, LockedDiscussion
        // and OrderDetails presenters. Events raised in one of these screens can reach the others
        // in the same activity.
        orderDetailsEventsProvider = DoubleCheck.provider(OrderDetailsEvents_Factory.create());
        confirmDiscussionPresenterProvider = ConfirmDiscussionPresenter_Factory.create(MembersInjectors.<ConfirmDiscussionPresenter>noOp(), orderDetailsEventsProvider);
        lockedDiscussionPresenterProvider = LockedDiscussionPresenter_Factory.create(MembersInjectors.<LockedDiscussionPresenter>noOp(), orderDetailsEventsProvider);
        // Shares the cached OrderDetailsEvents with the two discussion bottom sheet presenters.
        // The builder, purchase and cache providers are app-wide.
        orderDetailsPresenterProvider = OrderDetailsPresenterFactory.create(MembersInjectors.<OrderDetailsPresenter>noOp(), app.orderDetailsBuilderProvider, orderDetailsEventsProvider, app.purchaseInteractorProvider, app.cacheUseCaseProvider);
        // The CountdownFormatter comes from ContextualProviderFactory over the Context.
        // DeclineOrderPresenter is its only consumer.
        countdownFormatterProvider = ContextualProviderFactory.create(contextProvider);
        // One DeclineDataSubject per injector, built by DeclineOrderReasons_Factory.
        // DeclineOrderPresenter and OrdersPresenter share it.
        declineDataSubjectProvider = DoubleCheck.provider(DeclineOrderReasons_Factory.create());
        declineOrderPresenterProvider = DeclineOrderPresenter_Factory.create(MembersInjectors.<DeclineOrderPresenter>noOp(), app.declineMapperProvider, countdownFormatterProvider, declineDataSubjectProvider);
        // One MessageRelay per injector, linking ReviewOnDeliveryPresenter and OrdersPresenter in
        // the same activity.
        messageRelayProvider = DoubleCheck.provider(MessageRelayFactory.create());
        reviewOnDeliveryPresenterProvider = ReviewOnDeliveryPresenter_Factory.create(MembersInjectors.<ReviewOnDeliveryPresenter>noOp(), messageRelayProvider);
        // One OrderScreenSignal per injector, taken from
        // OrdersHistoryPresenterFactory.getInstance(). OrdersHistoryItemsPresenter and
        // OrdersPresenter share it.
        orderScreenSignalProvider = DoubleCheck.provider(OrdersHistoryPresenterFactory.getInstance());
        ordersHistoryItemsPresenterProvider = OrdersHistoryItemsPresenter_Factory.create(MembersInjectors.<OrdersHistoryItemsPresenter>noOp(), app.purchaseInteractorProvider, orderScreenSignalProvider, app.analyticsTrackerProvider);
        // Built from the Context and the app's preference storage. OrdersPresenter is its only
        // consumer.
        orderHistoryResourcesProvider = ContextBoundFactory.create(contextProvider, app.preferenceStorageProvider);
        // One RefreshSignal per injector. OrdersPresenter is its only consumer, so every
        // OrdersFragment in this activity receives the same signal.
        refreshSignalProvider = DoubleCheck.provider(RefreshSignalFactory.create());
        // Draws on four cached objects: MessageRelay, OrderScreenSignal, RefreshSignal and
        // DeclineDataSubject. This ties each OrdersFragment to the decline, review-on-delivery and
        // history-container screens of the same activity.
        ordersPresenterProvider = OrdersPresenter_Factory.create(MembersInjectors.<OrdersPresenter>noOp(), app.purchaseInteractorProvider, app.profileRepositoryProvider, messageRelayProvider, app.purchaseItemMapperProvider, orderHistoryResourcesProvider, orderScreenSignalProvider, refreshSignalProvider, app.purchaseListMapperProvider, declineDataSubjectProvider);
        // Context-backed. PointsLimitBottomSheetFragment and ProfileFragment both receive it.
        fullNameFormatterProvider = FullNameFormatterFactory.create(contextProvider);
        // One SizeSelectionRelay per injector, shared by ProductPresenter, SizeItemPresenter and
        // ProductSizePresenter. A size chosen on one of these screens is visible to the others in
        // the same activity.
        sizeSelectionRelayProvider = DoubleCheck.provider(SizeSelectionRelayFactory.instance());
        // The SplitRequestChecker comes from ImageInteractorFactory over the same
        // TimeSyncPresenter provider that feeds MainPresenter's policy.
        splitRequestCheckerProvider = ImageInteractorFactory.create(timeSyncPresenterProvider);
        // Constructed directly with thirteen arguments. Each get() builds a new presenter, but its
        // SizeSelectionRelay is the cached one; AccountService, AppInfo and the
        // SplitRequestChecker are local, and the rest come from the application's component.
        productPresenterProvider = () -> new ProductPresenter(screenWidthProvider.get(), sizeSelectionRelayProvider.get(), app.productInteractorProvider.get(), app.reviewProviderProvider.get(), app.productRepositoryProvider.get(), app.cartLoaderProvider.get(), appInfoProvider.get(), app.discountInteractorProvider.get(), accountServiceProvider.get(), app.productScreenAnalyticsManagerProvider.get(), app.productViewModelMapperProvider.get(), app.cartItemRequestMapperProvider.get(), splitRequestCheckerProvider.get());
        // DoubleCheck over a lambda: every ProductFragment injected through this injector gets the
        // same VariantSelector, even though each one gets a new ProductPresenter.
        variantSelectorProvider = DoubleCheck.provider(() -> new VariantSelector());
        // Shares the cached SizeSelectionRelay with the product screen.
        sizeItemPresenterProvider = SizeItemPresenterFactory.create(MembersInjectors.<SizeItemPresenter>noOp(), sizeSelectionRelayProvider);
        // Constructed directly. Each get() builds a new presenter over the cached
        // SizeSelectionRelay and the app's size use case and table mapper.
        productSizePresenterProvider = () -> new ProductSizePresenter(app.productSizesUseCaseProvider.get(), app.sizeTableMapperProvider.get(), sizeSelectionRelayProvider.get());
        // The BitmapLoader comes from ContextCoordinatorFactory over the Context. LandingPresenter
        // is its only consumer.
        bitmapLoaderProvider = ContextCoordinatorFactory.create(contextProvider);
        landingPresenterProvider = LandingPresenter_Factory.create(MembersInjectors.<LandingPresenter>noOp(), bitmapLoaderProvider);
        // Shares the cached FiltersStateTracker with MainCatalogPresenter and takes the local
        // ScreenWidth, SortTagUseCase and AccountService.
        productsPresenterProvider = ProductsPresenterFactory.create(MembersInjectors.<ProductsPresenter>noOp(), screenWidthProvider, filtersStateTrackerProvider, app.productInteractorProvider, app.productRepositoryProvider, sortTagUseCaseProvider, app.productPageMapperProvider, app.insertionDataMapperProvider, accountServiceProvider, app.reviewProviderProvider, app.categoryAnalyticsManagerProvider);
        // Uses the app's ProfileRepository, not the local one, together with the local
        // AccountService and PointsInteractor.
        profilePresenterProvider = ProfilePresenterFactory.create(MembersInjectors.<ProfilePresenter>noOp(), app.webimChatManagerProvider, app.phoneVerificationListenerProvider, app.profileRepositoryProvider, accountServiceProvider, app.profileUseCaseProvider, app.countersManagerProvider, app.discountInteractorProvider, pointsInteractorProvider);
        // Reuses the PointsInteractor provider that also feeds ProfilePresenter, so both profile
        // presenters read points the same way.
        unauthorisedProfilePresenterProvider = UnauthorisedProfilePresenterFactory.create(MembersInjectors.<UnauthorisedProfilePresenter>noOp(), app.webimChatManagerProvider, app.countersManagerProvider, pointsInteractorProvider, app.profileRepositoryProvider);
        phoneChangePresenterProvider = PhoneChangePresenter_Factory.create(MembersInjectors.<PhoneChangePresenter>noOp(), app.phoneVerificationListenerProvider, countryUseCaseProvider, accountServiceProvider, app.deliveryRepositoryProvider);
        // Combines the app's ProfileRepository and phone-verification listener with the local
        // CountryUseCase.
        profileEditPresenterProvider = ProfileEditPresenterFactory.create(MembersInjectors.<ProfileEditPresenter>noOp(), app.phoneVerificationListenerProvider, app.profileRepositoryProvider, countryUseCaseProvider);
        // One get() builds a new LanguageManager, which makes its own PreferencesHelper, and a new
        // AuthRepository, which makes another. The presenter's two dependencies therefore never
        // share a PreferencesHelper.
        settingsPresenterProvider = () -> new SettingsPresenter(languageManagerProvider.get(), app.discountInteractorProvider.get(), app.profileSettingsInteractorProvider.get(), authRepositoryProvider.get(), app.chatProviderProvider.get(), app.countersRepositoryProvider.get(), app.phoneVerificationListenerProvider.get());
        // Each SettingsItemMapper gets a new ResourceManager.
        settingsItemMapperProvider = () -> new SettingsItemMapper(resourceManagerProvider.get());
        // Each SettingsItemDecoration is built over the activity Context.
        settingsItemDecorationProvider = () -> new SettingsItemDecoration(contextProvider.get());
        // The three chooser presenters use the local ProfileRepository, not the app's. The country
        // chooser also reads PreferencesHelper, and the language chooser reads LanguageManager and
        // ResourceManager.
        countryChooserDismissiblePresenterProvider = CountryChooserDismissiblePresenterFactory.create(MembersInjectors.<CountryChooserDismissiblePresenter>noOp(), profileRepositoryProvider, preferencesHelperProvider);
        currencyChooserDismissiblePresenterProvider = CurrencyChooserDismissiblePresenterFactory.create(MembersInjectors.<CurrencyChooserDismissiblePresenter>noOp(), profileRepositoryProvider);
        languageChooserDismissiblePresenterProvider = LanguageChooserDismissiblePresenterFactory.create(MembersInjectors.<LanguageChooserDismissiblePresenter>noOp(), profileRepositoryProvider, languageManagerProvider, resourceManagerProvider);
        // Shares the cached PhotoUploadManager with CreateDiscussionPresenter. The review, upload
        // and purchase providers are app-wide.
        createReviewPresenterProvider = CreateReviewPresenterFactory.create(MembersInjectors.<CreateReviewPresenter>noOp(), photoUploadManagerProvider, app.reviewProviderProvider, app.imageUploadInteractorProvider, app.purchaseInteractorProvider);
        // Combines the app's review page mapper and review provider with the local AccountService.
        productShopReviewsPresenterProvider = ProductShopReviewsPresenter_Factory.create(MembersInjectors.<ProductShopReviewsPresenter>noOp(), app.reviewsPageMapperProvider, app.reviewProviderProvider, accountServiceProvider);
        searchItemsMapperProvider = SearchItemsMapperFactory.create(contextProvider);
        // One SearchQueryHolder per injector. DashboardPresenter and SearchPresenter share it, so
        // a query held by one is seen by the other in the same activity.
        searchQueryHolderProvider = DoubleCheck.provider(SearchQueryHolder_Factory.create());
        // Gets the Context-backed SearchItemsMapper and ScreenWidth plus the cached query holder.
        dashboardPresenterProvider = DashboardPresenterFactory.create(MembersInjectors.<DashboardPresenter>noOp(), searchItemsMapperProvider, searchQueryHolderProvider, screenWidthProvider, app.searchHintsUseCaseProvider);
        searchPresenterProvider = SearchPresenter_Factory.create(MembersInjectors.<SearchPresenter>noOp(), searchQueryHolderProvider);
        // Context-backed. PrivacyDelegate and WebPresenter both take it.
        policyLinkResolverProvider = PolicyLinkResolver_Factory.create(contextProvider);
        // Built through the activity module from the local AccountService, the app's order-info
        // and privacy-policy use cases, and the PolicyLinkResolver.
        privacyDelegateProvider = ProvideViewDelegateFactory.create(activityModule, accountServiceProvider, app.orderInfoUseCaseProvider, app.privacyPolicyUseCaseProvider, policyLinkResolverProvider);
        mainTabRouterProvider = MainTabRouterFactory.create(contextProvider);
        // Constructed directly. Each get() builds a new StackResolver with a new MainTabRouter
        // lookup and a new PreferencesHelper.
        stackResolverProvider = () -> new StackResolver(contextProvider.get(), mainTabRouterProvider.get(), preferencesHelperProvider.get());
        // Built from the Context, PreferencesHelper and ResourceManager. IntroPresenter and
        // DiagnosticsInteractor both take it.
        appSettingsProvider = AppSettingsFactory.create(contextProvider, preferencesHelperProvider, resourceManagerProvider);
        // Twelve inputs, including the local PrivacyDelegate, StackResolver, CountryProvider,
        // AuthRepository and AppSettings. The app supplies data sync, chat and SSL protocol
        // providers.
        introPresenterProvider = IntroPresenterFactory.create(MembersInjectors.<IntroPresenter>noOp(), app.dataSyncHelperProvider, newClientTrackerProvider, app.chatProviderProvider, privacyDelegateProvider, stackResolverProvider, countryProviderProvider, authRepositoryProvider, appSettingsProvider, app.sslProtocolsProviderProvider, resourceManagerProvider, appsFlyerAnalyticsProvider);
        webPresenterProvider = WebPresenter_Factory.create(MembersInjectors.<WebPresenter>noOp(), policyLinkResolverProvider);
        // Each DiscussionsMessageMapper gets a new ResourceManager. DiagnosticsInteractor is its
        // only consumer.
        discussionsMessageMapperProvider = () -> new store.panda.client.domain.mapper.DiscussionsMessageMapper(resourceManagerProvider.get());
        // Constructed directly from twelve arguments. One get() builds at least two
        // PreferencesHelpers and at least two ResourceManagers: one of each directly, and one of
        // each inside the new AuthRepository. The mapper adds a third ResourceManager.
        diagnosticsInteractorProvider = () -> new DiagnosticsInteractor(profileRepositoryProvider.get(), app.profileSettingsInteractorProvider.get(), app.apiServiceProvider.get(), dataSourceProvider.get(), resourceManagerProvider.get(), authRepositoryProvider.get(), app.dataSyncHelperProvider.get(), preferencesHelperProvider.get(), app.discussionProviderProvider.get(), appSettingsProvider.get(), app.sslProtocolsProviderProvider.get(), discussionsMessageMapperProvider.get());
        // The presenter combines the DiagnosticsInteractor above with the app's data sync helper
        // and a ResourceManager.
        diagnosticPresenterProvider = DiagnosticPresenter_Factory.create(MembersInjectors.<DiagnosticPresenter>noOp(), diagnosticsInteractorProvider, app.dataSyncHelperProvider, resourceManagerProvider);
    }

    /**
     * Uses only app-wide providers, so none of this injector's DoubleCheck objects reach this
     * activity.
     */
    @Override
    public void inject(NotificationsReceiverActivity target) {
        NotificationsReceiverActivity_MembersInjector.create(app.notificationRouterProvider, app.notificationsReceiverPresenterProvider).injectMembers(target);
    }

    /**
     * Pairs the local AboutAppPresenter, whose graph reaches UserDataRepository and
     * AboutAppMapper, with the app's info adapter.
     */
    @Override
    public void inject(AboutAppActivity target) {
        AboutAppActivityMembersInjector.create(aboutAppPresenterProvider, app.appInfoAdapterProvider).injectMembers(target);
    }

    /**
     * The presenter is built over the local ProfileRepository provider; the clipboard helper is
     * app-wide.
     */
    @Override
    public void inject(ArchiveIsReadyBottomSheetFragment target) {
        ArchiveIsReadyBottomSheetFragmentMembersInjector.create(archiveIsReadyPresenterProvider, app.clipboardHelperProvider).injectMembers(target);
    }

    /**
     * The presenter is built over the local ProfileRepository provider and needs nothing else.
     */
    @Override
    public void inject(ArchiveRequestBottomSheetFragment target) {
        ArchiveRequestBottomSheetFragmentMembersInjector.create(archiveRequestPresenterProvider).injectMembers(target);
    }

    /**
     * The presenter gets a new AuthRepository from this injector's graph.
     */
    @Override
    public void inject(DeleteAccountBottomSheetFragment target) {
        DeleteAccountBottomSheetFragment_MembersInjector.create(deleteAccountPresenterProvider).injectMembers(target);
    }

    /**
     * The presenter's UserDataRepository and AuthRepository are separate objects, both built in
     * this injector's graph.
     */
    @Override
    public void inject(NotificationSettingsActivity target) {
        NotificationSettingsActivity_MembersInjector.create(notificationSettingsPresenterProvider).injectMembers(target);
    }

    /**
     * Entirely app-wide. Two AchievementsActivity instances share objects only where the
     * application's component caches them.
     */
    @Override
    public void inject(AchievementsActivity target) {
        AchievementsActivity_MembersInjector.create(app.achievementsPresenterProvider).injectMembers(target);
    }

    /**
     * The presenter comes straight from the application's component; nothing activity-scoped is
     * involved.
     */
    @Override
    public void inject(AchievementDialogFragment target) {
        AchievementDialogFragment_MembersInjector.create(app.achievementPresenterProvider).injectMembers(target);
    }

    /**
     * Filled only from the app's presenter provider.
     */
    @Override
    public void inject(AddressDetailActivity target) {
        AddressDetailActivity_MembersInjector.create(app.addressDetailPresenterProvider).injectMembers(target);
    }

    /**
     * Both providers are local: the Context-backed suggestions adapter, and a presenter combining
     * CountryUseCase and AccountService.
     */
    @Override
    public void inject(AddressEditActivity target) {
        AddressEditActivityMembersInjector.create(addressSuggestionsAdapterProvider, addressEditPresenterProvider).injectMembers(target);
    }

    /**
     * Presenter and adapter both come from the application's component.
     */
    @Override
    public void inject(AddressListActivity target) {
        AddressListActivity_MembersInjector.create(app.addressListPresenterProvider, app.addressesAdapterProvider).injectMembers(target);
    }

    /**
     * All three inputs are app-wide, so this screen uses none of the injector's cached objects.
     */
    @Override
    public void inject(ChangePurchaseAddressActivity target) {
        ChangePurchaseAddressActivityMembersInjector.create(app.changeOrderAddressPresenterProvider, app.durationFormatterProvider, app.deliveryAddressMapperProvider).injectMembers(target);
    }

    /**
     * The presenter uses the local AccountService; the review dialogs helper is app-wide.
     */
    @Override
    public void inject(AppReviewActionBottomSheetFragment target) {
        AppReviewActionBottomSheetFragmentMembersInjector.create(appReviewActionPresenterProvider, app.reviewDialogsProvider).injectMembers(target);
    }

    /**
     * App-wide presenter only.
     */
    @Override
    public void inject(GetAchievementsActionBottomSheetFragment target) {
        GetAchievementsActionBottomSheetFragment_MembersInjector.create(app.getAchievementsActionPresenterProvider).injectMembers(target);
    }

    /**
     * App-wide presenter only.
     */
    @Override
    public void inject(LeaveReviewsActionBottomSheetFragment target) {
        LeaveReviewsActionBottomSheetFragment_MembersInjector.create(app.leaveReviewsActionPresenterProvider).injectMembers(target);
    }

    /**
     * The presenter is built over the local PointsInteractor. The clipboard helper and review
     * dialogs come from the application's component.
     */
    @Override
    public void inject(SharePromocodeActionBottomSheetFragment target) {
        SharePromocodeActionBottomSheetFragment_MembersInjector.create(sharePromocodeActionPresenterProvider, app.clipboardHelperProvider, app.reviewDialogsProvider).injectMembers(target);
    }

    /**
     * The presenter holds the cached SocialAuthManager, the same object LoginActivity's presenter
     * gets in this activity.
     */
    @Override
    public void inject(SocialActionBottomSheetFragment target) {
        SocialActionBottomSheetFragment_MembersInjector.create(socialActionPresenterProvider, app.reviewDialogsProvider).injectMembers(target);
    }

    /**
     * The presenter combines the app's auth service with the local AccountService.
     */
    @Override
    public void inject(BonusInfoActivity target) {
        BonusInfoActivity_MembersInjector.create(bonusInfoPresenterProvider, app.reviewDialogsProvider).injectMembers(target);
    }

    /**
     * Each injection builds a new BonusesInfoPresenter through the lambda provider, along with a
     * new AuthRepository and ChatSettings.
     */
    @Override
    public void inject(BonusesInfoActivity target) {
        BonusesInfoActivity_MembersInjector.create(bonusesInfoPresenterProvider).injectMembers(target);
    }

    /**
     * Presenter and adapter both come from the application's component.
     */
    @Override
    public void inject(BonusHistoryActivity target) {
        BonusHistoryActivity_MembersInjector.create(app.bonusHistoryPresenterProvider, app.bonusHistoryAdapterProvider).injectMembers(target);
    }

    /**
     * App-wide presenter only.
     */
    @Override
    public void inject(PromoActivity target) {
        PromoActivity_MembersInjector.create(app.promoPresenterProvider).injectMembers(target);
    }

    /**
     * App-wide presenter only.
     */
    @Override
    public void inject(BrandCatalogActivity target) {
        BrandCatalogActivity_MembersInjector.create(app.brandCatalogPresenterProvider).injectMembers(target);
    }

    /**
     * Receives the cached GooglePayDelegate, the same instance CartPresenter and MainActivity get
     * through this injector.
     */
    @Override
    public void inject(CartActivity target) {
        CartActivityMembersInjector.create(googlePayDelegateProvider).injectMembers(target);
    }

    /**
     * The presenter carries both cached payment delegates; the cart adapter is app-wide.
     */
    @Override
    public void inject(CartFragment target) {
        CartFragmentMembersInjector.create(cartPresenterProvider, app.cartAdapterProvider).injectMembers(target);
    }

    /**
     * The presenter combines the local NewClientTracker with app-wide purchase and cart providers.
     */
    @Override
    public void inject(PaymentActivity target) {
        PaymentActivityMembersInjector.create(paymentPresenterProvider).injectMembers(target);
    }

    /**
     * The presenter shares the cached SearchEmptyStateHolder. The product and tag adapters come
     * from the application's component.
     */
    @Override
    public void inject(CatalogFragment target) {
        CatalogFragment_MembersInjector.create(catalogPresenterProvider, app.productsAdapterProvider, app.tagsAdapterProvider).injectMembers(target);
    }

    /**
     * Assigned directly, without a members injector. The presenter field must stay public because
     * this class is in another package; narrowing its access breaks this line.
     */
    @Override
    public void inject(CategoryActivity target) {
        target.presenter = app.categoryPresenterProvider.get();
    }

    /**
     * Calling this is harmless. Any injected field later added to CategoriesActivity stays unset
     * until this body assigns it.
     */
    @Override
    public void inject(CategoriesActivity target) {
        // CategoriesActivity has no injected fields.
    }

    /**
     * The presenter is built from the local CategoryRepository and CatalogSearchMapper.
     */
    @Override
    public void inject(CategoriesWithSuggestionsAndBrandsFragment target) {
        CategoriesWithSuggestionsAndBrandsFragment_MembersInjector.create(categoriesPresenterProvider).injectMembers(target);
    }

    /**
     * Combines the chat presenter, built with the local DeviceInfo, and the activity module's
     * RxPermissions.
     */
    @Override
    public void inject(ChatActivity target) {
        ChatActivityMembersInjector.create(chatPresenterProvider, rxPermissionsProvider).injectMembers(target);
    }

    /**
     * The RadioButtonFactory provider is the same one the three settings chooser sheets use. The
     * legal text formatter is app-wide.
     */
    @Override
    public void inject(CountryChooserActivity target) {
        CountryChooserActivityMembersInjector.create(countryChooserPresenterProvider, radioButtonFactoryProvider, app.legalTextFormatterProvider).injectMembers(target);
    }

    /**
     * Presenter and adapter are both app-wide.
     */
    @Override
    public void inject(CreditCardsListActivity target) {
        CreditCardsListActivity_MembersInjector.create(app.creditCardsListPresenterProvider, app.creditCardsAdapterProvider).injectMembers(target);
    }

    /**
     * App-wide presenter only.
     */
    @Override
    public void inject(LinkCardActivity target) {
        LinkCardActivity_MembersInjector.create(app.linkCardPresenterProvider).injectMembers(target);
    }

    /**
     * The presenter uses the local AccountService with the app's chat manager and cache use case.
     */
    @Override
    public void inject(DebugActivity target) {
        DebugActivity_MembersInjector.create(debugPresenterProvider).injectMembers(target);
    }

    /**
     * The presenter is built from the Context-backed DeliveryItemsMapper.
     */
    @Override
    public void inject(DeliveryBottomSheetFragment target) {
        DeliveryBottomSheetFragment_MembersInjector.create(deliveryPresenterProvider).injectMembers(target);
    }

    /**
     * App-wide presenter only.
     */
    @Override
    public void inject(DiscussionsHistoryActivity target) {
        DiscussionsHistoryActivity_MembersInjector.create(app.discussionsHistoryPresenterProvider).injectMembers(target);
    }

    /**
     * The presenter shares the cached PhotoUploadManager with CreateReviewPresenter; RxPermissions
     * comes from the activity module.
     */
    @Override
    public void inject(CreateDiscussionActivity target) {
        CreateDiscussionActivity_MembersInjector.create(createDiscussionPresenterProvider, rxPermissionsProvider).injectMembers(target);
    }

    /**
     * App-wide presenter only.
     */
    @Override
    public void inject(DiscussionCreatedBottomSheetFragment target) {
        DiscussionCreatedBottomSheetFragment_MembersInjector.create(app.discussionCreatedPresenterProvider).injectMembers(target);
    }

    /**
     * App-wide presenter only.
     */
    @Override
    public void inject(DiscussionsListFragment target) {
        DiscussionsListFragment_MembersInjector.create(app.discussionsListPresenterProvider).injectMembers(target);
    }

    /**
     * Presenter and clipboard helper are both app-wide.
     */
    @Override
    public void inject(ShowDiscussionActivity target) {
        ShowDiscussionActivity_MembersInjector.create(app.showDiscussionPresenterProvider, app.clipboardHelperProvider).injectMembers(target);
    }

    /**
     * App-wide presenter only.
     */
    @Override
    public void inject(FavouriteFragment target) {
        FavouriteFragment_MembersInjector.create(app.favouritePresenterProvider).injectMembers(target);
    }

    /**
     * Presenter and adapter are both app-wide.
     */
    @Override
    public void inject(FavouriteShopsFragment target) {
        FavouriteShopsFragment_MembersInjector.create(app.favouriteShopsPresenterProvider, app.favouriteShopsAdapterProvider).injectMembers(target);
    }

    /**
     * App-wide presenter only.
     */
    @Override
    public void inject(FeatureDialogFragment target) {
        FeatureDialogFragment_MembersInjector.create(app.featurePresenterProvider).injectMembers(target);
    }

    /**
     * The presenter uses the local SortTagUseCase and the app's review use case.
     */
    @Override
    public void inject(FiltersBottomSheetFragment target) {
        FiltersBottomSheetFragmentMembersInjector.create(filtersPresenterProvider).injectMembers(target);
    }

    /**
     * The presenter pairs the member-injected MediaImageLoader with a PhotoCreator; RxPermissions
     * is the activity's.
     */
    @Override
    public void inject(GalleryActivity target) {
        GalleryActivity_MembersInjector.create(galleryPresenterProvider, rxPermissionsProvider).injectMembers(target);
    }

    /**
     * App-wide presenter only.
     */
    @Override
    public void inject(InfoPageBottomSheetFragment target) {
        InfoPageBottomSheetFragmentMembersInjector.create(app.infoPagePresenterProvider).injectMembers(target);
    }

    /**
     * Three public fields are assigned directly. The presenter is new on each call but routes
     * through the cached HelpRouter, and the dialog factory and block adapter come from the
     * application's component.
     */
    @Override
    public void inject(PageDetailsFragment target) {
        target.alertDialogFactory = app.reviewDialogsProvider.get();
        target.presenter = pageDetailsPresenterProvider.get();
        target.pageDetailsAdapter = app.blockAdapterProvider.get();
    }

    /**
     * Two public fields are assigned directly. The presenter shares the cached HelpRouter, and the
     * page adapter is app-wide.
     */
    @Override
    public void inject(ItemsPagesFragment target) {
        target.presenter = itemPagesPresenterProvider.get();
        target.adapter = app.pageAdapterProvider.get();
    }

    /**
     * The presenter holds the cached HelpRouter and the app's product info interactor.
     */
    @Override
    public void inject(LoadingPagesFragment target) {
        LoadingPagesFragment_MembersInjector.create(loadingPagesPresenterProvider).injectMembers(target);
    }

    /**
     * The presenter's only input is the cached HelpRouter, the same one used by the help page
     * fragments of this activity.
     */
    @Override
    public void inject(HelpActivity target) {
        HelpActivity_MembersInjector.create(helpPresenterProvider).injectMembers(target);
    }

    /**
     * The presenter shares the cached HelpRouter; the page adapter is the same app-wide provider
     * ItemsPagesFragment uses.
     */
    @Override
    public void inject(RootPagesFragment target) {
        RootPagesFragment_MembersInjector.create(rootPagesPresenterProvider, app.pageAdapterProvider).injectMembers(target);
    }

    /**
     * Presenter and adapter both receive the app's search analytics manager.
     */
    @Override
    public void inject(HelpSearchActivity target) {
        HelpSearchActivity_MembersInjector.create(helpSearchPresenterProvider, helpSearchAdapterProvider).injectMembers(target);
    }

    /**
     * App-wide presenter only.
     */
    @Override
    public void inject(SimpleVideoPlayerActivity target) {
        SimpleVideoPlayerActivityMembersInjector.create(app.simpleVideoPlayerPresenterProvider).injectMembers(target);
    }

    /**
     * App-wide presenter only.
     */
    @Override
    public void inject(InsertionProductsActivity target) {
        InsertionProductsActivityMembersInjector.create(app.insertionProductsPresenterProvider).injectMembers(target);
    }

    /**
     * Two public fields are assigned directly. The presenter is new on each call, with its own
     * LegalDocsInteractor.
     */
    @Override
    public void inject(LegalInfoActivity target) {
        target.presenter = legalInfoPresenterProvider.get();
        target.legalInfoFormatter = app.legalTextFormatterProvider.get();
    }

    /**
     * LoginActivity is filled by LoginPresenter_MembersInjector, given the local login presenter
     * provider. That presenter shares the cached SocialAuthManager.
     */
    @Override
    public void inject(LoginActivity target) {
        LoginPresenter_MembersInjector.create(loginPresenterProvider).injectMembers(target);
    }

    /**
     * The presenter uses the local AccountService and the app's chat manager.
     */
    @Override
    public void inject(LoginOnlyEmailActivity target) {
        LoginOnlyEmailActivity_MembersInjector.create(loginOnlyEmailPresenterProvider).injectMembers(target);
    }

    /**
     * Each injection builds a new OnBoardingPresenter with its interactor chain; RxPermissions
     * comes from the activity module.
     */
    @Override
    public void inject(OnBoardingActivity target) {
        OnBoardingActivity_MembersInjector.create(onBoardingPresenterProvider, rxPermissionsProvider).injectMembers(target);
    }

    /**
     * App-wide presenter only.
     */
    @Override
    public void inject(OnBoardingPageFragment target) {
        OnBoardingPageFragment_MembersInjector.create(app.onBoardingItemPresenterProvider).injectMembers(target);
    }

    /**
     * The presenter uses the local CountryUseCase and AccountService; RxPermissions comes from the
     * activity module.
     */
    @Override
    public void inject(RegistrationActivity target) {
        RegistrationActivity_MembersInjector.create(registrationPresenterProvider, rxPermissionsProvider).injectMembers(target);
    }

    /**
     * The presenter depends only on the local AccountService.
     */
    @Override
    public void inject(RestorePasswordActivity target) {
        RestorePasswordActivity_MembersInjector.create(restorePasswordPresenterProvider).injectMembers(target);
    }

    /**
     * The presenter wraps the local CountryProvider, which is rebuilt on every get().
     */
    @Override
    public void inject(CountriesActivity target) {
        CountriesActivityMembersInjector.create(countriesPresenterProvider).injectMembers(target);
    }

    /**
     * Receives the cached GooglePayDelegate shared with the cart screens, a new
     * BottomNavigationManager, and the app's counters presenter.
     */
    @Override
    public void inject(MainActivity target) {
        MainActivityInjector.create(mainPresenterProvider, googlePayDelegateProvider, app.countersPresenterProvider, bottomNavigationManagerProvider).injectMembers(target);
    }

    /**
     * Besides its presenter, the fragment gets screenInjectorProvider, whose get() returns this
     * injector.
     */
    @Override
    public void inject(MainCatalogFragment target) {
        MainCatalogFragment_MembersInjector.create(mainCatalogPresenterProvider, screenInjectorProvider).injectMembers(target);
    }

    /**
     * App-wide presenter only.
     */
    @Override
    public void inject(ReviewInMainBottomSheetFragment target) {
        ReviewInMainBottomSheetFragment_MembersInjector.create(app.reviewInMainPresenterProvider).injectMembers(target);
    }

    /**
     * App-wide presenter only.
     */
    @Override
    public void inject(NotificationActivity target) {
        NotificationActivityMembersInjector.create(app.notificationPresenterProvider).injectMembers(target);
    }

    /**
     * The adapter is local, with its own date formatter; the tab presenter is app-wide.
     */
    @Override
    public void inject(NotificationTabFragment target) {
        NotificationTabFragmentMembersInjector.create(app.notificationTabPresenterProvider, notificationsAdapterProvider).injectMembers(target);
    }

    /**
     * The presenter shares the cached OrderDetailsEvents with the order details screen and the
     * locked discussion sheet.
     */
    @Override
    public void inject(ConfirmDiscussionBottomSheetFragment target) {
        ConfirmDiscussionBottomSheetFragment_MembersInjector.create(confirmDiscussionPresenterProvider).injectMembers(target);
    }

    /**
     * The presenter shares the cached OrderDetailsEvents with the order details screen and the
     * confirm discussion sheet.
     */
    @Override
    public void inject(LockedDiscussionBottomSheetFragment target) {
        LockedDiscussionBottomSheetFragment_MembersInjector.create(lockedDiscussionPresenterProvider).injectMembers(target);
    }

    /**
     * The presenter publishes through the cached OrderDetailsEvents; the clipboard helper is
     * app-wide.
     */
    @Override
    public void inject(OrderDetailsFragment target) {
        OrderDetailsFragment_MembersInjector.create(orderDetailsPresenterProvider, app.clipboardHelperProvider).injectMembers(target);
    }

    /**
     * The presenter is app-wide, but RxPermissions comes from this activity's module.
     */
    @Override
    public void inject(OrderSnapshotBottomSheetFragment target) {
        OrderSnapshotBottomSheetFragment_MembersInjector.create(app.orderSnapshotPresenterProvider, rxPermissionsProvider).injectMembers(target);
    }

    /**
     * App-wide presenter only.
     */
    @Override
    public void inject(OrderSuccessBottomSheetFragment target) {
        OrderSuccessBottomSheetFragment_MembersInjector.create(app.orderSuccessPresenterProvider).injectMembers(target);
    }

    /**
     * The presenter shares the cached DeclineDataSubject with OrdersPresenter; the decline adapter
     * is app-wide.
     */
    @Override
    public void inject(DeclineOrderBottomSheetFragment target) {
        DeclineOrderBottomSheetFragment_MembersInjector.create(declineOrderPresenterProvider, app.declineAdapterProvider).injectMembers(target);
    }

    /**
     * The presenter shares the cached MessageRelay with OrdersPresenter.
     */
    @Override
    public void inject(ConfirmReviewOnDeliveryBottomSheetFragment target) {
        ConfirmReviewOnDeliveryBottomSheetFragment_MembersInjector.create(reviewOnDeliveryPresenterProvider).injectMembers(target);
    }

    /**
     * App-wide presenter only.
     */
    @Override
    public void inject(OrdersHistoryActivity target) {
        OrdersHistoryActivity_MembersInjector.create(app.ordersHistoryPresenterProvider).injectMembers(target);
    }

    /**
     * The presenter shares the cached OrderScreenSignal with OrdersPresenter.
     */
    @Override
    public void inject(OrdersHistoryItemsFragment target) {
        OrdersHistoryItemsFragment_MembersInjector.create(ordersHistoryItemsPresenterProvider).injectMembers(target);
    }

    /**
     * The presenter holds four cached objects shared with other order screens; the purchase
     * adapter is app-wide.
     */
    @Override
    public void inject(OrdersFragment target) {
        OrdersFragment_MembersInjector.create(ordersPresenterProvider, app.purchaseAdapterProvider).injectMembers(target);
    }

    /**
     * Presenter and block adapter are both app-wide; the block adapter provider also feeds
     * PageDetailsFragment.
     */
    @Override
    public void inject(OrderStatusListBottomSheetFragment target) {
        OrderStatusListBottomSheetFragment_MembersInjector.create(app.orderStatusListPresenterProvider, app.blockAdapterProvider).injectMembers(target);
    }

    /**
     * Presenter and clipboard helper are both app-wide.
     */
    @Override
    public void inject(PostOfficeBottomSheetFragment target) {
        PostOfficeBottomSheetFragment_MembersInjector.create(app.postOfficePresenterProvider, app.clipboardHelperProvider).injectMembers(target);
    }

    /**
     * App-wide presenter only.
     */
    @Override
    public void inject(OrdersWithAvailableProtectionProlongationActivity target) {
        OrdersWithAvailableProtectionProlongationActivity_MembersInjector.create(app.ordersWithAvailableProtectionProlongationPresenterProvider).injectMembers(target);
    }

    /**
     * App-wide presenter only.
     */
    @Override
    public void inject(ProtectionInfoBottomSheetFragment target) {
        ProtectionInfoBottomSheetFragment_MembersInjector.create(app.protectionPresenterProvider).injectMembers(target);
    }

    /**
     * Presenter and clipboard helper are both app-wide.
     */
    @Override
    public void inject(OrderTrackFragment target) {
        OrderTrackFragment_MembersInjector.create(app.orderTrackPresenterProvider, app.clipboardHelperProvider).injectMembers(target);
    }

    /**
     * App-wide presenter only.
     */
    @Override
    public void inject(PhoneVerificationActivity target) {
        PhoneVerificationActivity_MembersInjector.create(app.phoneVerificationPresenterProvider).injectMembers(target);
    }

    /**
     * All three inputs come from the application's component.
     */
    @Override
    public void inject(FullscreenImageViewActivity target) {
        FullscreenImageViewActivity_MembersInjector.create(app.fullScreenImageViewPresenterProvider, app.fullScreenImagePagerAdapterProvider, app.shareHelperProvider).injectMembers(target);
    }

    /**
     * Two public fields are assigned directly. The presenter is app-wide and the name formatter is
     * local and Context-backed.
     */
    @Override
    public void inject(PointsLimitBottomSheetFragment target) {
        target.presenter = app.pointsLimitPresenterProvider.get();
        target.userNameFormatter = fullNameFormatterProvider.get();
    }

    /**
     * Calling this is harmless. Any injected field later added to ProductActivity stays unset
     * until this body assigns it.
     */
    @Override
    public void inject(ProductActivity target) {
        // ProductActivity has no injected fields.
    }

    /**
     * Seven public fields are assigned directly. Each call gets a new ProductPresenter but the
     * cached VariantSelector, so two ProductFragments in one activity share the selector and not
     * the presenter.
     */
    @Override
    public void inject(ProductFragment target) {
        target.productPresenter = productPresenterProvider.get();
        target.productViewFactory = app.productViewHolderFactoryProvider.get();
        target.shareManager = app.shareHelperProvider.get();
        target.targetImageResolver = app.keyExtractorProvider.get();
        target.alertDialogFactory = app.reviewDialogsProvider.get();
        target.reviewAnalyticsManager = app.reviewAnalyticsManagerProvider.get();
        target.variantAdapterManager = variantSelectorProvider.get();
    }

    /**
     * App-wide presenter only.
     */
    @Override
    public void inject(ProductDescriptionBottomSheetFragment target) {
        ProductDescriptionBottomSheetFragmentMembersInjector.create(app.productDescriptionPresenterProvider).injectMembers(target);
    }

    /**
     * The presenter shares the cached SizeSelectionRelay with the product and size sheet
     * presenters.
     */
    @Override
    public void inject(SizeItemFragment target) {
        SizeItemFragmentMembersInjector.create(sizeItemPresenterProvider).injectMembers(target);
    }

    /**
     * One public field is assigned directly. Each call builds a new presenter over the cached
     * SizeSelectionRelay.
     */
    @Override
    public void inject(ProductSizeBottomSheetFragment target) {
        target.presenter = productSizePresenterProvider.get();
    }

    /**
     * App-wide presenter only.
     */
    @Override
    public void inject(ProductsForPointsActivity target) {
        ProductsForPointsActivity_MembersInjector.create(app.productsForPointsPresenterProvider).injectMembers(target);
    }

    /**
     * Uses the same app-wide dismissible presenter provider as
     * ShopVerificationBottomSheetFragment.
     */
    @Override
    public void inject(DescriptionBottomSheetFragment target) {
        DescriptionBottomSheetFragment_MembersInjector.create(app.dismissiblePresenterProvider).injectMembers(target);
    }

    /**
     * The presenter uses the Context-backed BitmapLoader.
     */
    @Override
    public void inject(LandingBottomSheetFragment target) {
        LandingBottomSheetFragment_MembersInjector.create(landingPresenterProvider).injectMembers(target);
    }

    /**
     * The presenter shares the cached FiltersStateTracker with the main catalog; the adapter and
     * dialogs are app-wide.
     */
    @Override
    public void inject(ProductsFragment target) {
        ProductsFragmentMembersInjector.create(productsPresenterProvider, app.productsAdapterProvider, app.reviewDialogsProvider).injectMembers(target);
    }

    /**
     * The presenter uses the app's ProfileRepository; the FullNameFormatter is local.
     */
    @Override
    public void inject(ProfileFragment target) {
        ProfileFragmentMembersInjector.create(profilePresenterProvider, fullNameFormatterProvider).injectMembers(target);
    }

    /**
     * The presenter uses the local PointsInteractor with app-wide counters and profile data.
     */
    @Override
    public void inject(UnauthorizedProfileFragment target) {
        UnauthorizedProfileFragmentMembersInjector.create(unauthorisedProfilePresenterProvider).injectMembers(target);
    }

    /**
     * App-wide presenter only.
     */
    @Override
    public void inject(PasswordEditActivity target) {
        PasswordEditActivity_MembersInjector.create(app.passwordEditPresenterProvider).injectMembers(target);
    }

    /**
     * The presenter uses the local CountryUseCase and AccountService.
     */
    @Override
    public void inject(PhoneChangeActivity target) {
        PhoneChangeActivity_MembersInjector.create(phoneChangePresenterProvider).injectMembers(target);
    }

    /**
     * The presenter uses the local CountryUseCase; RxPermissions comes from the activity module.
     */
    @Override
    public void inject(ProfileEditActivity target) {
        ProfileEditActivityMembersInjector.create(profileEditPresenterProvider, rxPermissionsProvider).injectMembers(target);
    }

    /**
     * Three public fields are assigned directly. Each call builds a new presenter, mapper and
     * decoration, and the presenter carries two separate PreferencesHelpers.
     */
    @Override
    public void inject(SettingsActivity target) {
        target.presenter = settingsPresenterProvider.get();
        target.dataMapper = settingsItemMapperProvider.get();
        target.decoration = settingsItemDecorationProvider.get();
    }

    /**
     * The presenter uses the local ProfileRepository and PreferencesHelper; the radio button
     * factory is shared with the other choosers.
     */
    @Override
    public void inject(CountryChooserBottomSheetFragment target) {
        CountryChooserBottomSheetFragmentMembersInjector.create(countryChooserDismissiblePresenterProvider, radioButtonFactoryProvider).injectMembers(target);
    }

    /**
     * The presenter depends only on the local ProfileRepository.
     */
    @Override
    public void inject(CurrencyChooserBottomSheetFragment target) {
        CurrencyChooserBottomSheetFragmentMembersInjector.create(currencyChooserDismissiblePresenterProvider, radioButtonFactoryProvider).injectMembers(target);
    }

    /**
     * The presenter uses the local ProfileRepository, LanguageManager and ResourceManager.
     */
    @Override
    public void inject(LanguageChooserBottomSheetFragment target) {
        LanguageChooserBottomSheetFragmentMembersInjector.create(languageChooserDismissiblePresenterProvider, radioButtonFactoryProvider).injectMembers(target);
    }

    /**
     * App-wide presenter only.
     */
    @Override
    public void inject(PromoBannerDialogFragment target) {
        PromoBannerDialogFragmentMembersInjector.create(app.promoBannerPresenterProvider).injectMembers(target);
    }

    /**
     * App-wide presenter only.
     */
    @Override
    public void inject(ConfirmReviewBottomSheetFragment target) {
        ConfirmReviewBottomSheetFragment_MembersInjector.create(app.confirmReviewBottomPresenterProvider).injectMembers(target);
    }

    /**
     * The presenter shares the cached PhotoUploadManager with CreateDiscussionPresenter;
     * RxPermissions is the activity's.
     */
    @Override
    public void inject(CreateReviewActivity target) {
        CreateReviewActivityMembersInjector.create(createReviewPresenterProvider, rxPermissionsProvider).injectMembers(target);
    }

    /**
     * All three inputs are app-wide.
     */
    @Override
    public void inject(MyReviewsActivity target) {
        MyReviewsActivity_MembersInjector.create(app.myReviewsPresenterProvider, app.reviewStatesDelegateProvider, app.reviewAnalyticsManagerProvider).injectMembers(target);
    }

    /**
     * The presenter uses the local AccountService; the dialogs and analytics are app-wide.
     */
    @Override
    public void inject(ProductOrShopReviewsActivity target) {
        ProductOrShopReviewsActivity_MembersInjector.create(productShopReviewsPresenterProvider, app.reviewDialogsProvider, app.reviewAnalyticsManagerProvider).injectMembers(target);
    }

    /**
     * App-wide presenter only.
     */
    @Override
    public void inject(ThanksForReviewBottomSheetFragment target) {
        ThanksForReviewBottomSheetFragment_MembersInjector.create(app.thanksForReviewPresenterProvider).injectMembers(target);
    }

    /**
     * App-wide presenter only.
     */
    @Override
    public void inject(SearchFragment target) {
        SearchFragment_MembersInjector.create(app.searchFragmentPresenterProvider).injectMembers(target);
    }

    /**
     * The presenter shares the cached SearchQueryHolder with SearchPresenter; the analytics
     * tracker is app-wide.
     */
    @Override
    public void inject(DashBoardFragment target) {
        DashboardFragment_MembersInjector.create(dashboardPresenterProvider, app.analyticsTrackerProvider).injectMembers(target);
    }

    /**
     * The presenter's only input is the cached SearchQueryHolder, the same one the dashboard uses.
     */
    @Override
    public void inject(SearchActivity target) {
        SearchActivity_MembersInjector.create(searchPresenterProvider).injectMembers(target);
    }

    /**
     * App-wide presenter only.
     */
    @Override
    public void inject(ShopActivity target) {
        ShopActivity_MembersInjector.create(app.shopPresenterProvider).injectMembers(target);
    }

    /**
     * Uses the same app-wide dismissible presenter provider as DescriptionBottomSheetFragment.
     */
    @Override
    public void inject(ShopVerificationBottomSheetFragment target) {
        ShopVerificationBottomSheetFragment_MembersInjector.create(app.dismissiblePresenterProvider).injectMembers(target);
    }

    /**
     * App-wide presenter only.
     */
    @Override
    public void inject(SplitNumberActivity target) {
        SplitNumberActivity_MembersInjector.create(app.splitNumberPresenterProvider).injectMembers(target);
    }

    /**
     * The presenter takes twelve inputs, among them the local AuthRepository, PrivacyDelegate and
     * StackResolver.
     */
    @Override
    public void inject(DifferentStartActivity target) {
        DifferentStartActivity_MembersInjector.create(introPresenterProvider).injectMembers(target);
    }

    /**
     * The presenter depends only on the local PolicyLinkResolver.
     */
    @Override
    public void inject(WebActivity target) {
        WebActivity_MembersInjector.create(webPresenterProvider).injectMembers(target);
    }

    /**
     * The presenter's interactor is rebuilt on every get() with its own AuthRepository and
     * DataSource.
     */
    @Override
    public void inject(DiagnosticActivity target) {
        DiagnosticActivity_MembersInjector.create(diagnosticPresenterProvider).injectMembers(target);
    }

    /**
     * App-wide presenter only.
     */
    @Override
    public void inject(ReportReviewActionBottomSheetFragment target) {
        ReportReviewActionBottomSheetFragment_MembersInjector.create(app.reportReviewActionPresenterProvider).injectMembers(target);
    }

    /**
     * App-wide presenter only.
     */
    @Override
    public void inject(ReviewActionBottomSheetFragment target) {
        ReviewActionBottomSheetFragment_MembersInjector.create(app.reviewActionPresenterProvider).injectMembers(target);
    }
}
