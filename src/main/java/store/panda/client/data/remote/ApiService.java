package store.panda.client.data.remote;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import store.panda.client.data.analytics.model.AnalyticsEvent;
import store.panda.client.data.cart.AddressChangeResult;
import store.panda.client.data.cart.Achievements;
import store.panda.client.data.cart.DiscountListResponse;
import store.panda.client.data.cart.DiscountRequest;
import store.panda.client.data.cart.HelpSearchResults;
import store.panda.client.data.cart.InfoPage;
import store.panda.client.data.cart.MyReviews;
import store.panda.client.data.cart.NotificationHistory;
import store.panda.client.data.cart.ProtectionOrders;
import store.panda.client.data.cart.SearchDashboard;
import store.panda.client.data.cart.UserSettings;
import store.panda.client.data.cart.promo.PromoList;
import store.panda.client.data.remote.response.ApiResponse;
import store.panda.client.data.remote.response.ApiResponse2;
import store.panda.client.data.remote.response.ActionResult;
import store.panda.client.data.remote.response.AdvertList;
import store.panda.client.data.remote.response.BonusHistory;
import store.panda.client.data.remote.response.BonusInfo;
import store.panda.client.data.remote.response.BrandList;
import store.panda.client.data.remote.response.Cart;
import store.panda.client.data.remote.response.Catalog;
import store.panda.client.data.remote.response.CatalogResponse;
import store.panda.client.data.remote.response.CountersResponse;
import store.panda.client.data.remote.response.CountriesData;
import store.panda.client.data.remote.response.CreditCard;
import store.panda.client.data.remote.response.CreditCardList;
import store.panda.client.data.remote.response.DeleteAccountResponse;
import store.panda.client.data.remote.response.DeliveryProfileDeletion;
import store.panda.client.data.remote.response.DeliveryProfileList;
import store.panda.client.data.remote.response.DiscussionList;
import store.panda.client.data.remote.response.DiscussionResponse;
import store.panda.client.data.remote.response.DocsList;
import store.panda.client.data.remote.response.FavouriteShops;
import store.panda.client.data.remote.response.FeaturedReviews;
import store.panda.client.data.remote.response.FilterList;
import store.panda.client.data.remote.response.ImageUpload;
import store.panda.client.data.remote.response.ProductDetails;
import store.panda.client.data.remote.response.ProductList;
import store.panda.client.data.remote.response.ProductSizes;
import store.panda.client.data.remote.response.ProtectionResponse;
import store.panda.client.data.remote.response.PushTokenResponse;
import store.panda.client.data.remote.response.Order;
import store.panda.client.data.remote.response.OrderDetails;
import store.panda.client.data.remote.response.OrderDiscussion;
import store.panda.client.data.remote.response.OrderList;
import store.panda.client.data.remote.response.OrderTrack;
import store.panda.client.data.remote.response.Review;
import store.panda.client.data.remote.response.ReviewFilters;
import store.panda.client.data.remote.response.ReviewList;
import store.panda.client.data.remote.response.ReviewsDialogState;
import store.panda.client.data.remote.response.SearchHints;
import store.panda.client.data.remote.response.ShareResult;
import store.panda.client.data.remote.response.ShopBrandList;
import store.panda.client.data.remote.response.Shop;
import store.panda.client.data.remote.response.SimilarProducts;
import store.panda.client.data.remote.response.SplitNumberResult;
import store.panda.client.data.remote.request.ChangePhoneBody;
import store.panda.client.data.remote.request.PushTokenBody;
import store.panda.client.data.remote.request.RefundBody;
import store.panda.client.data.remote.request.TempUserBody;
import store.panda.client.data.remote.params.ChangeAddressBody;
import store.panda.client.data.remote.params.ChangeOrdersAddressBody;
import store.panda.client.data.remote.params.CartBody;
import store.panda.client.data.remote.params.CartDeleteBody;
import store.panda.client.data.remote.params.ConvertUrlBody;
import store.panda.client.data.remote.params.CreditCardDeleteBody;
import store.panda.client.data.remote.params.DeliveryProfileBody;
import store.panda.client.data.remote.params.DeliveryProfileDeleteBody;
import store.panda.client.data.remote.params.DiscussionBody;
import store.panda.client.data.remote.params.EmailLoginBody;
import store.panda.client.data.remote.params.FavouriteBody;
import store.panda.client.data.remote.params.LoginExistingBody;
import store.panda.client.data.remote.params.MarkViewedBody;
import store.panda.client.data.remote.params.NotificationsParams;
import store.panda.client.data.remote.params.OrderBody;
import store.panda.client.data.remote.params.PhoneLoginBody;
import store.panda.client.data.remote.params.PromocodeBody;
import store.panda.client.data.remote.params.RecoveryBody;
import store.panda.client.data.remote.params.ReviewBody;
import store.panda.client.data.remote.params.SettingsPostParams;
import store.panda.client.data.remote.params.ShareBody;
import store.panda.client.data.remote.params.SocialLoginBody;

/**
 * Retrofit interface for the store backend. Relative paths resolve against the configured base
 * URL, so keep each trailing slash exactly as written: "v2/cart/" and "v2/cart" are different
 * URLs.
 */
public interface ApiService {

    @POST("v2/user/requestPersonalData")
    e.e_2<ApiResponse<DeleteAccountResponse>> requestPersonalData();

    @POST("v2/user/temp")
    e.e_2<ApiResponse<DeleteAccountResponse>> createTempUser(@Body TempUserBody tempUser);

    /**
     * Maps declared with encoded = true are sent as given, so callers must percent-encode keys and
     * values themselves. A raw space or ampersand in a value would split or corrupt the query
     * string. The same rule applies to every encoded QueryMap below.
     */
    @GET("v2/favourite/shops")
    e.e_2<ApiResponse<FavouriteShops>> getFavouriteShops(@QueryMap(encoded = true) Map<String, String> options);

    @POST("v2/favourite/")
    e.e_2<ApiResponse<ActionResult>> addFavourite(@Body FavouriteBody favouriteBody);

    @POST("v2/user/loginBySocialNetwork")
    e.e_2<ApiResponse<DeleteAccountResponse>> loginBySocialNetwork(@Body SocialLoginBody socialLoginBody);

    @POST("v2/user/loginByPhone")
    e.e_2<ApiResponse<DeleteAccountResponse>> loginByPhone(@Body PhoneLoginBody phoneLoginBody);

    @POST("v2/user/loginByEmail")
    e.e_2<ApiResponse<DeleteAccountResponse>> loginByEmail(@Body EmailLoginBody emailLoginBody);

    /**
     * The flag travels as a query parameter, written as "true" or "false", not in a body.
     */
    @PATCH("v2/user/counters")
    e.e_2<ApiResponse<DeleteAccountResponse>> markPersonalDataViewed(@Query("markPersonalDataAsViewed") boolean flag);

    @GET("v2/deliveryAddress/search")
    e.e_2<ApiResponse<DeliveryProfileDeletion>> searchDeliveryAddresses(@Query("query") String query,
                                                                        @Query("type") String type);

    @GET("v2/user/counters")
    e.e_2<ApiResponse<CountersResponse>> getCounters();

    @POST("v2/analytics/")
    e.e_2<ApiResponse<ActionResult>> sendAnalytics(@Body AnalyticsEvent analyticsEvent);

    @POST("v2/order/")
    e.e_2<ApiResponse<Order>> createOrder(@Body OrderBody orderBody);

    @GET("v2/orders/")
    e.e_2<ApiResponse<OrderList>> getOrders(@QueryMap(encoded = true) Map<String, String> options);

    @GET("v2/orders/{orderId}/track")
    e.e_2<ApiResponse<OrderTrack>> getOrderTrack(@Path("orderId") String orderId);

    @GET("v2/orders/{orderId}")
    e.e_2<ApiResponse<OrderDetails>> getOrder(@Path("orderId") String orderId);

    @POST("v2/user/discount")
    e.e_2<ApiResponse<DiscountListResponse>> createDiscount(@Body DiscountRequest discountRequest);

    @GET("v2/user/settings")
    e.e_2<ApiResponse<UserSettings>> getSettings();

    @POST("v2/user/registerPushToken")
    e.e_2<ApiResponse<PushTokenResponse>> registerPushToken(@Body PushTokenBody pushTokenBody);

    @GET("v2/user/counters/ordersWithAvailableProtectionProlongation")
    e.e_2<ApiResponse<ProtectionOrders>> getOrdersWithProtectionProlongation();

    /**
     * This uses the same endpoint as prolongateOrderProtection, but decodes the reply as
     * ProtectionResponse. A change to that reply's shape affects both methods.
     */
    @PATCH("v2/orders/{orderId}/prolongateProtection")
    e.e_2<ApiResponse<ProtectionResponse>> prolongateProtection(@Path("orderId") String orderId);

    @PATCH("v2/user/changePhone")
    e.e_2<ApiResponse<ActionResult>> changePhone(@Body ChangePhoneBody changePhoneBody);

    /**
     * The path is absolute, so Retrofit ignores the base URL and sends the request to the host
     * written here. The reply is read as ApiResponse2, not ApiResponse.
     */
    @POST("http://notifications.dev.example/push/send")
    e.e_2<ApiResponse2<Object>> sendPush(@Query("message") String message, @Query("pushToken") String pushToken);

    @GET("v2/info/statuses/")
    e.e_2<ApiResponse<InfoPage>> getStatuses();

    @GET("v2/user/")
    e.e_2<ApiResponse<DeleteAccountResponse>> getUser();

    @GET("v2/shop/{shopId}")
    e.e_2<ApiResponse<Shop>> getShop(@Path("shopId") String shopId);

    @GET("v2/info/{infoPageId}/")
    e.e_2<ApiResponse<InfoPage>> getInfoPage(@Path("infoPageId") String infoPageId);

    /**
     * type is a path segment and is encoded by Retrofit; options are sent as given.
     */
    @GET("v3/user/notification/history/{type}")
    e.e_2<ApiResponse<NotificationHistory>> getNotificationHistory(@Path("type") String type,
                                                                   @QueryMap(encoded = true) Map<String, String> options);

    @PATCH("v3/user/notification/history/markAsViewed")
    e.e_2<ApiResponse<CountersResponse>> markNotificationsViewed(@Body MarkViewedBody ids);

    @DELETE("v2/user/")
    e.e_2<ApiResponse<DeleteAccountResponse>> deleteUser();

    @DELETE("v2/reviews/my")
    e.e_2<ApiResponse<ActionResult>> deleteMyReview(@Query("reviewId") String reviewId);

    @POST("v2/user/recovery")
    e.e_2<ApiResponse<AddressChangeResult>> recoverAccount(@Body RecoveryBody phone);

    @PATCH("v2/user/settings/notifications")
    e.e_2<ApiResponse<UserSettings>> updateNotificationSettings(@Body NotificationsParams pushSettings);

    @GET("v2/categories/brands")
    e.e_2<ApiResponse<CatalogResponse>> getBrands();

    @HTTP(method = "DELETE", path = "v2/favourite/", hasBody = true)
    e.e_2<ApiResponse<ActionResult>> deleteFavourite(@Body FavouriteBody request);

    @GET("v2/productsV3/")
    e.e_2<ApiResponse<ProductList>> getProductsV3(@QueryMap(encoded = true) Map<String, String> options);

    @POST("v2/orders/changeAddress")
    e.e_2<ApiResponse<AddressChangeResult>> changeOrdersAddress(@Body ChangeOrdersAddressBody changeOrdersAddressBody);

    /**
     * purchaseId is a String here but a long in declineOrder.
     */
    @POST("v2/orders/{purchaseId}/changeAddress")
    e.e_2<ApiResponse<ActionResult>> changeOrderAddress(@Path("purchaseId") String purchaseId,
                                                        @Body ChangeAddressBody changeOrderAddressBody);

    @POST("v2/user/promocode")
    e.e_2<ApiResponse<ShareResult>> applyPromocode(@Body PromocodeBody promocodeBody);

    @POST("v2/reviews/{productId}")
    e.e_2<ApiResponse<Review>> createReview(@Path("productId") String productId, @Body ReviewBody review);

    @GET("v2/filtersV2/")
    e.e_2<ApiResponse<FilterList>> getFilters(@QueryMap(encoded = true) Map<String, String> filters);

    /**
     * forPoints is a primitive, so it is always sent, as "false" when the caller passes false.
     */
    @GET("v3/catalog/")
    e.e_2<ApiResponse<Catalog>> getCatalog(
            @Query("categoryId") String categoryId,
            @Query("forPoints") boolean forPoints
    );

    /**
     * getPromoProduct calls the same path; the only difference is its extra promoId parameter.
     */
    @GET("v3/products/{id}")
    e.e_2<ApiResponse<ProductDetails>> getProduct(
            @Path("id") String id,
            @Query("currency") String currency
    );

    @GET("v2/products/{id}/similar")
    e.e_2<ApiResponse<SimilarProducts>> getSimilarProducts(
            @Path("id") String id,
            @Query("currency") String currency,
            @Query("imageWidth") int offersImageWidth
    );

    @GET("v3/products/adverts/")
    e.e_2<ApiResponse<AdvertList>> getAdverts(@QueryMap(encoded = true) Map<String, String> options);

    /**
     * This is the same endpoint as getProduct, with promoId added to the query.
     */
    @GET("v3/products/{id}")
    e.e_2<ApiResponse<ProductDetails>> getPromoProduct(
            @Path("id") String id,
            @Query("promoId") String promoId,
            @Query("currency") String currency
    );

    @GET("v3/favourite/products")
    e.e_2<ApiResponse<ProductList>> getFavouriteProducts(@QueryMap(encoded = true) Map<String, String> options);

    /**
     * This is the same path as getUser and deleteUser. Here it posts JSON, while
     * updateUserWithPhoto posts multipart to the same path.
     */
    @POST("v2/user/")
    e.e_2<ApiResponse<DeleteAccountResponse>> createUser(@Body SettingsPostParams cartBody);

    @POST("v2/user/destroy")
    e.e_2<ApiResponse<DeleteAccountResponse>> destroyUser();

    @GET("v2/cart/")
    e.e_2<ApiResponse<Cart>> getCart();

    @PATCH("v2/cart/")
    e.e_2<ApiResponse<Cart>> updateCart(@Body CartBody body);

    /**
     * This shares its endpoint with prolongateProtection but decodes the reply as OrderDetails.
     */
    @PATCH("v2/orders/{orderId}/prolongateProtection")
    e.e_2<ApiResponse<OrderDetails>> prolongateOrderProtection(@Path("orderId") String orderId);

    @HTTP(method = "DELETE", path = "v2/cart/productsV2", hasBody = true)
    e.e_2<ApiResponse<Cart>> deleteCartProducts(@Body CartDeleteBody cartBody);

    @HTTP(method = "DELETE", path = "v2/user/creditCards", hasBody = true)
    e.e_2<ApiResponse<CreditCardList>> deleteCreditCard(@Body CreditCardDeleteBody creditCardBody);

    @Multipart
    @POST("v2/utils/uploadImage")
    e.e_2<ApiResponse<ImageUpload>> uploadImage(@Part MultipartBody.Part file);

    @GET("v2/bonus/products")
    e.e_2<ApiResponse<ProductList>> getBonusProducts(@QueryMap(encoded = true) Map<String, String> options);

    @GET("v2/bonus/history")
    e.e_2<ApiResponse<BonusHistory>> getBonusHistory(@QueryMap(encoded = true) Map<String, String> options);

    @GET("v2/bonus/needToShowReviewsDialog")
    e.e_2<ApiResponse<ReviewsDialogState>> getReviewsDialogState();

    @GET("v2/bonus/info")
    e.e_2<ApiResponse<BonusInfo>> getBonusInfo();

    @GET("v2/user/achievements/")
    e.e_2<ApiResponse<Achievements>> getAchievements();

    /**
     * The raw ApiResponse gives no payload type, so any data in the reply is not bound to a model
     * class.
     */
    @POST("v2/user/achievements/{badgeKey}")
    e.e_2<ApiResponse> claimAchievement(@Path("badgeKey") String badgeKey);

    /**
     * GET, POST, PATCH and DELETE share this path. GET and DELETE decode DeliveryProfileDeletion,
     * while POST and PATCH decode DeliveryProfileList.
     */
    @GET("v2/user/deliveryProfiles")
    e.e_2<ApiResponse<DeliveryProfileDeletion>> getDeliveryProfiles();

    @POST("v2/user/deliveryProfiles")
    e.e_2<ApiResponse<DeliveryProfileList>> addDeliveryProfile(@Body DeliveryProfileBody deliveryProfileBody);

    @PATCH("v2/user/deliveryProfiles")
    e.e_2<ApiResponse<DeliveryProfileList>> updateDeliveryProfile(@Body DeliveryProfileBody deliveryProfileBody);

    @HTTP(method = "DELETE", path = "v2/user/deliveryProfiles", hasBody = true)
    e.e_2<ApiResponse<DeliveryProfileDeletion>> deleteDeliveryProfile(@Body DeliveryProfileDeleteBody body);

    @GET("v2/info/help/search/")
    e.e_2<ApiResponse<HelpSearchResults>> searchHelp(@Query("query") String query);

    @POST("v2/user/creditCards")
    e.e_2<ApiResponse<CreditCard>> addCreditCard();

    @GET("v2/user/creditCards")
    e.e_2<ApiResponse<CreditCardList>> getCreditCards();

    @POST("v2/order/refund")
    e.e_2<ApiResponse<ActionResult>> refundOrder(@Body RefundBody refundBody);

    /**
     * purchaseId is a long here and appears in the path as its decimal digits.
     */
    @PATCH("v2/order/decline/{purchaseId}")
    e.e_2<ApiResponse<ActionResult>> declineOrder(@Path("purchaseId") long purchaseId);

    @PATCH("v2/orders/{orderId}/delivered")
    e.e_2<ApiResponse<OrderDetails>> markOrderDelivered(@Path("orderId") String orderId);

    @POST("v2/order/discussion/{orderId}")
    e.e_2<ApiResponse<DiscussionResponse>> createOrderDiscussion(
            @Path("orderId") String orderId,
            @Body DiscussionBody body
    );

    @GET("v2/order/discussion/{orderId}")
    e.e_2<ApiResponse<OrderDiscussion>> getOrderDiscussion(@Path("orderId") String orderId);

    @GET("v2/order/discussion")
    e.e_2<ApiResponse<DiscussionList>> getOrderDiscussions(@QueryMap(encoded = true) Map<String, String> options);

    @GET("v2/promos/")
    e.e_2<ApiResponse<PromoList>> getPromos();

    @GET("v2/search/dashboard")
    e.e_2<ApiResponse<SearchDashboard>> searchDashboard(@Query("imageWidth") int imageWidth);

    /**
     * query is marked encoded, unlike in searchHelp and searchDeliveryAddresses. Callers must pass
     * it already percent-encoded, or reserved characters go out raw.
     */
    @GET("v2/search/hints")
    e.e_2<ApiResponse<SearchHints>> searchHints(@Query(value = "query", encoded = true) String query,
                                                @Query("type") String type);

    @GET("v2/reviews/{productId}")
    e.e_2<ApiResponse<ReviewList>> getProductReviews(@Path("productId") String productId,
                                                     @QueryMap(encoded = true) Map<String, String> options);

    @GET("v2/reviews/myV2")
    e.e_2<ApiResponse<MyReviews>> getMyReviewsV2(@QueryMap(encoded = true) Map<String, String> options);

    @GET("v2/reviews/shop/{shopId}")
    e.e_2<ApiResponse<ReviewList>> getShopReviews(@Path("shopId") String shopId,
                                                  @QueryMap(encoded = true) Map<String, String> options);

    @GET("v2/reviews/filters/")
    e.e_2<ApiResponse<ReviewFilters>> getReviewFilters();

    @GET("v2/reviews/{productId}/featured")
    e.e_2<ApiResponse<FeaturedReviews>> getFeaturedReviews(@Path("productId") String productId);

    @POST("v2/reviews/{reviewId}/like")
    e.e_2<ApiResponse<Review>> likeReview(@Path("reviewId") String reviewId);

    @POST("v2/reviews/{reviewId}/report")
    e.e_2<ApiResponse<Review>> reportReview(@Path("reviewId") String reviewId,
                                            @Query("reason") String reason);

    @POST("v2/reviews/{reviewId}/edit")
    e.e_2<ApiResponse<Review>> editReview(@Path("reviewId") String reviewId, @Body ReviewBody review);

    @GET("v2/products/{id}/sizes")
    e.e_2<ApiResponse<ProductSizes>> getProductSizes(@Path("id") String id);

    /**
     * Each PartMap key becomes a part name, and each RequestBody is sent with its own content
     * type.
     */
    @Multipart
    @POST("v2/user/")
    e.e_2<ApiResponse<DeleteAccountResponse>> updateUserWithPhoto(@Part MultipartBody.Part file,
                                                                  @PartMap Map<String, RequestBody> params);

    /**
     * This uses the same multipart layout as updateUserWithPhoto: one file part plus named parts
     * from params.
     */
    @Multipart
    @POST("v2/user/registrationByPhone")
    e.e_2<ApiResponse<DeleteAccountResponse>> registerByPhone(@Part MultipartBody.Part file,
                                                              @PartMap Map<String, RequestBody> params);

    @POST("v2/user/registration/verifyLoginExisting")
    e.e_2<ApiResponse<ActionResult>> verifyLoginExisting(@Body LoginExistingBody verifyLoginExisting);

    /**
     * "usefull" is the parameter name sent on the wire. A null Boolean leaves the parameter out of
     * the query entirely.
     */
    @POST("v2/info/feedback/{pageId}")
    e.e_2<ApiResponse<InfoPage>> sendFeedback(@Path("pageId") String pageId, @Query("usefull") Boolean usefull);

    @GET("v2/products/search/splitNumber")
    e.e_2<ApiResponse<SplitNumberResult>> searchSplitNumber();

    @GET("v2/info/help/")
    e.e_2<ApiResponse<InfoPage>> getHelpInfo();

    @GET("v2/info/help/{id}")
    e.e_2<ApiResponse<InfoPage>> getHelpPage(@Path("id") int id);

    @GET("v2/main/")
    e.e_2<ApiResponse<CatalogResponse>> getMain();

    /**
     * These two return a plain Retrofit Call rather than e.e_2, so callers execute or enqueue them
     * directly.
     */
    @POST("v2/utils/convertUrlByShop")
    Call<ApiResponse<ShopBrandList>> convertUrlByShop(@Body ConvertUrlBody convertUrlBody);

    @POST("v2/utils/convertUrlByCategory")
    Call<ApiResponse<BrandList>> convertUrlByCategory(@Body ConvertUrlBody convertUrlBody);

    @POST("v2/user/socialGroupInvite")
    e.e_2<ApiResponse<ShareResult>> inviteSocialGroup(@Body ShareBody params);

    @GET("v3/utils/countries/")
    e.e_2<ApiResponse<CountriesData>> getCountries();

    @POST("v2/user/share")
    e.e_2<ApiResponse<ShareResult>> share(@Body ShareBody params);

    @GET("v2/utils/docs")
    e.e_2<ApiResponse<DocsList>> getDocs();
}
