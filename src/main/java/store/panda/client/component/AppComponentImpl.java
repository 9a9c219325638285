/*
 * Wires the application's dependency graph in one constructor pass. Every binding is a
 * javax.inject Provider field, built from a module factory, a checked-in factory or a lambda, and
 * later fields take earlier ones as arguments. The Application from the Builder is the root of
 * every Context-based binding. Objects come out through get(), called by the getters, the four
 * inject methods or the screen injector that is handed this component. Two parallel families are
 * bound side by side: one over PandaApi and PreferenceStorage, the other over ApiService and
 * PreferencesHelper. Each family has its own CartTotalsCache, ProfileRepository and analytics
 * event store types.
 */
package store.panda.client.component;

import android.app.Application;
import android.content.Context;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import store.panda.client.data.analytics.storage.AnalyticsDbHelper;
import store.panda.client.data.analytics.storage.EventRepository;
import store.panda.client.data.analytics.storage.RetrofitServiceFactory;
import store.panda.client.data.analytics.storage.ServiceFactory;
import store.panda.client.data.local.DeviceInfo;
import store.panda.client.data.local.DeviceInfoFactory;
import store.panda.client.data.local.PreferenceStorage;
import store.panda.client.data.local.PreferenceStorageFactory;
import store.panda.client.data.local.PreferencesHelper;
import store.panda.client.data.pandao.storage.DatabaseFactory;
import store.panda.client.data.pandao.storage.PandaoDbHelper;
import store.panda.client.data.pandao.storage.PromoBannerRepository;
import store.panda.client.data.pandao.storage.StorageFactory;
import store.panda.client.data.remote.ApiService;
import store.panda.client.data.remote.HelperFactory;
import store.panda.client.data.remote.PandaApi;
import store.panda.client.data.remote.UnauthorizedService;
import store.panda.client.data.remote.UnauthorizedService_MembersInjector;
import store.panda.client.data.remote.UnsafeOkHttpFactory;
import store.panda.client.data.request.RequestCache;
import store.panda.client.data.request.RequestCacheFactory;
import store.panda.client.data.resources.ResourceManager;
import store.panda.client.di.AppComponent;
import store.panda.client.di.ScreenInjector;
import store.panda.client.di2.ActivityModule;
import store.panda.client.di2.AppModule;
import store.panda.client.di2.LibverifyModule;
import store.panda.client.di2.NetworkModule;
import store.panda.client.di2.PaymentModule;
import store.panda.client.di2.ProvideAppContextFactory;
import store.panda.client.di2.ProvideGsonFactory;
import store.panda.client.di2.ProvideJobDispatcherFactory;
import store.panda.client.di2.ProvideOkHttpClientFactory;
import store.panda.client.di2.ProvideRemoteApiFactory;
import store.panda.client.di2.ProvideRemoteConfigDelegateFactory;
import store.panda.client.di2.ProvideRemoteConfigFactory;
import store.panda.client.di2.ProvideScreenDelegateFactory;
import store.panda.client.di2.ProvideScreenHelperFactory;
import store.panda.client.di2.RemoteConfigModule;
import store.panda.client.domain.analytics.common.factory.AnalyticsJobFactory;
import store.panda.client.domain.analytics.common.factory.AnalyticsJobScheduler;
import store.panda.client.domain.analytics.common.factory.AnalyticsUploader;
import store.panda.client.domain.analytics.common.factory.EventFactory;
import store.panda.client.domain.analytics.common.factory.SyncPolicy;
import store.panda.client.domain.analytics.common.factory.TrackerFactory;
import store.panda.client.domain.analytics.common.manager.AnalyticsScheduler;
import store.panda.client.domain.analytics.common.manager.AnalyticsServiceManager;
import store.panda.client.domain.analytics.common.service.AnalyticsTrackService;
import store.panda.client.domain.analytics.common.service.AnalyticsTrackServiceMembersInjector;
import store.panda.client.domain.analytics.events.AnalyticsEventTracker;
import store.panda.client.domain.analytics.events.AnalyticsServiceFactory;
import store.panda.client.domain.analytics.events.AnalyticsTracker;
import store.panda.client.domain.analytics.events.AnalyticsTracker2Factory;
import store.panda.client.domain.analytics.events.AnalyticsTrackerFactory;
import store.panda.client.domain.analytics.events.AppsFlyerAnalytics;
import store.panda.client.domain.analytics.events.AppsFlyerAnalyticsFactory;
import store.panda.client.domain.analytics.events.BannerFactory;
import store.panda.client.domain.analytics.events.CartFactory;
import store.panda.client.domain.analytics.events.CartTracker;
import store.panda.client.domain.analytics.events.CategoryAnalyticsManager;
import store.panda.client.domain.analytics.events.CategoryFactory;
import store.panda.client.domain.analytics.events.DiscountAnalytics;
import store.panda.client.domain.analytics.events.DiscountAnalyticsFactory;
import store.panda.client.domain.analytics.events.DiscountTracker;
import store.panda.client.domain.analytics.events.EventDispatcherFactory;
import store.panda.client.domain.analytics.events.FacebookAnalyticsManager;
import store.panda.client.domain.analytics.events.MerchantFactory;
import store.panda.client.domain.analytics.events.OrderDetailsFactory;
import store.panda.client.domain.analytics.events.OrderTracker;
import store.panda.client.domain.analytics.events.PendingEventFactory;
import store.panda.client.domain.analytics.events.PriceAnalytics;
import store.panda.client.domain.analytics.events.PriceAnalyticsFactory;
import store.panda.client.domain.analytics.events.ProductAnalyticsManager;
import store.panda.client.domain.analytics.events.ProductDetailsFactory;
import store.panda.client.domain.analytics.events.ProductFactory;
import store.panda.client.domain.analytics.events.ProductScreenAnalyticsManager;
import store.panda.client.domain.analytics.events.PushAnalyticsManager;
import store.panda.client.domain.analytics.events.ReviewAnalyticsManager;
import store.panda.client.domain.analytics.events.SearchAnalyticsManager;
import store.panda.client.domain.analytics.events.ShopFactory;
import store.panda.client.domain.analytics.events.SocialAnalytics;
import store.panda.client.domain.analytics.events.SocialAnalyticsFactory;
import store.panda.client.domain.analytics.events.SocialRewardTracker;
import store.panda.client.domain.analytics.events.SocialTracker;
import store.panda.client.domain.interactor.AdTrackingChecker;
import store.panda.client.domain.interactor.AuthRepository;
import store.panda.client.domain.interactor.BonusActionInteractor;
import store.panda.client.domain.interactor.ChatProvider;
import store.panda.client.domain.interactor.CountersRepository;
import store.panda.client.domain.interactor.CrashReporter;
import store.panda.client.domain.interactor.DataSource;
import store.panda.client.domain.interactor.DiscussionProvider;
import store.panda.client.domain.interactor.FrequencyStore;
import store.panda.client.domain.interactor.LanguageManager;
import store.panda.client.domain.interactor.LongValueStore;
import store.panda.client.domain.interactor.NotificationsInteractor;
import store.panda.client.domain.interactor.ProfileSettingsInteractor;
import store.panda.client.domain.interactor.PromoCodeInteractor;
import store.panda.client.domain.interactor.ReferralCodeProvider;
import store.panda.client.domain.interactor.RemoteServiceFactory;
import store.panda.client.domain.interactor.SessionManagerFactory;
import store.panda.client.domain.interactor.SplitRequestFilter;
import store.panda.client.domain.interactor.SslProtocolsProvider;
import store.panda.client.domain.mapper.CountryPhoneMapper;
import store.panda.client.domain.mapper.InsertionTypeMapper;
import store.panda.client.domain.mapping.AddressFormatter;
import store.panda.client.domain.mapping.AddressFormatterFactory;
import store.panda.client.domain.mapping.AnalyticsEventMapper;
import store.panda.client.domain.mapping.AnalyticsEventMapperFactory;
import store.panda.client.domain.mapping.BannerMapper;
import store.panda.client.domain.mapping.BannerMapperFactory;
import store.panda.client.domain.mapping.CartItemRequestMapper;
import store.panda.client.domain.mapping.CartItemRequestMapperFactory;
import store.panda.client.domain.mapping.CategoriesMapper;
import store.panda.client.domain.mapping.CategoriesMapperFactory;
import store.panda.client.domain.mapping.ContentFactory;
import store.panda.client.domain.mapping.DeclineMapper;
import store.panda.client.domain.mapping.DeclineMapperFactory;
import store.panda.client.domain.mapping.DeliveryAddressMapper;
import store.panda.client.domain.mapping.DiscussionsMessageMapper;
import store.panda.client.domain.mapping.HelpSearchResultMapper;
import store.panda.client.domain.mapping.HelpSearchResultMapperFactory;
import store.panda.client.domain.mapping.InsertionDataMapper;
import store.panda.client.domain.mapping.InsertionDataMapperFactory;
import store.panda.client.domain.mapping.InsertionJsonMapper;
import store.panda.client.domain.mapping.InsertionJsonMapperFactory;
import store.panda.client.domain.mapping.InsertionMapper;
import store.panda.client.domain.mapping.InsertionMapperFactory;
import store.panda.client.domain.mapping.InsertionSlugMapper;
import store.panda.client.domain.mapping.InsertionSlugMapperFactory;
import store.panda.client.domain.mapping.InsertionTitleMapper;
import store.panda.client.domain.mapping.InsertionTitleMapperFactory;
import store.panda.client.domain.mapping.JsonAttributesMapper;
import store.panda.client.domain.mapping.JsonAttributesMapperFactory;
import store.panda.client.domain.mapping.ListResultMapper;
import store.panda.client.domain.mapping.ListResultMapperFactory;
import store.panda.client.domain.mapping.LocalCategoryMapper;
import store.panda.client.domain.mapping.LocalCategoryMapperFactory;
import store.panda.client.domain.mapping.MediaCursorMapper;
import store.panda.client.domain.mapping.MediaCursorMapperFactory;
import store.panda.client.domain.mapping.OrderDetailsBuilder;
import store.panda.client.domain.mapping.OrderDetailsBuilderFactory;
import store.panda.client.domain.mapping.OrderPurchaseItemsMapper;
import store.panda.client.domain.mapping.OrderPurchaseItemsMapperFactory;
import store.panda.client.domain.mapping.ProductItemMapper;
import store.panda.client.domain.mapping.ProductPageMapper;
import store.panda.client.domain.mapping.ProductPageMapperFactory;
import store.panda.client.domain.mapping.ProductViewModelMapper;
import store.panda.client.domain.mapping.ProductViewModelMapperFactory;
import store.panda.client.domain.mapping.PromoContentMapper;
import store.panda.client.domain.mapping.PromoContentMapperFactory;
import store.panda.client.domain.mapping.PromoMapper;
import store.panda.client.domain.mapping.PurchaseItemMapper;
import store.panda.client.domain.mapping.PurchaseItemMapperFactory;
import store.panda.client.domain.mapping.PurchaseListMapper;
import store.panda.client.domain.mapping.PurchaseListMapperFactory;
import store.panda.client.domain.mapping.ReviewEntryFactory;
import store.panda.client.domain.mapping.ReviewItemFactory;
import store.panda.client.domain.mapping.ReviewMapper;
import store.panda.client.domain.mapping.ReviewMapperFactory;
import store.panda.client.domain.mapping.ReviewsManager;
import store.panda.client.domain.mapping.ReviewsManagerFactory;
import store.panda.client.domain.mapping.ReviewsPageMapper;
import store.panda.client.domain.mapping.ReviewsPageMapperFactory;
import store.panda.client.domain.mapping.SizeTableMapper;
import store.panda.client.domain.mapping.SizeTableMapperFactory;
import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.AccountServiceFactory;
import store.panda.client.domain.usecase.AddressUseCaseFactory;
import store.panda.client.domain.usecase.AnalyticsEventStore;
import store.panda.client.domain.usecase.AppInfo;
import store.panda.client.domain.usecase.AppInfoFactory;
import store.panda.client.domain.usecase.AuthService;
import store.panda.client.domain.usecase.AuthServiceFactory;
import store.panda.client.domain.usecase.CacheUseCase;
import store.panda.client.domain.usecase.CacheUseCaseFactory;
import store.panda.client.domain.usecase.CartDataStoreFactory;
import store.panda.client.domain.usecase.CartLoader;
import store.panda.client.domain.usecase.CartLoaderFactory;
import store.panda.client.domain.usecase.CartManagerFactory;
import store.panda.client.domain.usecase.CartStorageFactory;
import store.panda.client.domain.usecase.CartTotalsCache;
import store.panda.client.domain.usecase.CategoryRepository;
import store.panda.client.domain.usecase.ConfigManagerFactory;
import store.panda.client.domain.usecase.CountersManager;
import store.panda.client.domain.usecase.CountryProvider;
import store.panda.client.domain.usecase.CountryProviderFactory;
import store.panda.client.domain.usecase.CrashlyticsTracker;
import store.panda.client.domain.usecase.CreditCardUseCase;
import store.panda.client.domain.usecase.CreditCardUseCaseFactory;
import store.panda.client.domain.usecase.DefaultUseCaseFactory;
import store.panda.client.domain.usecase.DeliveryRepository;
import store.panda.client.domain.usecase.DiagnosticsUseCase;
import store.panda.client.domain.usecase.DiagnosticsUseCaseFactory;
import store.panda.client.domain.usecase.DiscountInteractor;
import store.panda.client.domain.usecase.DiscussionUseCase;
import store.panda.client.domain.usecase.DiscussionUseCaseFactory;
import store.panda.client.domain.usecase.HomePromoInteractor;
import store.panda.client.domain.usecase.HomePromoInteractorFactory;
import store.panda.client.domain.usecase.ImageUploadInteractor;
import store.panda.client.domain.usecase.ImageUploadInteractorFactory;
import store.panda.client.domain.usecase.LongHolder;
import store.panda.client.domain.usecase.NotificationUseCaseFactory;
import store.panda.client.domain.usecase.OrderInfoUseCase;
import store.panda.client.domain.usecase.OrderInfoUseCaseFactory;
import store.panda.client.domain.usecase.OrderSummaryFactory;
import store.panda.client.domain.usecase.PaymentLinkInteractor;
import store.panda.client.domain.usecase.PaymentLinkInteractorFactory;
import store.panda.client.domain.usecase.PrivacyPolicyUseCase;
import store.panda.client.domain.usecase.PrivacyPolicyUseCaseFactory;
import store.panda.client.domain.usecase.ProductBannerInteractor;
import store.panda.client.domain.usecase.ProductInfoInteractor;
import store.panda.client.domain.usecase.ProductInteractor;
import store.panda.client.domain.usecase.ProductInteractorFactory;
import store.panda.client.domain.usecase.ProductRepository;
import store.panda.client.domain.usecase.ProductSizesUseCase;
import store.panda.client.domain.usecase.ProductSizesUseCaseFactory;
import store.panda.client.domain.usecase.ProfileRepository;
import store.panda.client.domain.usecase.ProfileRepositoryFactory;
import store.panda.client.domain.usecase.ProfileUseCase;
import store.panda.client.domain.usecase.ProviderFactory;
import store.panda.client.domain.usecase.PurchaseInteractor;
import store.panda.client.domain.usecase.PurchaseInteractorFactory;
import store.panda.client.domain.usecase.RemoteFactory;
import store.panda.client.domain.usecase.ReviewUseCase;
import store.panda.client.domain.usecase.ReviewProvider;
import store.panda.client.domain.usecase.ReviewUseCaseFactory;
import store.panda.client.domain.usecase.SearchHintsUseCase;
import store.panda.client.domain.usecase.SearchHintsUseCaseFactory;
import store.panda.client.domain.usecase.SendEventsInteractor;
import store.panda.client.domain.usecase.ServiceClientFactory;
import store.panda.client.domain.usecase.SettingsUseCaseFactory;
import store.panda.client.domain.usecase.ShopUseCase;
import store.panda.client.domain.usecase.ShopUseCaseFactory;
import store.panda.client.domain.usecase.SingletonUseCaseFactory;
import store.panda.client.domain.usecase.SplitFactory;
import store.panda.client.domain.usecase.SplitInteractor;
import store.panda.client.domain.usecase.SplitStorageFactory;
import store.panda.client.domain.usecase.SslProtocolProvider;
import store.panda.client.domain.usecase.TaxUseCaseFactory;
import store.panda.client.domain.usecase.WebimChatManager;
import store.panda.client.domain.usecase.WebimChatManagerFactory;
import store.panda.client.presentation.delegates.additionalDiscount.AdditionalDiscountVisibility;
import store.panda.client.presentation.delegates.additionalDiscount.DiscountPresenterFactory;
import store.panda.client.presentation.delegates.binder.OrderItemViewBinder;
import store.panda.client.presentation.delegates.binder.OrderItemViewBinderFactory;
import store.panda.client.presentation.delegates.counters.CountersPresenter;
import store.panda.client.presentation.delegates.counters.CountersPresenterFactory;
import store.panda.client.presentation.delegates.features.ChatFeatures;
import store.panda.client.presentation.delegates.features.ChatFeaturesFactory;
import store.panda.client.presentation.delegates.features.PaymentFeatures;
import store.panda.client.presentation.delegates.features.PaymentFeaturesFactory;
import store.panda.client.presentation.delegates.features.RemoteConfigSource;
import store.panda.client.presentation.delegates.login.PandaVerificationController;
import store.panda.client.presentation.delegates.login.PhoneVerificationListener;
import store.panda.client.presentation.delegates.notification.AchievementsHandler;
import store.panda.client.presentation.delegates.notification.AchievementsHandlerFactory;
import store.panda.client.presentation.delegates.notification.DiscountUIManager;
import store.panda.client.presentation.delegates.notification.NotificationDelegateFactory;
import store.panda.client.presentation.delegates.notification.NotificationRedirectMapper;
import store.panda.client.presentation.delegates.notification.NotificationRedirectMapperFactory;
import store.panda.client.presentation.delegates.notification.NotificationRouter;
import store.panda.client.presentation.delegates.notification.NotificationRouterFactory;
import store.panda.client.presentation.delegates.notification.PandaGcmListenerService;
import store.panda.client.presentation.delegates.notification.PandaGcmListenerService_MembersInjector;
import store.panda.client.presentation.delegates.notification.PreloadDataManager;
import store.panda.client.presentation.delegates.notification.PreloadDataService;
import store.panda.client.presentation.delegates.notification.PreloadDataService_MembersInjector;
import store.panda.client.presentation.delegates.notification.PreloadJobScheduler_Factory;
import store.panda.client.presentation.delegates.notification.PreloadServiceDispatcher;
import store.panda.client.presentation.delegates.notification.PushNotificationHandlerFactory;
import store.panda.client.presentation.delegates.notification.PushNotifications;
import store.panda.client.presentation.delegates.notification.ReceiptHandlerFactory;
import store.panda.client.presentation.delegates.notification.receiver.NotificationsReceiverPresenter;
import store.panda.client.presentation.delegates.notification.receiver.NotificationsReceiverPresenter_Factory;
import store.panda.client.presentation.screens.aboutapp.AboutAppAdapterFactory;
import store.panda.client.presentation.screens.aboutapp.AppInfoAdapter;
import store.panda.client.presentation.screens.achievements.AchievementsPresenter;
import store.panda.client.presentation.screens.achievements.AchievementsPresenterFactory;
import store.panda.client.presentation.screens.achievements.dialog.AchievementPresenter;
import store.panda.client.presentation.screens.achievements.dialog.AchievementPresenter_Factory;
import store.panda.client.presentation.screens.addresses.addressdetail.AddressDetailPresenter;
import store.panda.client.presentation.screens.addresses.addressdetail.AddressDetailPresenter_Factory;
import store.panda.client.presentation.screens.addresses.addresslist.AddressListPresenter;
import store.panda.client.presentation.screens.addresses.addresslist.AddressListPresenter_Factory;
import store.panda.client.presentation.screens.addresses.addresslist.AddressesAdapter;
import store.panda.client.presentation.screens.addresses.addresslist.AddressesAdapterFactory;
import store.panda.client.presentation.screens.addresses.changeaddress.ChangeOrderAddressPresenter;
import store.panda.client.presentation.screens.addresses.changeaddress.ChangeOrderAddressPresenterFactory;
import store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.getachievements.GetAchievementsActionPresenter;
import store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.getachievements.GetAchievementsActionPresenter_Factory;
import store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.leavereviews.LeaveReviewsActionPresenter;
import store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.leavereviews.LeaveReviewsActionPresenter_Factory;
import store.panda.client.presentation.screens.bonuses.bonushistory.BonusHistoryAdapter;
import store.panda.client.presentation.screens.bonuses.bonushistory.BonusHistoryPresenter;
import store.panda.client.presentation.screens.bonuses.promo.PromoPresenter;
import store.panda.client.presentation.screens.bonuses.promo.PromoPresenter_Factory;
import store.panda.client.presentation.screens.brands.BrandCatalogPresenter;
import store.panda.client.presentation.screens.brands.BrandCatalogPresenter_Factory;
import store.panda.client.presentation.screens.cartandordering.CartAdapter;
import store.panda.client.presentation.screens.cartandordering.CartAnalyticsFactory;
import store.panda.client.presentation.screens.catalog.TagsAdapter;
import store.panda.client.presentation.screens.catalog.TagsAdapterFactory;
import store.panda.client.presentation.screens.catalog.TagsViewBinder;
import store.panda.client.presentation.screens.catalog.TagsViewBinderFactory;
import store.panda.client.presentation.screens.catalog.category.CategoryPresenter;
import store.panda.client.presentation.screens.creditcards.CreditCardsAdapter;
import store.panda.client.presentation.screens.creditcards.CreditCardsAdapter_Factory;
import store.panda.client.presentation.screens.creditcards.CreditCardsListPresenter;
import store.panda.client.presentation.screens.creditcards.CreditCardsListPresenter_Factory;
import store.panda.client.presentation.screens.creditcards.LinkCardPresenter;
import store.panda.client.presentation.screens.creditcards.LinkCardPresenter_Factory;
import store.panda.client.presentation.screens.discussions.container.DiscussionsHistoryPresenter;
import store.panda.client.presentation.screens.discussions.container.DiscussionsHistoryPresenter_Factory;
import store.panda.client.presentation.screens.discussions.create.info.DiscussionCreatedPresenter;
import store.panda.client.presentation.screens.discussions.create.info.DiscussionCreatedPresenter_Factory;
import store.panda.client.presentation.screens.discussions.item.DiscussionsListPresenter;
import store.panda.client.presentation.screens.discussions.item.DiscussionsListPresenter_Factory;
import store.panda.client.presentation.screens.discussions.show.ShowDiscussionPresenter;
import store.panda.client.presentation.screens.discussions.show.ShowDiscussionPresenter_Factory;
import store.panda.client.presentation.screens.favourite.FavouritePresenter;
import store.panda.client.presentation.screens.favourite.FavouritePresenter_Factory;
import store.panda.client.presentation.screens.favourite.favouriteshops.FavouriteShopsAdapter;
import store.panda.client.presentation.screens.favourite.favouriteshops.FavouriteShopsAdapterFactory;
import store.panda.client.presentation.screens.favourite.favouriteshops.FavouriteShopsPresenter;
import store.panda.client.presentation.screens.favourite.favouriteshops.FavouriteShopsPresenterFactory;
import store.panda.client.presentation.screens.feature.FeaturePresenter;
import store.panda.client.presentation.screens.feature.FeaturePresenter_Factory;
import store.panda.client.presentation.screens.guarantee.InfoPagePresenter;
import store.panda.client.presentation.screens.guarantee.InfoPagePresenterFactory;
import store.panda.client.presentation.screens.help.help.base.PageAdapter;
import store.panda.client.presentation.screens.help.help.details.BlockAdapter;
import store.panda.client.presentation.screens.help.videoplayer.SimpleVideoPlayerPresenter;
import store.panda.client.presentation.screens.help.videoplayer.SimpleVideoPlayerPresenterFactory;
import store.panda.client.presentation.screens.insertionproducts.InsertionProductsPresenter;
import store.panda.client.presentation.screens.insertionproducts.InsertionProductsPresenterFactory;
import store.panda.client.presentation.screens.loginandregistration.onboarding.OnBoardingItemPresenter;
import store.panda.client.presentation.screens.main.InAppUpdateHelper;
import store.panda.client.presentation.screens.main.MainScreenFactory;
import store.panda.client.presentation.screens.mainpage.reviewinmain.ReviewInMainPresenter;
import store.panda.client.presentation.screens.mainpage.reviewinmain.ReviewInMainPresenterFactory;
import store.panda.client.presentation.screens.notifications.NotificationPresenter;
import store.panda.client.presentation.screens.notifications.NotificationPresenterFactory;
import store.panda.client.presentation.screens.notifications.tab.NotificationTabPresenter;
import store.panda.client.presentation.screens.notifications.tab.NotificationTabPresenterFactory;
import store.panda.client.presentation.screens.orders.details.snapshot.OrderSnapshotPresenter;
import store.panda.client.presentation.screens.orders.details.snapshot.OrderSnapshotPresenter_Factory;
import store.panda.client.presentation.screens.orders.dialog.OrderSuccessPresenter;
import store.panda.client.presentation.screens.orders.dialog.OrderSuccessPresenter_Factory;
import store.panda.client.presentation.screens.orders.order.decline.DeclineAdapter;
import store.panda.client.presentation.screens.orders.order.decline.DeclineOrderAdapter_Factory;
import store.panda.client.presentation.screens.orders.order.screen.OrdersHistoryPresenter;
import store.panda.client.presentation.screens.orders.order.screen.OrdersHistoryPresenter_Factory;
import store.panda.client.presentation.screens.orders.order.statuses.OrderStatusListPresenter;
import store.panda.client.presentation.screens.orders.order.statuses.OrderStatusListPresenter_Factory;
import store.panda.client.presentation.screens.orders.order.view.purchase.ProtectionProlongationItemPresenter_Factory;
import store.panda.client.presentation.screens.orders.order.view.purchase.PurchaseAdapter;
import store.panda.client.presentation.screens.orders.postoffice.PostOfficePresenter;
import store.panda.client.presentation.screens.orders.postoffice.PostOfficePresenter_Factory;
import store.panda.client.presentation.screens.orders.protection.OrdersWithAvailableProtectionProlongationPresenter;
import store.panda.client.presentation.screens.orders.protection.OrdersWithAvailableProtectionProlongationPresenter_Factory;
import store.panda.client.presentation.screens.orders.protection.ProtectionPresenter;
import store.panda.client.presentation.screens.orders.protection.ProtectionPresenter_Factory;
import store.panda.client.presentation.screens.orders.track.sreen.OrderTrackPresenter;
import store.panda.client.presentation.screens.orders.track.sreen.OrderTrackPresenterFactory;
import store.panda.client.presentation.screens.phoneverification.PhoneVerificationPresenter;
import store.panda.client.presentation.screens.phoneverification.PhoneVerificationPresenter_Factory;
import store.panda.client.presentation.screens.pictureviewer.FullScreenImageAdapter_Factory;
import store.panda.client.presentation.screens.pictureviewer.FullScreenImagePagerAdapter;
import store.panda.client.presentation.screens.pictureviewer.FullScreenImageViewPresenter;
import store.panda.client.presentation.screens.pictureviewer.FullScreenImageViewPresenter_Factory;
import store.panda.client.presentation.screens.product.product.adapter.KeyExtractor;
import store.panda.client.presentation.screens.product.product.adapter.ProductVariantViewHolderFactory;
import store.panda.client.presentation.screens.product.product.pointslimit.PointsLimitPresenter;
import store.panda.client.presentation.screens.product.productdescription.ProductDescriptionPresenter;
import store.panda.client.presentation.screens.product.productdescription.ProductDescriptionPresenterFactory;
import store.panda.client.presentation.screens.productforpoints.ProductsForPointsPresenter;
import store.panda.client.presentation.screens.products.adapter.ProductViewHolderFactory;
import store.panda.client.presentation.screens.products.adapter.ProductsAdapter;
import store.panda.client.presentation.screens.profile.passwordedit.PasswordEditPresenter;
import store.panda.client.presentation.screens.profile.passwordedit.PasswordEditPresenter_Factory;
import store.panda.client.presentation.screens.promobanner.PromoBannerPresenter;
import store.panda.client.presentation.screens.promobanner.PromoBannerPresenterFactory;
import store.panda.client.presentation.screens.promobanner.PromoBannerPresenterMembersInjector;
import store.panda.client.presentation.screens.reviews.common.ReviewStatesDelegate;
import store.panda.client.presentation.screens.reviews.common.ReviewStatesDelegateFactory;
import store.panda.client.presentation.screens.reviews.confirmreview.ConfirmReviewBottomPresenter;
import store.panda.client.presentation.screens.reviews.confirmreview.ConfirmReviewBottomPresenter_Factory;
import store.panda.client.presentation.screens.reviews.myreviews.MyReviewsPresenter;
import store.panda.client.presentation.screens.reviews.myreviews.MyReviewsPresenter_Factory;
import store.panda.client.presentation.screens.reviews.thanksforreview.ThanksForReviewPresenter;
import store.panda.client.presentation.screens.reviews.thanksforreview.ThanksForReviewPresenter_Factory;
import store.panda.client.presentation.screens.search.view.SearchFragmentPresenter;
import store.panda.client.presentation.screens.search.view.SearchFragmentPresenterFactory;
import store.panda.client.presentation.screens.shop.ShopPresenter;
import store.panda.client.presentation.screens.shop.ShopPresenterFactory;
import store.panda.client.presentation.screens.splitnumber.SplitNumberPresenter;
import store.panda.client.presentation.screens.splitnumber.SplitNumberPresenter_Factory;
import store.panda.client.presentation.util.ApHelperFactory;
import store.panda.client.presentation.util.ApiConfig;
import store.panda.client.presentation.util.Base64Encoder;
import store.panda.client.presentation.util.Base64EncoderFactory;
import store.panda.client.presentation.util.ClipboardHelper;
import store.panda.client.presentation.util.DataSyncHelper;
import store.panda.client.presentation.util.DataSyncHelperFactory;
import store.panda.client.presentation.util.DurationFormatter;
import store.panda.client.presentation.util.DurationFormatterFactory;
import store.panda.client.presentation.util.EmailValidator;
import store.panda.client.presentation.util.FrequencyCapChecker;
import store.panda.client.presentation.util.FrequencyCapCheckerFactory;
import store.panda.client.presentation.util.LegalTextFormatter;
import store.panda.client.presentation.util.MessageFactory;
import store.panda.client.presentation.util.PhoneValidatorFactory;
import store.panda.client.presentation.util.RefreshRequester;
import store.panda.client.presentation.util.ReviewDialogs;
import store.panda.client.presentation.util.ShareHelper;
import store.panda.client.presentation.util.ShareHelperFactory;
import store.panda.client.presentation.util.TimeSyncPresenter;
import store.panda.client.presentation.util.TimeSyncPresenterFactory;
import store.panda.client.presentation.util.UtilityHelperFactory;
import store.panda.client.presentation.util.ViewLimitChecker;
import store.panda.client.presentation.util.ViewLimitCheckerFactory;
import store.panda.client.presentation.util.aac.PandaoLifecycleObserver;
import store.panda.client.presentation.util.aac.PandaoLifecycleObserverFactory;
import store.panda.client.presentation.util.dismissiblebottomfragment.DismissiblePresenter;
import store.panda.client.presentation.util.dismissiblebottomfragment.DismissiblePresenter_Factory;
import store.panda.client.presentation.views.reportReview.ReportReviewActionPresenter;
import store.panda.client.presentation.views.reportReview.ReportReviewActionPresenter_Factory;
import store.panda.client.presentation.views.review.ReviewActionPresenter;
import store.panda.client.presentation.views.review.ReviewActionPresenter_Factory;
/**
 * The application's component, written by hand in the form dagger-compiler would generate: it joins
 * the checked-in factories ({@code *_Factory}, {@code *PresenterFactory}, the di2 module factories)
 * and members-injectors. Bindings marked app-wide are wrapped in {@link DoubleCheck} and live as long
 * as the application; the others build a new object on every {@code get()}. Screens get their
 * injector from {@link #createScreenInjector}, which binds the activity as their Context.
 */
public final class AppComponentImpl implements AppComponent {
    /**
     * The module objects are created with the component and passed into the module factories:
     * AppModule for the app Context and the job dispatcher, NetworkModule for Gson, the OkHttp
     * client and PandaApi, RemoteConfigModule for the remote config and its delegate, and
     * LibverifyModule for the verification controller and listener.
     */
    final AppModule appModule = new AppModule();
    final LibverifyModule libverifyModule = new LibverifyModule();
    final NetworkModule networkModule = new NetworkModule();
    final PaymentModule paymentModule = new PaymentModule();
    final RemoteConfigModule remoteConfigModule = new RemoteConfigModule();

    /**
     * Each field holds one binding. The fields are package-private, so code in this package that
     * holds the component, such as the ScreenInjectorImpl created in createScreenInjector, can
     * reach them.
     */
    Provider<Application> applicationProvider;
    Provider<Context> contextProvider;
    Provider<PreferenceStorage> preferenceStorageProvider;
    Provider<Gson> gsonProvider;
    Provider<LongHolder> longHolderProvider;
    Provider<CountryProvider> countryProviderProvider;
    Provider<UnsafeOkHttpFactory> unsafeOkHttpFactoryProvider;
    Provider<OkHttpClient> okHttpClientProvider;
    Provider<PandaApi> pandaApiProvider;
    Provider<DeviceInfo> deviceInfoProvider;
    Provider<SplitInteractor> splitInteractorProvider;
    Provider<CrashlyticsTracker> crashlyticsTrackerProvider;
    Provider<CountersManager> countersManagerProvider;
    Provider<ProfileRepository> profileRepositoryProvider;
    Provider<CartTotalsCache> cartTotalsCacheProvider;
    Provider<AccountService> accountServiceProvider;
    Provider<AnalyticsEventMapper> analyticsEventMapperProvider;
    Provider<AnalyticsDbHelper> analyticsDbHelperProvider;
    Provider<EventRepository> eventRepositoryProvider;
    Provider<AnalyticsEventStore> analyticsEventStoreProvider;
    Provider<SendEventsInteractor> sendEventsInteractorProvider;
    Provider<FirebaseJobDispatcher> firebaseJobDispatcherProvider;
    Provider<AnalyticsJobScheduler> analyticsJobSchedulerProvider;
    Provider<AnalyticsUploader> analyticsUploaderProvider;
    Provider<JsonAttributesMapper> jsonAttributesMapperProvider;
    Provider<TimeSyncPresenter> timeSyncPresenterProvider;
    Provider<DiscussionUseCase> discussionUseCaseProvider;
    Provider<AppInfo> appInfoProvider;
    Provider<SslProtocolProvider> sslProtocolProviderProvider;
    Provider<DiscussionsMessageMapper> discussionsMessageMapperProvider;
    Provider<DiagnosticsUseCase> diagnosticsUseCaseProvider;
    Provider<WebimChatManager> webimChatManagerProvider;
    Provider<ProfileUseCase> profileUseCaseProvider;
    Provider<AchievementsHandler> achievementsHandlerProvider;
    Provider<PreloadServiceDispatcher> preloadServiceDispatcherProvider;
    Provider<InsertionJsonMapper> insertionJsonMapperProvider;
    Provider<PushNotifications> pushNotificationsProvider;
    Provider<DiscountUIManager> discountUIManagerProvider;
    Provider<RequestCache> requestCacheProvider;
    Provider<CacheUseCase> cacheUseCaseProvider;
    Provider<DiscountInteractor> discountInteractorProvider;
    Provider<PreloadDataManager> preloadDataManagerProvider;
    Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;
    Provider<RemoteConfigSource> remoteConfigSourceProvider;
    Provider<PandaoLifecycleObserver> pandaoLifecycleObserverProvider;
    Provider<SyncPolicy> syncPolicyProvider;
    Provider<store.panda.client.domain.mapper.AnalyticsEventMapper> mapperAnalyticsEventMapperProvider;
    Provider<store.panda.client.domain.interactor.AnalyticsEventStore> interactorAnalyticsEventStoreProvider;
    Provider<AnalyticsServiceManager> analyticsServiceManagerProvider;
    Provider<AnalyticsScheduler> analyticsSchedulerProvider;
    Provider<AdTrackingChecker> adTrackingCheckerProvider;
    Provider<InsertionTitleMapper> insertionTitleMapperProvider;
    Provider<InsertionSlugMapper> insertionSlugMapperProvider;
    Provider<InsertionMapper> insertionMapperProvider;
    Provider<NotificationRedirectMapper> notificationRedirectMapperProvider;
    Provider<NotificationRouter> notificationRouterProvider;
    Provider<PushAnalyticsManager> pushAnalyticsManagerProvider;
    Provider<NotificationsReceiverPresenter> notificationsReceiverPresenterProvider;
    Provider<ApiService> apiServiceProvider;
    Provider<CrashReporter> crashReporterProvider;
    Provider<PreferencesHelper> preferencesHelperProvider;
    Provider<CountersRepository> countersRepositoryProvider;
    Provider<store.panda.client.domain.interactor.CartTotalsCache> interactorCartTotalsCacheProvider;
    Provider<AppInfoAdapter> appInfoAdapterProvider;
    Provider<ClipboardHelper> clipboardHelperProvider;
    Provider<ChatProvider> chatProviderProvider;
    Provider<PandaVerificationController> pandaVerificationControllerProvider;
    Provider<PhoneVerificationListener> phoneVerificationListenerProvider;
    Provider<AchievementsPresenter> achievementsPresenterProvider;
    Provider<AchievementPresenter> achievementPresenterProvider;
    Provider<AddressDetailPresenter> addressDetailPresenterProvider;
    Provider<DeliveryRepository> deliveryRepositoryProvider;
    Provider<AddressListPresenter> addressListPresenterProvider;
    Provider<AddressesAdapter> addressesAdapterProvider;
    Provider<PurchaseInteractor> purchaseInteractorProvider;
    Provider<ChangeOrderAddressPresenter> changeOrderAddressPresenterProvider;
    Provider<DurationFormatter> durationFormatterProvider;
    Provider<DeliveryAddressMapper> deliveryAddressMapperProvider;
    Provider<AuthService> authServiceProvider;
    Provider<ReviewDialogs> reviewDialogsProvider;
    Provider<GetAchievementsActionPresenter> getAchievementsActionPresenterProvider;
    Provider<LeaveReviewsActionPresenter> leaveReviewsActionPresenterProvider;
    Provider<SocialTracker> socialTrackerProvider;
    Provider<SocialRewardTracker> socialRewardTrackerProvider;
    Provider<SocialAnalytics> socialAnalyticsProvider;
    Provider<PromoCodeInteractor> promoCodeInteractorProvider;
    Provider<ReferralCodeProvider> referralCodeProviderProvider;
    Provider<BonusActionInteractor> bonusActionInteractorProvider;
    Provider<BonusHistoryPresenter> bonusHistoryPresenterProvider;
    Provider<BonusHistoryAdapter> bonusHistoryAdapterProvider;
    Provider<PromoPresenter> promoPresenterProvider;
    Provider<ProductBannerInteractor> productBannerInteractorProvider;
    Provider<LanguageManager> languageManagerProvider;
    Provider<store.panda.client.domain.interactor.ProfileRepository> interactorProfileRepositoryProvider;
    Provider<PriceAnalytics> priceAnalyticsProvider;
    Provider<AppsFlyerAnalytics> appsFlyerAnalyticsProvider;
    Provider<AnalyticsTracker> analyticsTrackerProvider;
    Provider<BrandCatalogPresenter> brandCatalogPresenterProvider;
    Provider<Base64Encoder> base64EncoderProvider;
    Provider<PaymentLinkInteractor> paymentLinkInteractorProvider;
    Provider<PaymentFeatures> paymentFeaturesProvider;
    Provider<CartLoader> cartLoaderProvider;
    Provider<FacebookAnalyticsManager> facebookAnalyticsManagerProvider;
    Provider<CartTracker> cartTrackerProvider;
    Provider<AdditionalDiscountVisibility> additionalDiscountVisibilityProvider;
    Provider<CartAdapter> cartAdapterProvider;
    Provider<AnalyticsEventTracker> analyticsEventTrackerProvider;
    Provider<SearchHintsUseCase> searchHintsUseCaseProvider;
    Provider<ProductInteractor> productInteractorProvider;
    Provider<RefreshRequester> refreshRequesterProvider;
    Provider<ProductRepository> productRepositoryProvider;
    Provider<LocalCategoryMapper> localCategoryMapperProvider;
    Provider<ProductItemMapper> productItemMapperProvider;
    Provider<ProductPageMapper> productPageMapperProvider;
    Provider<ListResultMapper> listResultMapperProvider;
    Provider<ProductViewHolderFactory> productViewHolderFactoryProvider;
    Provider<PromoContentMapper> promoContentMapperProvider;
    Provider<PromoMapper> promoMapperProvider;
    Provider<BannerMapper> bannerMapperProvider;
    Provider<ReviewAnalyticsManager> reviewAnalyticsManagerProvider;
    Provider<ProductsAdapter> productsAdapterProvider;
    Provider<TagsViewBinder> tagsViewBinderProvider;
    Provider<TagsAdapter> tagsAdapterProvider;
    Provider<CategoryPresenter> categoryPresenterProvider;
    Provider<CategoriesMapper> categoriesMapperProvider;
    Provider<LegalTextFormatter> legalTextFormatterProvider;
    Provider<CreditCardUseCase> creditCardUseCaseProvider;
    Provider<CreditCardsListPresenter> creditCardsListPresenterProvider;
    Provider<CreditCardsAdapter> creditCardsAdapterProvider;
    Provider<LinkCardPresenter> linkCardPresenterProvider;
    Provider<DiscussionsHistoryPresenter> discussionsHistoryPresenterProvider;
    Provider<EmailValidator> emailValidatorProvider;
    Provider<ImageUploadInteractor> imageUploadInteractorProvider;
    Provider<DiscussionCreatedPresenter> discussionCreatedPresenterProvider;
    Provider<DiscussionsListPresenter> discussionsListPresenterProvider;
    Provider<ShowDiscussionPresenter> showDiscussionPresenterProvider;
    Provider<FavouritePresenter> favouritePresenterProvider;
    Provider<FavouriteShopsPresenter> favouriteShopsPresenterProvider;
    Provider<FavouriteShopsAdapter> favouriteShopsAdapterProvider;
    Provider<FeaturePresenter> featurePresenterProvider;
    Provider<ReviewUseCase> reviewUseCaseProvider;
    Provider<MediaCursorMapper> mediaCursorMapperProvider;
    Provider<ProductInfoInteractor> productInfoInteractorProvider;
    Provider<InfoPagePresenter> infoPagePresenterProvider;
    Provider<ChatFeatures> chatFeaturesProvider;
    Provider<BlockAdapter> blockAdapterProvider;
    Provider<PageAdapter> pageAdapterProvider;
    Provider<HelpSearchResultMapper> helpSearchResultMapperProvider;
    Provider<SearchAnalyticsManager> searchAnalyticsManagerProvider;
    Provider<SimpleVideoPlayerPresenter> simpleVideoPlayerPresenterProvider;
    Provider<InsertionProductsPresenter> insertionProductsPresenterProvider;
    Provider<OnBoardingItemPresenter> onBoardingItemPresenterProvider;
    Provider<CountryPhoneMapper> countryPhoneMapperProvider;
    Provider<InAppUpdateHelper> inAppUpdateHelperProvider;
    Provider<CountersPresenter> countersPresenterProvider;
    Provider<CategoryRepository> categoryRepositoryProvider;
    Provider<PandaoDbHelper> pandaoDbHelperProvider;
    Provider<PromoBannerRepository> promoBannerRepositoryProvider;
    Provider<store.panda.client.domain.usecase.PromoBannerRepository> usecasePromoBannerRepositoryProvider;
    Provider<HomePromoInteractor> homePromoInteractorProvider;
    Provider<FrequencyStore> frequencyStoreProvider;
    Provider<FrequencyCapChecker> frequencyCapCheckerProvider;
    Provider<DiscountAnalytics> discountAnalyticsProvider;
    Provider<ResourceManager> resourceManagerProvider;
    Provider<DataSource> dataSourceProvider;
    Provider<AuthRepository> authRepositoryProvider;
    Provider<LongValueStore> longValueStoreProvider;
    Provider<DataSyncHelper> dataSyncHelperProvider;
    Provider<SplitRequestFilter> splitRequestFilterProvider;
    Provider<ReviewInMainPresenter> reviewInMainPresenterProvider;
    Provider<NotificationsInteractor> notificationsInteractorProvider;
    Provider<NotificationPresenter> notificationPresenterProvider;
    Provider<InsertionTypeMapper> insertionTypeMapperProvider;
    Provider<NotificationTabPresenter> notificationTabPresenterProvider;
    Provider<AddressFormatter> addressFormatterProvider;
    Provider<OrderDetailsBuilder> orderDetailsBuilderProvider;
    Provider<OrderSnapshotPresenter> orderSnapshotPresenterProvider;
    Provider<OrderSuccessPresenter> orderSuccessPresenterProvider;
    Provider<DeclineMapper> declineMapperProvider;
    Provider<OrderItemViewBinder> orderItemViewBinderProvider;
    Provider<DeclineAdapter> declineAdapterProvider;
    Provider<OrdersHistoryPresenter> ordersHistoryPresenterProvider;
    Provider<PurchaseItemMapper> purchaseItemMapperProvider;
    Provider<OrderPurchaseItemsMapper> orderPurchaseItemsMapperProvider;
    Provider<PurchaseListMapper> purchaseListMapperProvider;
    Provider<PurchaseAdapter> purchaseAdapterProvider;
    Provider<OrderStatusListPresenter> orderStatusListPresenterProvider;
    Provider<PostOfficePresenter> postOfficePresenterProvider;
    Provider<OrdersWithAvailableProtectionProlongationPresenter> ordersWithAvailableProtectionProlongationPresenterProvider;
    Provider<ProtectionPresenter> protectionPresenterProvider;
    Provider<OrderTracker> orderTrackerProvider;
    Provider<OrderTrackPresenter> orderTrackPresenterProvider;
    Provider<PhoneVerificationPresenter> phoneVerificationPresenterProvider;
    Provider<FullScreenImageViewPresenter> fullScreenImageViewPresenterProvider;
    Provider<FullScreenImagePagerAdapter> fullScreenImagePagerAdapterProvider;
    Provider<ShareHelper> shareHelperProvider;
    Provider<PointsLimitPresenter> pointsLimitPresenterProvider;
    Provider<ReviewProvider> reviewProviderProvider;
    Provider<DiscountTracker> discountTrackerProvider;
    Provider<ProductAnalyticsManager> productAnalyticsManagerProvider;
    Provider<ProductScreenAnalyticsManager> productScreenAnalyticsManagerProvider;
    Provider<ProductViewModelMapper> productViewModelMapperProvider;
    Provider<CartItemRequestMapper> cartItemRequestMapperProvider;
    Provider<KeyExtractor> keyExtractorProvider;
    Provider<ProductDescriptionPresenter> productDescriptionPresenterProvider;
    Provider<ProductSizesUseCase> productSizesUseCaseProvider;
    Provider<SizeTableMapper> sizeTableMapperProvider;
    Provider<ProductsForPointsPresenter> productsForPointsPresenterProvider;
    Provider<DismissiblePresenter> dismissiblePresenterProvider;
    Provider<InsertionDataMapper> insertionDataMapperProvider;
    Provider<CategoryAnalyticsManager> categoryAnalyticsManagerProvider;
    Provider<PasswordEditPresenter> passwordEditPresenterProvider;
    Provider<ProfileSettingsInteractor> profileSettingsInteractorProvider;
    Provider<ViewLimitChecker> viewLimitCheckerProvider;
    Provider<PromoBannerPresenter> promoBannerPresenterProvider;
    Provider<ConfirmReviewBottomPresenter> confirmReviewBottomPresenterProvider;
    Provider<ReviewsManager> reviewsManagerProvider;
    Provider<MyReviewsPresenter> myReviewsPresenterProvider;
    Provider<ReviewStatesDelegate> reviewStatesDelegateProvider;
    Provider<ReviewMapper> reviewMapperProvider;
    Provider<ReviewsPageMapper> reviewsPageMapperProvider;
    Provider<ThanksForReviewPresenter> thanksForReviewPresenterProvider;
    Provider<SearchFragmentPresenter> searchFragmentPresenterProvider;
    Provider<ShopUseCase> shopUseCaseProvider;
    Provider<ShopPresenter> shopPresenterProvider;
    Provider<SplitNumberPresenter> splitNumberPresenterProvider;
    Provider<OrderInfoUseCase> orderInfoUseCaseProvider;
    Provider<PrivacyPolicyUseCase> privacyPolicyUseCaseProvider;
    Provider<SslProtocolsProvider> sslProtocolsProviderProvider;
    Provider<DiscussionProvider> discussionProviderProvider;
    Provider<ReportReviewActionPresenter> reportReviewActionPresenterProvider;
    Provider<ReviewActionPresenter> reviewActionPresenterProvider;

    /**
     * The order of assignment matters. A factory's create() receives the Provider object the field
     * holds at that moment, so a field must be set before any later line passes it; otherwise that
     * factory would hold null and fail on its first get(). Lambda providers are different: they
     * read the field only when called, so the field just has to be set by the time get() runs.
     */
    private AppComponentImpl(Builder builder) {
        // Every get() returns the one Application given to the builder. setApplication has already
        // rejected null, and build() rejects a builder where it was never called.
        applicationProvider = InstanceFactory.create(builder.application);
        // Context is not wrapped in DoubleCheck, so whether repeated get() calls return the same
        // object is up to AppModule. All the Context-based bindings below start from here.
        contextProvider = ProvideAppContextFactory.create(appModule, applicationProvider);
        // PreferenceStorage is app-wide. The OkHttp client, PandaApi, the use-case
        // ProfileRepository, AccountService, the use-case cart cache, the reviews manager and the
        // in-app update helper all share one instance, and the ApiService base URL is read from
        // it.
        preferenceStorageProvider = DoubleCheck.provider(PreferenceStorageFactory.create(contextProvider));
        // One Gson instance serves PandaApi, the Retrofit ApiService converter, CountersManager,
        // both cart caches, CountersRepository and the preload job scheduler.
        gsonProvider = DoubleCheck.provider(ProvideGsonFactory.create(networkModule));
        // LongHolder is app-wide, so the OkHttp client, TimeSyncPresenter and DataSyncHelper are
        // all handed the same holder object.
        longHolderProvider = DoubleCheck.provider(ProviderFactory.create());
        // CountryProvider and UnsafeOkHttpFactory are unscoped, and the OkHttp client factory is
        // their only consumer in this graph.
        countryProviderProvider = CountryProviderFactory.create();
        unsafeOkHttpFactoryProvider = HelperFactory.create();
        // The OkHttp client is built at most once, when PandaApi or ApiService first asks for it.
        // DoubleCheck never rebuilds it, so both API front ends send through this same client for
        // the life of the process.
        okHttpClientProvider = DoubleCheck.provider(ProvideOkHttpClientFactory.create(networkModule, contextProvider, preferenceStorageProvider, longHolderProvider, countryProviderProvider, unsafeOkHttpFactoryProvider));
        // PandaApi is app-wide and sits on the storage, Gson and client singletons. Most use-case
        // factories below take it, and every one of them receives the same PandaApi object.
        pandaApiProvider = DoubleCheck.provider(ProvideRemoteApiFactory.create(networkModule, preferenceStorageProvider, gsonProvider, okHttpClientProvider));
        deviceInfoProvider = DeviceInfoFactory.create(contextProvider);
        // SplitInteractor comes from OrderSummaryFactory and is unscoped. AccountService,
        // TimeSyncPresenter, diagnostics, the push delegate and DataSource each get it through a
        // separate get(), and any caching is left to that factory.
        splitInteractorProvider = OrderSummaryFactory.create(deviceInfoProvider, preferenceStorageProvider, pandaApiProvider);
        crashlyticsTrackerProvider = DoubleCheck.provider(SingletonUseCaseFactory.create());
        // CountersManager, from AddressUseCaseFactory, is app-wide, so the use-case
        // ProfileRepository and every ProductsForPointsPresenter share one instance.
        countersManagerProvider = DoubleCheck.provider(AddressUseCaseFactory.create(pandaApiProvider, preferenceStorageProvider, gsonProvider));
        // The use-case ProfileRepository is unscoped and has many consumers: AccountService,
        // diagnostics, the chat manager, notification routing, DeliveryRepository, AuthService,
        // referral codes, password editing and the view limit checker. Each one asks for its own
        // get() result, while the Crashlytics tracker and CountersManager underneath are shared
        // singletons.
        profileRepositoryProvider = ProfileRepositoryFactory.create(pandaApiProvider, preferenceStorageProvider, crashlyticsTrackerProvider, countersManagerProvider);
        cartTotalsCacheProvider = DoubleCheck.provider(CartStorageFactory.create(preferenceStorageProvider, gsonProvider));
        // AccountService is unscoped and combines PandaApi, storage, device info, SplitInteractor,
        // ProfileRepository and the use-case cart cache. TimeSyncPresenter, diagnostics,
        // notification routing and UnauthorizedService take it.
        accountServiceProvider = AccountServiceFactory.create(pandaApiProvider, preferenceStorageProvider, deviceInfoProvider, splitInteractorProvider, profileRepositoryProvider, cartTotalsCacheProvider);
        analyticsEventMapperProvider = AnalyticsEventMapperFactory.create();
        // The analytics database helper is app-wide and gets a no-op members-injector, so nothing
        // is field-injected into it after construction. The EventRepository on top of it is
        // app-wide too, and both analytics event store bindings are built over that single
        // repository.
        analyticsDbHelperProvider = DoubleCheck.provider(RetrofitServiceFactory.create(MembersInjectors.<AnalyticsDbHelper>noOp(), contextProvider));
        eventRepositoryProvider = DoubleCheck.provider(ServiceFactory.create(analyticsDbHelperProvider));
        // This AnalyticsEventStore is unscoped and pairs the domain.mapping mapper with the shared
        // repository. getAppServices, AnalyticsUploader and SyncPolicy each reach it through a
        // fresh get().
        analyticsEventStoreProvider = CartManagerFactory.create(analyticsEventMapperProvider, eventRepositoryProvider);
        // SendEventsInteractor comes from ConfigManagerFactory over PandaApi, and
        // AnalyticsUploader is its only consumer here.
        sendEventsInteractorProvider = ConfigManagerFactory.create(pandaApiProvider);
        // The job dispatcher is unscoped, so the analytics job scheduler, the preload job
        // scheduler and AnalyticsServiceManager each get it through a separate get() on AppModule.
        firebaseJobDispatcherProvider = ProvideJobDispatcherFactory.create(appModule, contextProvider);
        analyticsJobSchedulerProvider = AnalyticsJobFactory.create(firebaseJobDispatcherProvider);
        // AnalyticsUploader is unscoped and joins the store, the sender, the job scheduler and the
        // mapper. Each AnalyticsTrackService passed to inject() receives one.
        analyticsUploaderProvider = TrackerFactory.create(analyticsEventStoreProvider, sendEventsInteractorProvider, analyticsJobSchedulerProvider, analyticsEventMapperProvider);
        jsonAttributesMapperProvider = JsonAttributesMapperFactory.create(MembersInjectors.<JsonAttributesMapper>noOp());
        // TimeSyncPresenter sits on AccountService, SplitInteractor and the shared LongHolder, and
        // diagnostics takes it.
        timeSyncPresenterProvider = TimeSyncPresenterFactory.create(accountServiceProvider, splitInteractorProvider, longHolderProvider);
        discussionUseCaseProvider = DiscussionUseCaseFactory.create(pandaApiProvider);
        appInfoProvider = AppInfoFactory.create(contextProvider, preferenceStorageProvider, deviceInfoProvider);
        sslProtocolProviderProvider = DefaultUseCaseFactory.instance();
        // A lambda provider: each get() builds a new DiscussionsMessageMapper with whatever
        // Context the context provider returns at that call.
        discussionsMessageMapperProvider = () -> new DiscussionsMessageMapper(contextProvider.get());
        // Diagnostics takes twelve providers, so every one of them, including the mapper lambda
        // just above, must already be assigned at this point. The result is unscoped and goes to
        // the chat manager.
        diagnosticsUseCaseProvider = DiagnosticsUseCaseFactory.create(contextProvider, profileRepositoryProvider, pandaApiProvider, splitInteractorProvider, deviceInfoProvider, accountServiceProvider, timeSyncPresenterProvider, preferenceStorageProvider, discussionUseCaseProvider, appInfoProvider, sslProtocolProviderProvider, discussionsMessageMapperProvider);
        // The chat manager is app-wide, so ChatProvider, ShowDiscussionPresenter and the GCM
        // listener service share it. It is built over diagnostics, which itself rests on
        // ProfileRepository, AccountService, TimeSyncPresenter and PandaApi.
        webimChatManagerProvider = DoubleCheck.provider(WebimChatManagerFactory.create(contextProvider, profileRepositoryProvider, jsonAttributesMapperProvider, diagnosticsUseCaseProvider, preferenceStorageProvider));
        profileUseCaseProvider = RemoteFactory.create(pandaApiProvider);
        // AchievementsHandler is app-wide: the push delegate and getAchievementsHandler hand out
        // the same object.
        achievementsHandlerProvider = DoubleCheck.provider(AchievementsHandlerFactory.create());
        // The preload job scheduler comes from PreloadJobScheduler_Factory, over the dispatcher
        // and Gson. It is unscoped and goes to the push delegate and PreloadDataService.
        preloadServiceDispatcherProvider = PreloadJobScheduler_Factory.create(firebaseJobDispatcherProvider, gsonProvider);
        insertionJsonMapperProvider = InsertionJsonMapperFactory.create(MembersInjectors.<InsertionJsonMapper>noOp());
        // PushNotifications is app-wide over eight providers. getPushNotificationManager, the GCM
        // listener service and PreloadDataManager all see this one instance, which keeps whatever
        // its first get() received.
        pushNotificationsProvider = DoubleCheck.provider(NotificationDelegateFactory.create(deviceInfoProvider, contextProvider, splitInteractorProvider, appInfoProvider, profileUseCaseProvider, achievementsHandlerProvider, preloadServiceDispatcherProvider, insertionJsonMapperProvider));
        discountUIManagerProvider = DoubleCheck.provider(ReceiptHandlerFactory.create());
        requestCacheProvider = DoubleCheck.provider(RequestCacheFactory.create());
        // CacheUseCase is unscoped over storage and the app-wide RequestCache, so every
        // CacheUseCase holds the same request cache object.
        cacheUseCaseProvider = CacheUseCaseFactory.create(preferenceStorageProvider, requestCacheProvider);
        // DiscountInteractor, from NotificationUseCaseFactory, is app-wide and holds the shared
        // DiscountUIManager, the same one PreloadDataManager receives.
        discountInteractorProvider = DoubleCheck.provider(NotificationUseCaseFactory.create(pandaApiProvider, cacheUseCaseProvider, discountUIManagerProvider));
        // PreloadDataManager is unscoped, so each PreloadDataService injection gets its own, built
        // over the shared discount and push singletons.
        preloadDataManagerProvider = PushNotificationHandlerFactory.create(contextProvider, discountUIManagerProvider, discountInteractorProvider, pushNotificationsProvider);
        firebaseRemoteConfigProvider = DoubleCheck.provider(ProvideRemoteConfigFactory.create(remoteConfigModule));
        // The delegate is app-wide and wraps the one FirebaseRemoteConfig. PaymentFeatures,
        // ChatFeatures and getFirebaseRemoteConfigDelegate all read remote config through it.
        remoteConfigSourceProvider = DoubleCheck.provider(ProvideRemoteConfigDelegateFactory.create(remoteConfigModule, firebaseRemoteConfigProvider));
        pandaoLifecycleObserverProvider = DoubleCheck.provider(PandaoLifecycleObserverFactory.create(contextProvider));
        // SyncPolicy, from EventFactory, is unscoped, so each getAnalyticsTracker() call builds a
        // new one over a store and job scheduler taken by get().
        syncPolicyProvider = EventFactory.create(analyticsEventStoreProvider, analyticsJobSchedulerProvider);
        // This starts a second analytics chain, in the domain.mapper and domain.interactor
        // packages. It builds a new mapper per get(), one app-wide store on the shared
        // EventRepository, a new AnalyticsServiceManager per get(), and an app-wide
        // AnalyticsScheduler. Because the scheduler is built only once, it keeps the store and
        // manager from its first get().
        mapperAnalyticsEventMapperProvider = () -> new store.panda.client.domain.mapper.AnalyticsEventMapper();
        interactorAnalyticsEventStoreProvider = DoubleCheck.provider(SessionManagerFactory.create(mapperAnalyticsEventMapperProvider, eventRepositoryProvider));
        analyticsServiceManagerProvider = () -> new AnalyticsServiceManager(firebaseJobDispatcherProvider.get());
        // The scheduler and analyticsEventStore() hand out the same interactor store object, since
        // both go through one DoubleCheck.
        analyticsSchedulerProvider = DoubleCheck.provider(() -> new AnalyticsScheduler(interactorAnalyticsEventStoreProvider.get(), analyticsServiceManagerProvider.get()));
        // A new AdTrackingChecker on each get(), so every getBgHelper() call returns a separate
        // object.
        adTrackingCheckerProvider = () -> new AdTrackingChecker(contextProvider.get());
        insertionTitleMapperProvider = InsertionTitleMapperFactory.create(MembersInjectors.<InsertionTitleMapper>noOp(), contextProvider);
        insertionSlugMapperProvider = InsertionSlugMapperFactory.create(MembersInjectors.<InsertionSlugMapper>noOp());
        // InsertionMapper combines the title mapper, which needs a Context, and the slug mapper.
        // Notification routing is its consumer here.
        insertionMapperProvider = InsertionMapperFactory.create(MembersInjectors.<InsertionMapper>noOp(), insertionTitleMapperProvider, insertionSlugMapperProvider);
        notificationRedirectMapperProvider = NotificationRedirectMapperFactory.create(deviceInfoProvider);
        // NotificationRouter is app-wide, so it keeps the ProfileRepository, insertion mapper,
        // AccountService and redirect mapper its first get() received, even though those bindings
        // are unscoped.
        notificationRouterProvider = DoubleCheck.provider(NotificationRouterFactory.create(profileRepositoryProvider, insertionMapperProvider, accountServiceProvider, notificationRedirectMapperProvider));
        pushAnalyticsManagerProvider = CartFactory.create();
        // The presenter's members-injector is a no-op, so everything reaches it through its
        // factory; the push analytics manager comes from CartFactory.
        notificationsReceiverPresenterProvider = NotificationsReceiverPresenter_Factory.create(MembersInjectors.<NotificationsReceiverPresenter>noOp(), pushAnalyticsManagerProvider, insertionJsonMapperProvider);
        // ApiService is app-wide: Retrofit is built once, at the first get(), over the same OkHttp
        // client and Gson as PandaApi, with RxJava call adapting. The base URL is ApiConfig
        // applied to the stored endpoint key at that moment, so an endpoint saved later is not
        // seen until the process restarts. Retrofit rejects a base URL that does not end in a
        // slash, so a bad value shows up as an exception on that first get(), inside whichever
        // consumer asked.
        apiServiceProvider = DoubleCheck.provider(() -> new Retrofit.Builder()
                .client(okHttpClientProvider.get())
                .baseUrl(ApiConfig.getApiUrl(preferenceStorageProvider.get().getKeyEndpoint()))
                .addConverterFactory(GsonConverterFactory.create(gsonProvider.get()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class));
        // CrashReporter is app-wide, and only the interactor ProfileRepository takes it.
        crashReporterProvider = DoubleCheck.provider(() -> new CrashReporter());
        // A new PreferencesHelper on each get(). The app-wide CountersRepository and interactor
        // CartTotalsCache keep the one they got when first built, while LanguageManager and
        // AuthRepository receive a fresh helper every time they are made.
        preferencesHelperProvider = () -> new PreferencesHelper(contextProvider.get());
        // CountersRepository is app-wide over ApiService, a helper and Gson. AppsFlyerAnalytics,
        // the notification interactor and presenter, and the interactor ProfileRepository share
        // it.
        countersRepositoryProvider = DoubleCheck.provider(() -> new CountersRepository(apiServiceProvider.get(), preferencesHelperProvider.get(), gsonProvider.get()));
        // This CartTotalsCache from domain.interactor is a separate singleton from the use-case
        // one. AuthRepository uses this one, while AccountService and CartLoader use the other.
        interactorCartTotalsCacheProvider = DoubleCheck.provider(() -> new store.panda.client.domain.interactor.CartTotalsCache(preferencesHelperProvider.get(), gsonProvider.get()));
        appInfoAdapterProvider = AboutAppAdapterFactory.create(MembersInjectors.<AppInfoAdapter>noOp());
        clipboardHelperProvider = ApHelperFactory.create();
        // A new ChatProvider on each get(), always wrapping the one app-wide chat manager.
        chatProviderProvider = () -> new ChatProvider(webimChatManagerProvider.get());
        pandaVerificationControllerProvider = DoubleCheck.provider(ProvideScreenDelegateFactory.create(libverifyModule, contextProvider));
        // The listener is app-wide and built on the app-wide controller, so every
        // PhoneVerificationPresenter shares one controller and listener pair.
        phoneVerificationListenerProvider = DoubleCheck.provider(ProvideScreenHelperFactory.create(libverifyModule, pandaVerificationControllerProvider));
        achievementsPresenterProvider = AchievementsPresenterFactory.create(MembersInjectors.<AchievementsPresenter>noOp(), profileUseCaseProvider);
        achievementPresenterProvider = AchievementPresenter_Factory.create(MembersInjectors.<AchievementPresenter>noOp(), profileUseCaseProvider);
        addressDetailPresenterProvider = AddressDetailPresenter_Factory.create(MembersInjectors.<AddressDetailPresenter>noOp());
        // Fully qualified because the interactor SessionManagerFactory is imported for the
        // analytics store. This one yields DeliveryRepository, unscoped, for the address list and
        // change-address presenters.
        deliveryRepositoryProvider = store.panda.client.domain.usecase.SessionManagerFactory.create(pandaApiProvider, preferenceStorageProvider, profileRepositoryProvider);
        addressListPresenterProvider = AddressListPresenter_Factory.create(MembersInjectors.<AddressListPresenter>noOp(), deliveryRepositoryProvider);
        addressesAdapterProvider = AddressesAdapterFactory.create(MembersInjectors.<AddressesAdapter>noOp());
        purchaseInteractorProvider = PurchaseInteractorFactory.create(pandaApiProvider);
        changeOrderAddressPresenterProvider = ChangeOrderAddressPresenterFactory.create(MembersInjectors.<ChangeOrderAddressPresenter>noOp(), deliveryRepositoryProvider, purchaseInteractorProvider);
        durationFormatterProvider = DurationFormatterFactory.create();
        deliveryAddressMapperProvider = ReviewEntryFactory.create(MembersInjectors.<DeliveryAddressMapper>noOp());
        authServiceProvider = AuthServiceFactory.create(pandaApiProvider, profileRepositoryProvider, preferenceStorageProvider);
        reviewDialogsProvider = MessageFactory.create();
        getAchievementsActionPresenterProvider = GetAchievementsActionPresenter_Factory.create(MembersInjectors.<GetAchievementsActionPresenter>noOp());
        leaveReviewsActionPresenterProvider = LeaveReviewsActionPresenter_Factory.create(MembersInjectors.<LeaveReviewsActionPresenter>noOp());
        socialTrackerProvider = ProductDetailsFactory.create();
        // Lambda providers like this build anew on each get() and call get() on their dependencies
        // at that moment, so each tracker gets a fresh SocialTracker and AuthService.
        socialRewardTrackerProvider = () -> new SocialRewardTracker(socialTrackerProvider.get(), authServiceProvider.get());
        socialAnalyticsProvider = SocialAnalyticsFactory.getInstance();
        promoCodeInteractorProvider = () -> new PromoCodeInteractor(authServiceProvider.get());
        referralCodeProviderProvider = () -> new ReferralCodeProvider(profileRepositoryProvider.get());
        bonusActionInteractorProvider = () -> new BonusActionInteractor(authServiceProvider.get());
        // Each get() builds a BonusHistoryPresenter over a new BonusActionInteractor, which itself
        // is built over a new AuthService from the unscoped factory.
        bonusHistoryPresenterProvider = () -> new BonusHistoryPresenter(bonusActionInteractorProvider.get());
        bonusHistoryAdapterProvider = () -> new BonusHistoryAdapter();
        promoPresenterProvider = PromoPresenter_Factory.create(MembersInjectors.<PromoPresenter>noOp(), authServiceProvider);
        productBannerInteractorProvider = ServiceClientFactory.create(pandaApiProvider);
        languageManagerProvider = () -> new LanguageManager(preferencesHelperProvider.get());
        // Fully qualified to tell it apart from the imported use-case ProfileRepositoryFactory.
        // This repository belongs to the ApiService family: ApiService, a fresh PreferencesHelper,
        // CrashReporter, CountersRepository and LanguageManager.
        interactorProfileRepositoryProvider = store.panda.client.domain.interactor.ProfileRepositoryFactory.create(apiServiceProvider, preferencesHelperProvider, crashReporterProvider, countersRepositoryProvider, languageManagerProvider);
        priceAnalyticsProvider = PriceAnalyticsFactory.newInstance(interactorProfileRepositoryProvider);
        appsFlyerAnalyticsProvider = AppsFlyerAnalyticsFactory.newInstance(priceAnalyticsProvider, countersRepositoryProvider);
        // AnalyticsTracker is app-wide, so the PriceAnalytics and AppsFlyerAnalytics it receives
        // are fixed at its first get(), while AuthRepository asks for its own AppsFlyerAnalytics.
        // The brand catalog, cart adapter, product view holders, products adapter and purchase
        // adapter all share this tracker.
        analyticsTrackerProvider = DoubleCheck.provider(AnalyticsTrackerFactory.newInstance(appsFlyerAnalyticsProvider, priceAnalyticsProvider));
        brandCatalogPresenterProvider = BrandCatalogPresenter_Factory.create(MembersInjectors.<BrandCatalogPresenter>noOp(), productBannerInteractorProvider, analyticsTrackerProvider);
        base64EncoderProvider = Base64EncoderFactory.create();
        paymentLinkInteractorProvider = PaymentLinkInteractorFactory.create(pandaApiProvider, preferenceStorageProvider);
        // PaymentFeatures and ChatFeatures are unscoped, but both read the one remote config
        // delegate.
        paymentFeaturesProvider = PaymentFeaturesFactory.create(remoteConfigSourceProvider);
        cartLoaderProvider = CartLoaderFactory.create(pandaApiProvider, cartTotalsCacheProvider);
        facebookAnalyticsManagerProvider = EventDispatcherFactory.create();
        // CartTracker is app-wide over a FacebookAnalyticsManager. ProductScreenAnalyticsManager
        // receives this same tracker, plus its own manager from a fresh get().
        cartTrackerProvider = DoubleCheck.provider(PendingEventFactory.create(facebookAnalyticsManagerProvider));
        additionalDiscountVisibilityProvider = DiscountPresenterFactory.create();
        cartAdapterProvider = CartAnalyticsFactory.create(MembersInjectors.<CartAdapter>noOp(), analyticsTrackerProvider);
        analyticsEventTrackerProvider = AnalyticsTracker2Factory.getInstance();
        searchHintsUseCaseProvider = SearchHintsUseCaseFactory.create(pandaApiProvider);
        productInteractorProvider = ProductInteractorFactory.create(pandaApiProvider);
        // RefreshRequester is app-wide, so ProductRepository and FavouritePresenter are handed the
        // same object.
        refreshRequesterProvider = DoubleCheck.provider(UtilityHelperFactory.create());
        // ProductRepository comes from TaxUseCaseFactory over PandaApi and the shared
        // RefreshRequester. It is unscoped, and the favourite, favourite-shops and shop presenters
        // take it.
        productRepositoryProvider = TaxUseCaseFactory.create(pandaApiProvider, refreshRequesterProvider);
        localCategoryMapperProvider = LocalCategoryMapperFactory.create(MembersInjectors.<LocalCategoryMapper>noOp());
        productItemMapperProvider = ReviewItemFactory.create(MembersInjectors.<ProductItemMapper>noOp());
        productPageMapperProvider = ProductPageMapperFactory.create(MembersInjectors.<ProductPageMapper>noOp(), productItemMapperProvider);
        listResultMapperProvider = ListResultMapperFactory.create(MembersInjectors.<ListResultMapper>noOp());
        productViewHolderFactoryProvider = () -> new ProductViewHolderFactory(analyticsTrackerProvider.get());
        promoContentMapperProvider = PromoContentMapperFactory.create(MembersInjectors.<PromoContentMapper>noOp());
        promoMapperProvider = ContentFactory.create(MembersInjectors.<PromoMapper>noOp());
        bannerMapperProvider = BannerMapperFactory.create(MembersInjectors.<BannerMapper>noOp());
        reviewAnalyticsManagerProvider = ShopFactory.create();
        // Each ProductsAdapter gets a new view holder factory and new promo content, promo and
        // banner mappers, but the one app-wide AnalyticsTracker, which its view holder factory
        // also receives.
        productsAdapterProvider = () -> new ProductsAdapter(productViewHolderFactoryProvider.get(), promoContentMapperProvider.get(), promoMapperProvider.get(), bannerMapperProvider.get(), analyticsTrackerProvider.get(), reviewAnalyticsManagerProvider.get());
        tagsViewBinderProvider = TagsViewBinderFactory.create();
        tagsAdapterProvider = TagsAdapterFactory.create(MembersInjectors.<TagsAdapter>noOp(), tagsViewBinderProvider);
        categoryPresenterProvider = () -> new CategoryPresenter();
        categoriesMapperProvider = CategoriesMapperFactory.create(MembersInjectors.<CategoriesMapper>noOp());
        legalTextFormatterProvider = () -> new LegalTextFormatter();
        creditCardUseCaseProvider = CreditCardUseCaseFactory.create(pandaApiProvider);
        creditCardsListPresenterProvider = CreditCardsListPresenter_Factory.create(MembersInjectors.<CreditCardsListPresenter>noOp(), creditCardUseCaseProvider);
        creditCardsAdapterProvider = CreditCardsAdapter_Factory.create(MembersInjectors.<CreditCardsAdapter>noOp());
        linkCardPresenterProvider = LinkCardPresenter_Factory.create(MembersInjectors.<LinkCardPresenter>noOp(), creditCardUseCaseProvider);
        discussionsHistoryPresenterProvider = DiscussionsHistoryPresenter_Factory.create(MembersInjectors.<DiscussionsHistoryPresenter>noOp(), discussionUseCaseProvider);
        emailValidatorProvider = PhoneValidatorFactory.create();
        imageUploadInteractorProvider = ImageUploadInteractorFactory.create(pandaApiProvider);
        discussionCreatedPresenterProvider = DiscussionCreatedPresenter_Factory.create(MembersInjectors.<DiscussionCreatedPresenter>noOp());
        discussionsListPresenterProvider = DiscussionsListPresenter_Factory.create(MembersInjectors.<DiscussionsListPresenter>noOp(), discussionUseCaseProvider);
        showDiscussionPresenterProvider = ShowDiscussionPresenter_Factory.create(MembersInjectors.<ShowDiscussionPresenter>noOp(), webimChatManagerProvider, discussionUseCaseProvider);
        // FavouritePresenter takes both ProductRepository and the RefreshRequester that repository
        // is built with, so both sides share one requester.
        favouritePresenterProvider = FavouritePresenter_Factory.create(MembersInjectors.<FavouritePresenter>noOp(), productRepositoryProvider, refreshRequesterProvider);
        favouriteShopsPresenterProvider = FavouriteShopsPresenterFactory.create(MembersInjectors.<FavouriteShopsPresenter>noOp(), productRepositoryProvider);
        favouriteShopsAdapterProvider = FavouriteShopsAdapterFactory.create(MembersInjectors.<FavouriteShopsAdapter>noOp());
        featurePresenterProvider = FeaturePresenter_Factory.create(MembersInjectors.<FeaturePresenter>noOp());
        reviewUseCaseProvider = SplitFactory.create(pandaApiProvider);
        mediaCursorMapperProvider = MediaCursorMapperFactory.create(MembersInjectors.<MediaCursorMapper>noOp());
        productInfoInteractorProvider = SettingsUseCaseFactory.create(pandaApiProvider);
        // InfoPagePresenter and OrderStatusListPresenter both sit on ProductInfoInteractor, which
        // comes from SettingsUseCaseFactory over PandaApi.
        infoPagePresenterProvider = InfoPagePresenterFactory.create(MembersInjectors.<InfoPagePresenter>noOp(), productInfoInteractorProvider);
        chatFeaturesProvider = ChatFeaturesFactory.create(remoteConfigSourceProvider);
        blockAdapterProvider = () -> new BlockAdapter();
        pageAdapterProvider = () -> new PageAdapter();
        helpSearchResultMapperProvider = HelpSearchResultMapperFactory.create();
        searchAnalyticsManagerProvider = DoubleCheck.provider(ProductFactory.create());
        simpleVideoPlayerPresenterProvider = SimpleVideoPlayerPresenterFactory.create(MembersInjectors.<SimpleVideoPlayerPresenter>noOp());
        insertionProductsPresenterProvider = InsertionProductsPresenterFactory.create(MembersInjectors.<InsertionProductsPresenter>noOp());
        onBoardingItemPresenterProvider = () -> new OnBoardingItemPresenter();
        countryPhoneMapperProvider = () -> new CountryPhoneMapper();
        // InAppUpdateHelper is app-wide and built once over Context and PreferenceStorage.
        inAppUpdateHelperProvider = DoubleCheck.provider(MainScreenFactory.create(contextProvider, preferenceStorageProvider));
        countersPresenterProvider = CountersPresenterFactory.create();
        categoryRepositoryProvider = CartDataStoreFactory.create(pandaApiProvider, contextProvider);
        // PandaoDbHelper is unscoped, so each promo banner repository from StorageFactory gets its
        // own helper. That repository is wrapped by the use-case PromoBannerRepository, which
        // HomePromoInteractor pairs with PandaApi.
        pandaoDbHelperProvider = DatabaseFactory.create(MembersInjectors.<PandaoDbHelper>noOp(), contextProvider);
        promoBannerRepositoryProvider = StorageFactory.create(pandaoDbHelperProvider);
        usecasePromoBannerRepositoryProvider = SplitStorageFactory.create(promoBannerRepositoryProvider);
        homePromoInteractorProvider = HomePromoInteractorFactory.create(pandaApiProvider, usecasePromoBannerRepositoryProvider);
        frequencyStoreProvider = () -> new FrequencyStore(categoryRepositoryProvider.get(), homePromoInteractorProvider.get());
        // FrequencyCapChecker is app-wide, so the FrequencyStore and interactor ProfileRepository
        // from its first get() stay with it for the life of the process.
        frequencyCapCheckerProvider = DoubleCheck.provider(FrequencyCapCheckerFactory.create(interactorProfileRepositoryProvider, frequencyStoreProvider));
        discountAnalyticsProvider = DiscountAnalyticsFactory.getInstance();
        resourceManagerProvider = () -> new ResourceManager(contextProvider.get());
        dataSourceProvider = () -> new DataSource(splitInteractorProvider.get());
        // AuthRepository is unscoped and built anew on each get(). It gets the app-wide ApiService
        // and interactor cart cache, but a fresh PreferencesHelper, ResourceManager, DataSource,
        // interactor ProfileRepository and AppsFlyerAnalytics every time.
        authRepositoryProvider = () -> new AuthRepository(apiServiceProvider.get(), preferencesHelperProvider.get(), resourceManagerProvider.get(), dataSourceProvider.get(), interactorProfileRepositoryProvider.get(), interactorCartTotalsCacheProvider.get(), appsFlyerAnalyticsProvider.get());
        longValueStoreProvider = DoubleCheck.provider(() -> new LongValueStore());
        // DataSyncHelper is app-wide, so its AuthRepository and DataSource are fixed at its first
        // get(), and it shares the LongHolder with the OkHttp client and TimeSyncPresenter.
        // SplitRequestFilter and SplitNumberPresenter both use this one helper.
        dataSyncHelperProvider = DoubleCheck.provider(DataSyncHelperFactory.create(authRepositoryProvider, dataSourceProvider, longHolderProvider));
        splitRequestFilterProvider = () -> new SplitRequestFilter(dataSyncHelperProvider.get());
        reviewInMainPresenterProvider = ReviewInMainPresenterFactory.create(MembersInjectors.<ReviewInMainPresenter>noOp());
        notificationsInteractorProvider = () -> new NotificationsInteractor(apiServiceProvider.get(), countersRepositoryProvider.get());
        // NotificationPresenter gets the shared CountersRepository directly, plus its own
        // NotificationsInteractor, which holds that same CountersRepository again.
        notificationPresenterProvider = NotificationPresenterFactory.create(MembersInjectors.<NotificationPresenter>noOp(), countersRepositoryProvider, notificationsInteractorProvider);
        insertionTypeMapperProvider = () -> new InsertionTypeMapper();
        notificationTabPresenterProvider = NotificationTabPresenterFactory.create(MembersInjectors.<NotificationTabPresenter>noOp(), notificationsInteractorProvider, insertionTypeMapperProvider);
        addressFormatterProvider = AddressFormatterFactory.create();
        // OrderDetailsBuilder is built over an AddressFormatter from AddressFormatterFactory. Both
        // are unscoped.
        orderDetailsBuilderProvider = OrderDetailsBuilderFactory.create(addressFormatterProvider);
        orderSnapshotPresenterProvider = OrderSnapshotPresenter_Factory.create(MembersInjectors.<OrderSnapshotPresenter>noOp());
        orderSuccessPresenterProvider = OrderSuccessPresenter_Factory.create(MembersInjectors.<OrderSuccessPresenter>noOp());
        declineMapperProvider = DeclineMapperFactory.create(MembersInjectors.<DeclineMapper>noOp());
        orderItemViewBinderProvider = OrderItemViewBinderFactory.create();
        declineAdapterProvider = DeclineOrderAdapter_Factory.create(MembersInjectors.<DeclineAdapter>noOp(), orderItemViewBinderProvider);
        ordersHistoryPresenterProvider = OrdersHistoryPresenter_Factory.create(MembersInjectors.<OrdersHistoryPresenter>noOp());
        purchaseItemMapperProvider = PurchaseItemMapperFactory.create(MembersInjectors.<PurchaseItemMapper>noOp());
        orderPurchaseItemsMapperProvider = OrderPurchaseItemsMapperFactory.create(MembersInjectors.<OrderPurchaseItemsMapper>noOp());
        purchaseListMapperProvider = PurchaseListMapperFactory.create(orderPurchaseItemsMapperProvider);
        // PurchaseAdapter comes from ProtectionProlongationItemPresenter_Factory, with the shared
        // tracker and a duration formatter.
        purchaseAdapterProvider = ProtectionProlongationItemPresenter_Factory.create(MembersInjectors.<PurchaseAdapter>noOp(), analyticsTrackerProvider, durationFormatterProvider);
        orderStatusListPresenterProvider = OrderStatusListPresenter_Factory.create(MembersInjectors.<OrderStatusListPresenter>noOp(), productInfoInteractorProvider);
        postOfficePresenterProvider = PostOfficePresenter_Factory.create(MembersInjectors.<PostOfficePresenter>noOp());
        ordersWithAvailableProtectionProlongationPresenterProvider = OrdersWithAvailableProtectionProlongationPresenter_Factory.create(MembersInjectors.<OrdersWithAvailableProtectionProlongationPresenter>noOp());
        protectionPresenterProvider = ProtectionPresenter_Factory.create(MembersInjectors.<ProtectionPresenter>noOp());
        orderTrackerProvider = OrderDetailsFactory.create();
        // OrderTrackPresenter combines purchase access, the request-cache use case and an order
        // tracker, all unscoped.
        orderTrackPresenterProvider = OrderTrackPresenterFactory.create(MembersInjectors.<OrderTrackPresenter>noOp(), purchaseInteractorProvider, cacheUseCaseProvider, orderTrackerProvider);
        phoneVerificationPresenterProvider = PhoneVerificationPresenter_Factory.create(MembersInjectors.<PhoneVerificationPresenter>noOp(), phoneVerificationListenerProvider);
        fullScreenImageViewPresenterProvider = FullScreenImageViewPresenter_Factory.create(MembersInjectors.<FullScreenImageViewPresenter>noOp());
        fullScreenImagePagerAdapterProvider = FullScreenImageAdapter_Factory.create(MembersInjectors.<FullScreenImagePagerAdapter>noOp());
        shareHelperProvider = ShareHelperFactory.create();
        pointsLimitPresenterProvider = () -> new PointsLimitPresenter();
        reviewProviderProvider = ReviewUseCaseFactory.create(pandaApiProvider);
        discountTrackerProvider = BannerFactory.create();
        productAnalyticsManagerProvider = MerchantFactory.create();
        // ProductScreenAnalyticsManager gathers the discount, product, cart and Facebook trackers,
        // and only the cart tracker among them is app-wide.
        productScreenAnalyticsManagerProvider = AnalyticsServiceFactory.create(discountTrackerProvider, productAnalyticsManagerProvider, cartTrackerProvider, facebookAnalyticsManagerProvider);
        productViewModelMapperProvider = ProductViewModelMapperFactory.create(MembersInjectors.<ProductViewModelMapper>noOp());
        cartItemRequestMapperProvider = CartItemRequestMapperFactory.create(MembersInjectors.<CartItemRequestMapper>noOp());
        keyExtractorProvider = ProductVariantViewHolderFactory.create();
        productDescriptionPresenterProvider = ProductDescriptionPresenterFactory.create(MembersInjectors.<ProductDescriptionPresenter>noOp());
        productSizesUseCaseProvider = ProductSizesUseCaseFactory.create(pandaApiProvider);
        sizeTableMapperProvider = SizeTableMapperFactory.create();
        // Every ProductsForPointsPresenter shares the app-wide CountersManager.
        productsForPointsPresenterProvider = () -> new ProductsForPointsPresenter(countersManagerProvider.get());
        dismissiblePresenterProvider = DismissiblePresenter_Factory.create(MembersInjectors.<DismissiblePresenter>noOp());
        insertionDataMapperProvider = InsertionDataMapperFactory.create(MembersInjectors.<InsertionDataMapper>noOp());
        categoryAnalyticsManagerProvider = CategoryFactory.create();
        passwordEditPresenterProvider = PasswordEditPresenter_Factory.create(MembersInjectors.<PasswordEditPresenter>noOp(), profileRepositoryProvider);
        profileSettingsInteractorProvider = RemoteServiceFactory.create(apiServiceProvider);
        // ViewLimitChecker is app-wide over ProfileRepository and HomePromoInteractor, so it keeps
        // the pair from its first get().
        viewLimitCheckerProvider = DoubleCheck.provider(ViewLimitCheckerFactory.create(profileRepositoryProvider, homePromoInteractorProvider));
        // Most presenters here get a no-op members-injector, but PromoBannerPresenter gets a real
        // one. After construction, its injected fields are filled with the app-wide
        // ViewLimitChecker.
        promoBannerPresenterProvider = PromoBannerPresenterFactory.create(PromoBannerPresenterMembersInjector.create(viewLimitCheckerProvider));
        confirmReviewBottomPresenterProvider = ConfirmReviewBottomPresenter_Factory.create(MembersInjectors.<ConfirmReviewBottomPresenter>noOp());
        reviewsManagerProvider = ReviewsManagerFactory.create(preferenceStorageProvider);
        // MyReviewsPresenter pairs the reviews manager on PreferenceStorage with the review
        // provider from ReviewUseCaseFactory.
        myReviewsPresenterProvider = MyReviewsPresenter_Factory.create(MembersInjectors.<MyReviewsPresenter>noOp(), reviewsManagerProvider, reviewProviderProvider);
        reviewStatesDelegateProvider = ReviewStatesDelegateFactory.create();
        reviewMapperProvider = ReviewMapperFactory.create(MembersInjectors.<ReviewMapper>noOp());
        reviewsPageMapperProvider = ReviewsPageMapperFactory.create(MembersInjectors.<ReviewsPageMapper>noOp(), reviewMapperProvider);
        thanksForReviewPresenterProvider = ThanksForReviewPresenter_Factory.create(MembersInjectors.<ThanksForReviewPresenter>noOp());
        searchFragmentPresenterProvider = SearchFragmentPresenterFactory.create(MembersInjectors.<SearchFragmentPresenter>noOp());
        shopUseCaseProvider = ShopUseCaseFactory.create(pandaApiProvider);
        shopPresenterProvider = ShopPresenterFactory.create(MembersInjectors.<ShopPresenter>noOp(), productRepositoryProvider, shopUseCaseProvider);
        // SplitNumberPresenter shares the one DataSyncHelper with SplitRequestFilter.
        splitNumberPresenterProvider = SplitNumberPresenter_Factory.create(MembersInjectors.<SplitNumberPresenter>noOp(), dataSyncHelperProvider);
        orderInfoUseCaseProvider = OrderInfoUseCaseFactory.create(pandaApiProvider);
        privacyPolicyUseCaseProvider = PrivacyPolicyUseCaseFactory.instance();
        // SslProtocolsProvider is a different type from the SslProtocolProvider bound for
        // diagnostics, and each get() here builds a new one.
        sslProtocolsProviderProvider = () -> new SslProtocolsProvider();
        // DiscussionProvider belongs to the ApiService family, unlike DiscussionUseCase, which
        // sits on PandaApi.
        discussionProviderProvider = () -> new DiscussionProvider(apiServiceProvider.get());
        reportReviewActionPresenterProvider = ReportReviewActionPresenter_Factory.create(MembersInjectors.<ReportReviewActionPresenter>noOp());
        reviewActionPresenterProvider = ReviewActionPresenter_Factory.create(MembersInjectors.<ReviewActionPresenter>noOp());
    }

    /**
     * The only way to get a component is builder(), then setApplication, then build().
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public ScreenInjector createScreenInjector(ActivityModule module) {
        // A null module throws NullPointerException before anything is built. Each call makes a
        // new ScreenInjectorImpl, but all of them reach the same singletons through this
        // component.
        return new ScreenInjectorImpl(this, Preconditions.checkNotNull(module));
    }

    @Override
    public AchievementsHandler getAchievementsHandler() {
        // The same handler object the push delegate was built with.
        return achievementsHandlerProvider.get();
    }

    @Override
    public RemoteConfigSource getFirebaseRemoteConfigDelegate() {
        // The same delegate the payment and chat feature flags read.
        return remoteConfigSourceProvider.get();
    }

    @Override
    public PushNotifications getPushNotificationManager() {
        // The same instance the GCM listener service is injected with.
        return pushNotificationsProvider.get();
    }

    @Override
    public PandaoLifecycleObserver getLifecycleObserver() {
        // App-wide, so repeated calls return one observer.
        return pandaoLifecycleObserverProvider.get();
    }

    @Override
    public AnalyticsEventStore getAppServices() {
        // Unscoped: each call builds a new use-case store over the shared EventRepository.
        return analyticsEventStoreProvider.get();
    }

    @Override
    public CrashlyticsTracker getUseCases() {
        // The app-wide Crashlytics tracker, the same one the use-case ProfileRepository is built
        // with.
        return crashlyticsTrackerProvider.get();
    }

    @Override
    public SyncPolicy getAnalyticsTracker() {
        // A new SyncPolicy on every call.
        return syncPolicyProvider.get();
    }

    @Override
    public AnalyticsScheduler analyticsScheduler() {
        // The scheduler singleton; the store it holds is the one analyticsEventStore() returns.
        return analyticsSchedulerProvider.get();
    }

    @Override
    public store.panda.client.domain.interactor.AnalyticsEventStore analyticsEventStore() {
        return interactorAnalyticsEventStoreProvider.get();
    }

    @Override
    public AdTrackingChecker getBgHelper() {
        return adTrackingCheckerProvider.get();
    }

    @Override
    public DeviceInfo getProductRepository() {
        // DeviceInfo is unscoped, so whether repeated calls return the same object is up to
        // DeviceInfoFactory.
        return deviceInfoProvider.get();
    }

    @Override
    public void inject(UnauthorizedService target) {
        // A new members-injector on each call. AccountService comes from the unscoped provider, so
        // two services injected one after another need not share an instance.
        UnauthorizedService_MembersInjector.create(accountServiceProvider).injectMembers(target);
    }

    @Override
    public void inject(AnalyticsTrackService target) {
        // Each AnalyticsTrackService gets an uploader through the unscoped provider.
        AnalyticsTrackServiceMembersInjector.create(analyticsUploaderProvider).injectMembers(target);
    }

    @Override
    public void inject(PandaGcmListenerService target) {
        // The chat manager and the push delegate are both app-wide, so every listener service gets
        // the same pair.
        PandaGcmListenerService_MembersInjector.create(webimChatManagerProvider, pushNotificationsProvider).injectMembers(target);
    }

    @Override
    public void inject(PreloadDataService target) {
        // The preload manager is unscoped, and the job scheduler paired with it is the unscoped
        // one from PreloadJobScheduler_Factory.
        PreloadDataService_MembersInjector.create(preloadDataManagerProvider, preloadServiceDispatcherProvider).injectMembers(target);
    }

    public static final class Builder implements AppComponent.Builder {
        private Application application;

        private Builder() {
        }

        @Override
        public Builder setApplication(Application application) {
            // setApplication(null) throws NullPointerException at once, so a later build() sees
            // either a real Application or none at all.
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public AppComponent build() {
            // Calling build() without setApplication throws IllegalStateException with the message
            // "android.app.Application must be set".
            if (application == null) {
                throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
            }
            // Each build() makes a separate component with its own singletons, and the same
            // builder can build again.
            return new AppComponentImpl(this);
        }
    }
}
