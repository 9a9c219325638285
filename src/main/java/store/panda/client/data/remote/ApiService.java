/*
 * Declares the app's REST endpoints as a Retrofit interface. Each annotation gives the HTTP verb
 * and a path relative to the base URL. Parameters become path segments, query strings, request
 * bodies or multipart parts. Every reply is decoded into ApiResponse wrapping the payload type
 * named in its generic argument, except the one raw ApiResponse. Most methods return an RxJava
 * Observable, which needs an RxJava call adapter on the Retrofit instance and sends the request on
 * subscription; two return a plain Call. Several paths serve more than one method, which differ by
 * verb or by reply type.
 */
package store.panda.client.data.remote;

import rx.Observable;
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

import store.panda.client.data.analytics.dto.EventsRequestDto;
import store.panda.client.data.remote.response.EmptyAck;
import store.panda.client.data.model.Achievements;
import store.panda.client.data.model.UserDiscountResponse;
import store.panda.client.data.model.UserDiscountParams;
import store.panda.client.data.model.HelpSearchResponse;
import store.panda.client.data.model.HelpResponse;
import store.panda.client.data.model.ReviewList;
import store.panda.client.data.cart.NotificationHistory;
import store.panda.client.data.model.ItemCount;
import store.panda.client.data.model.SearchSuggestions;
import store.panda.client.data.cart.UserSettings;
import store.panda.client.data.model.wrapper.PromoBannersWrapper;
import store.panda.client.data.model.ApiResponse;
import store.panda.client.data.model.ApiResponse;
import store.panda.client.data.remote.response.EmptyAck;
import store.panda.client.data.remote.response.BoolFilterResponse;
import store.panda.client.data.remote.response.BonusHistoryResponse;
import store.panda.client.data.remote.response.BonusInfoResponse;
import store.panda.client.data.remote.response.PaymentLinkResponse;
import store.panda.client.data.remote.response.CategoryHolder;
import store.panda.client.data.model.Cart;
import store.panda.client.data.remote.response.SearchDashboardInfo;
import store.panda.client.data.remote.response.SearchDashboardInfo;
import store.panda.client.data.remote.response.CountersHolder;
import store.panda.client.data.remote.response.CountriesData;
import store.panda.client.data.model.CreditCard;
import store.panda.client.data.remote.response.CreditCardList;
import store.panda.client.data.remote.response.UserToken;
import store.panda.client.data.remote.response.AddressList;
import store.panda.client.data.remote.response.ProfileResponse;
import store.panda.client.data.remote.response.DiscussionPage;
import store.panda.client.data.remote.response.EmptyPayload;
import store.panda.client.data.remote.model.Docs;
import store.panda.client.data.remote.response.ShopPage;
import store.panda.client.data.model.FeaturedReviews;
import store.panda.client.data.remote.response.FiltersHolder;
import store.panda.client.data.remote.response.FiltersResponse;
import store.panda.client.data.remote.response.FileUploadResponse;
import store.panda.client.data.remote.response.ProductWrapper;
import store.panda.client.data.remote.response.LocationResponse;
import store.panda.client.data.remote.response.SizeList;
import store.panda.client.data.remote.response.OrderResponse;
import store.panda.client.data.remote.response.EmptyCheckResult;
import store.panda.client.data.model.Order;
import store.panda.client.data.model.OrderDetails;
import store.panda.client.data.remote.response.DiscussionHolder;
import store.panda.client.data.remote.response.PurchasePage;
import store.panda.client.data.remote.response.ShipmentTracking;
import store.panda.client.data.model.Review;
import store.panda.client.data.remote.response.FiltersResponse;
import store.panda.client.data.model.ReviewList;
import store.panda.client.data.remote.response.ReviewInMainResponse;
import store.panda.client.data.remote.response.HintList;
import store.panda.client.data.remote.response.UserMessageResponse;
import store.panda.client.data.remote.response.ShopPayload;
import store.panda.client.data.model.Shop;
import store.panda.client.data.remote.response.LocationResponse;
import store.panda.client.data.remote.response.SplitValue;
import store.panda.client.data.remote.params.PhoneVerificationParams;
import store.panda.client.data.remote.params.PushPostParams;
import store.panda.client.data.remote.params.RefundPostParams;
import store.panda.client.data.remote.params.DeviceIds;
import store.panda.client.data.remote.request.ChangeAddressPostParams;
import store.panda.client.data.remote.request.DeliveryProfileRequest;
import store.panda.client.data.remote.request.ChangeCartParams;
import store.panda.client.data.remote.request.ProductsIdsRequest;
import store.panda.client.data.remote.request.UrlPathRequest;
import store.panda.client.data.remote.request.RemoveIdsRequest;
import store.panda.client.data.model.Address;
import store.panda.client.data.remote.request.FavoriteIdsRequest;
import store.panda.client.data.remote.request.ReviewRequest;
import store.panda.client.data.remote.request.RegistrationRequest;
import store.panda.client.data.remote.params.FavouriteBody;
import store.panda.client.data.remote.request.PhoneRequest;
import store.panda.client.data.remote.params.MarkViewedBody;
import store.panda.client.data.remote.params.NotificationsParams;
import store.panda.client.data.remote.request.PaymentRequest;
import store.panda.client.data.remote.request.AddressVerifyRequest;
import store.panda.client.data.remote.request.PromocodeRequest;
import store.panda.client.data.remote.request.EmailRequest;
import store.panda.client.data.remote.request.ReviewSubmitRequest;
import store.panda.client.data.remote.params.SettingsPostParams;
import store.panda.client.data.remote.request.SocialNetworkRequest;
import store.panda.client.data.remote.request.SocialAuthParams;

/**
 * Relative paths such as v2/user/ are resolved against the Retrofit base URL, which Retrofit
 * requires to end with a slash. A trailing slash written in a path is part of the URL, so
 * v2/orders/ and v2/orders/{orderId} are distinct requests.
 */
public interface ApiService {

    /**
     * This POST has no parameters, so Retrofit sends it with an empty body; destroyUser,
     * addCreditCard and likeReview are sent the same way.
     */
    @POST("v2/user/requestPersonalData")
    Observable<ApiResponse<UserToken>> requestPersonalData();

    /**
     * The Retrofit converter serializes DeviceIds into the request body. The reply uses the
     * UserToken payload type, shared with the login, registration and v2/user/ calls.
     */
    @POST("v2/user/temp")
    Observable<ApiResponse<UserToken>> createTempUser(@Body DeviceIds tempUser);

    /**
     * With encoded = true, keys and values are taken as already percent-encoded, so a value
     * holding %20 is sent as is rather than as %2520; the caller must encode raw text first. The
     * interface fixes no key names, so the caller decides which parameters are sent.
     */
    @GET("v2/favourite/shops")
    Observable<ApiResponse<ShopPage>> getFavouriteShops(@QueryMap(encoded = true) Map<String, String> options);

    /**
     * addFavourite and deleteFavourite use the same v2/favourite/ path with the same body type and
     * differ only by POST versus DELETE.
     */
    @POST("v2/favourite/")
    Observable<ApiResponse<EmptyAck>> addFavourite(@Body FavouriteBody favouriteBody);

    /**
     * The three login calls differ only in path and body type, and all three decode a UserToken
     * payload.
     */
    @POST("v2/user/loginBySocialNetwork")
    Observable<ApiResponse<UserToken>> loginBySocialNetwork(@Body SocialAuthParams socialLoginBody);

    @POST("v2/user/loginByPhone")
    Observable<ApiResponse<UserToken>> loginByPhone(@Body AddressVerifyRequest phoneLoginBody);

    @POST("v2/user/loginByEmail")
    Observable<ApiResponse<UserToken>> loginByEmail(@Body RegistrationRequest emailLoginBody);

    @PATCH("v2/user/counters")
    Observable<ApiResponse<UserToken>> markPersonalDataViewed(@Query("markPersonalDataAsViewed") boolean flag);

    /**
     * Retrofit encodes both query values, and a null query or type is left out of the URL rather
     * than sent empty.
     */
    @GET("v2/deliveryAddress/search")
    Observable<ApiResponse<AddressList>> searchDeliveryAddresses(@Query("query") String query,
                                                                        @Query("type") String type);

    @GET("v2/user/counters")
    Observable<ApiResponse<CountersHolder>> getCounters();

    @POST("v2/analytics/")
    Observable<ApiResponse<EmptyAck>> sendAnalytics(@Body EventsRequestDto analyticsEvent);

    /**
     * Orders are created under the singular v2/order/ prefix but read under v2/orders/. Refund,
     * decline and the discussion calls also use the singular form, so the two prefixes are not
     * interchangeable.
     */
    @POST("v2/order/")
    Observable<ApiResponse<Order>> createOrder(@Body PaymentRequest orderBody);

    @GET("v2/orders/")
    Observable<ApiResponse<PurchasePage>> getOrders(@QueryMap(encoded = true) Map<String, String> options);

    @GET("v2/orders/{orderId}/track")
    Observable<ApiResponse<ShipmentTracking>> getOrderTrack(@Path("orderId") String orderId);

    /**
     * getOrderTrack, getOrder, markOrderDelivered and both protection calls share the
     * v2/orders/{orderId} prefix. getOrder, markOrderDelivered and prolongateOrderProtection all
     * decode OrderDetails.
     */
    @GET("v2/orders/{orderId}")
    Observable<ApiResponse<OrderDetails>> getOrder(@Path("orderId") String orderId);

    @POST("v2/user/discount")
    Observable<ApiResponse<UserDiscountResponse>> createDiscount(@Body UserDiscountParams discountRequest);

    @GET("v2/user/settings")
    Observable<ApiResponse<UserSettings>> getSettings();

    /**
     * The reply type here is EmptyCheckResult, not the EmptyAck that addFavourite and the other
     * acknowledgement calls decode.
     */
    @POST("v2/user/registerPushToken")
    Observable<ApiResponse<EmptyCheckResult>> registerPushToken(@Body PushPostParams pushTokenBody);

    @GET("v2/user/counters/ordersWithAvailableProtectionProlongation")
    Observable<ApiResponse<ItemCount>> getOrdersWithProtectionProlongation();

    /**
     * This uses the same endpoint as prolongateOrderProtection, but decodes the reply as
     * OrderResponse. A change to that reply's shape affects both methods.
     */
    @PATCH("v2/orders/{orderId}/prolongateProtection")
    Observable<ApiResponse<OrderResponse>> prolongateProtection(@Path("orderId") String orderId);

    /**
     * This PATCH carries its data in a body, whereas markPersonalDataViewed sends its flag in the
     * query string.
     */
    @PATCH("v2/user/changePhone")
    Observable<ApiResponse<EmptyAck>> changePhone(@Body PhoneVerificationParams changePhoneBody);

    /**
     * The path is absolute, so Retrofit ignores the base URL and sends the request to the host
     * written here. The reply is read as ApiResponse, not ApiResponse.
     */
    @POST("http://notifications.dev.example/push/send")
    Observable<ApiResponse<Object>> sendPush(@Query("message") String message, @Query("pushToken") String pushToken);

    /**
     * getStatuses, getInfoPage, getHelpInfo, getHelpPage and sendFeedback all decode HelpResponse,
     * so one payload type serves every v2/info/ call except the help search, which has
     * HelpSearchResponse.
     */
    @GET("v2/info/statuses/")
    Observable<ApiResponse<HelpResponse>> getStatuses();

    /**
     * getUser, createUser, deleteUser and the multipart updateUserWithPhoto all use the v2/user/
     * path, with GET, POST, DELETE and multipart POST respectively, and all decode UserToken.
     */
    @GET("v2/user/")
    Observable<ApiResponse<UserToken>> getUser();

    /**
     * shopId is a String substituted into the path, while declineOrder and getHelpPage take
     * numeric ids that Retrofit turns into text with toString.
     */
    @GET("v2/shop/{shopId}")
    Observable<ApiResponse<Shop>> getShop(@Path("shopId") String shopId);

    @GET("v2/info/{infoPageId}/")
    Observable<ApiResponse<HelpResponse>> getInfoPage(@Path("infoPageId") String infoPageId);

    @GET("v3/user/notification/history/{type}")
    Observable<ApiResponse<NotificationHistory>> getNotificationHistory(@Path("type") String type,
                                                                   @QueryMap(encoded = true) Map<String, String> options);

    /**
     * The body carries the ids. The reply is a CountersHolder, the same payload getCounters reads,
     * not the history list from getNotificationHistory.
     */
    @PATCH("v3/user/notification/history/markAsViewed")
    Observable<ApiResponse<CountersHolder>> markNotificationsViewed(@Body MarkViewedBody ids);

    @DELETE("v2/user/")
    Observable<ApiResponse<UserToken>> deleteUser();

    @DELETE("v2/reviews/my")
    Observable<ApiResponse<EmptyAck>> deleteMyReview(@Query("reviewId") String reviewId);

    @POST("v2/user/recovery")
    Observable<ApiResponse<EmptyAck>> recoverAccount(@Body EmailRequest phone);

    @PATCH("v2/user/settings/notifications")
    Observable<ApiResponse<UserSettings>> updateNotificationSettings(@Body NotificationsParams pushSettings);

    /**
     * getBrands, getCatalog and getMain all decode SearchDashboardInfo, so a field added to that
     * type is read from all three replies.
     */
    @GET("v2/categories/brands")
    Observable<ApiResponse<SearchDashboardInfo>> getBrands();

    @HTTP(method = "DELETE", path = "v2/favourite/", hasBody = true)
    Observable<ApiResponse<EmptyAck>> deleteFavourite(@Body FavouriteBody request);

    /**
     * getProductsV3, getSimilarProducts, getFavouriteProducts and getBonusProducts all decode
     * LocationResponse.
     */
    @GET("v2/productsV3/")
    Observable<ApiResponse<LocationResponse>> getProductsV3(@QueryMap(encoded = true) Map<String, String> options);

    /**
     * This call posts a DeliveryProfileRequest to a path with no id, while changeOrderAddress puts
     * purchaseId in the path and sends ChangeAddressPostParams.
     */
    @POST("v2/orders/changeAddress")
    Observable<ApiResponse<EmptyAck>> changeOrdersAddress(@Body DeliveryProfileRequest changeOrdersAddressBody);

    @POST("v2/orders/{purchaseId}/changeAddress")
    Observable<ApiResponse<EmptyAck>> changeOrderAddress(@Path("purchaseId") String purchaseId,
                                                        @Body ChangeAddressPostParams changeOrderAddressBody);

    /**
     * applyPromocode, inviteSocialGroup and share all decode UserMessageResponse.
     */
    @POST("v2/user/promocode")
    Observable<ApiResponse<UserMessageResponse>> applyPromocode(@Body PromocodeRequest promocodeBody);

    /**
     * createReview posts to v2/reviews/{productId}, the same path getProductReviews reads with
     * GET. editReview sends the same ReviewSubmitRequest type to {reviewId}/edit.
     */
    @POST("v2/reviews/{productId}")
    Observable<ApiResponse<Review>> createReview(@Path("productId") String productId, @Body ReviewSubmitRequest review);

    /**
     * Filters arrive as an encoded query map and the reply is FiltersHolder. getReviewFilters, by
     * contrast, takes no query and decodes FiltersResponse.
     */
    @GET("v2/filtersV2/")
    Observable<ApiResponse<FiltersHolder>> getFilters(@QueryMap(encoded = true) Map<String, String> filters);

    /**
     * forPoints is always sent, as true or false, while a null categoryId is dropped from the
     * query.
     */
    @GET("v3/catalog/")
    Observable<ApiResponse<SearchDashboardInfo>> getCatalog(
            @Query("categoryId") String categoryId,
            @Query("forPoints") boolean forPoints
    );

    /**
     * getProduct and getPromoProduct request the same v3/products/{id} path and differ only by the
     * promoId query, which is omitted when null.
     */
    @GET("v3/products/{id}")
    Observable<ApiResponse<ProductWrapper>> getProduct(
            @Path("id") String id,
            @Query("currency") String currency
    );

    /**
     * offersImageWidth is sent under the query name imageWidth. As an int it is always present in
     * the URL.
     */
    @GET("v2/products/{id}/similar")
    Observable<ApiResponse<LocationResponse>> getSimilarProducts(
            @Path("id") String id,
            @Query("currency") String currency,
            @Query("imageWidth") int offersImageWidth
    );

    @GET("v3/products/adverts/")
    Observable<ApiResponse<BoolFilterResponse>> getAdverts(@QueryMap(encoded = true) Map<String, String> options);

    @GET("v3/products/{id}")
    Observable<ApiResponse<ProductWrapper>> getPromoProduct(
            @Path("id") String id,
            @Query("promoId") String promoId,
            @Query("currency") String currency
    );

    /**
     * Favourite products are read under v3 while getFavouriteShops uses v2, and each decodes its
     * own payload type.
     */
    @GET("v3/favourite/products")
    Observable<ApiResponse<LocationResponse>> getFavouriteProducts(@QueryMap(encoded = true) Map<String, String> options);

    @POST("v2/user/")
    Observable<ApiResponse<UserToken>> createUser(@Body SettingsPostParams cartBody);

    /**
     * destroyUser is a bodiless POST to v2/user/destroy, separate from the DELETE in deleteUser;
     * both decode UserToken.
     */
    @POST("v2/user/destroy")
    Observable<ApiResponse<UserToken>> destroyUser();

    /**
     * getCart, updateCart and deleteCartProducts each decode the whole Cart payload.
     */
    @GET("v2/cart/")
    Observable<ApiResponse<Cart>> getCart();

    @PATCH("v2/cart/")
    Observable<ApiResponse<Cart>> updateCart(@Body ChangeCartParams body);

    @PATCH("v2/orders/{orderId}/prolongateProtection")
    Observable<ApiResponse<OrderDetails>> prolongateOrderProtection(@Path("orderId") String orderId);

    @HTTP(method = "DELETE", path = "v2/cart/productsV2", hasBody = true)
    Observable<ApiResponse<Cart>> deleteCartProducts(@Body ProductsIdsRequest cartBody);

    /**
     * This decodes CreditCardList, as getCreditCards does, while addCreditCard on the same path
     * decodes PaymentLinkResponse.
     */
    @HTTP(method = "DELETE", path = "v2/user/creditCards", hasBody = true)
    Observable<ApiResponse<CreditCardList>> deleteCreditCard(@Body RemoveIdsRequest creditCardBody);

    @Multipart
    @POST("v2/utils/uploadImage")
    Observable<ApiResponse<FileUploadResponse>> uploadImage(@Part MultipartBody.Part file);

    @GET("v2/bonus/products")
    Observable<ApiResponse<LocationResponse>> getBonusProducts(@QueryMap(encoded = true) Map<String, String> options);

    @GET("v2/bonus/history")
    Observable<ApiResponse<BonusHistoryResponse>> getBonusHistory(@QueryMap(encoded = true) Map<String, String> options);

    @GET("v2/bonus/needToShowReviewsDialog")
    Observable<ApiResponse<ReviewInMainResponse>> getReviewsDialogState();

    @GET("v2/bonus/info")
    Observable<ApiResponse<BonusInfoResponse>> getBonusInfo();

    @GET("v2/user/achievements/")
    Observable<ApiResponse<Achievements>> getAchievements();

    /**
     * badgeKey fills the path and the POST carries an empty body. The reply is a raw ApiResponse,
     * so its payload is given no type.
     */
    @POST("v2/user/achievements/{badgeKey}")
    Observable<ApiResponse> claimAchievement(@Path("badgeKey") String badgeKey);

    /**
     * GET, POST, PATCH and DELETE share this path. GET and DELETE decode AddressList,
     * while POST and PATCH decode ProfileResponse.
     */
    @GET("v2/user/deliveryProfiles")
    Observable<ApiResponse<AddressList>> getDeliveryProfiles();

    @POST("v2/user/deliveryProfiles")
    Observable<ApiResponse<ProfileResponse>> addDeliveryProfile(@Body Address deliveryProfileBody);

    @PATCH("v2/user/deliveryProfiles")
    Observable<ApiResponse<ProfileResponse>> updateDeliveryProfile(@Body Address deliveryProfileBody);

    @HTTP(method = "DELETE", path = "v2/user/deliveryProfiles", hasBody = true)
    Observable<ApiResponse<AddressList>> deleteDeliveryProfile(@Body FavoriteIdsRequest body);

    /**
     * Retrofit encodes this query text, whereas searchHints passes its query with encoded = true.
     */
    @GET("v2/info/help/search/")
    Observable<ApiResponse<HelpSearchResponse>> searchHelp(@Query("query") String query);

    @POST("v2/user/creditCards")
    Observable<ApiResponse<PaymentLinkResponse>> addCreditCard();

    @GET("v2/user/creditCards")
    Observable<ApiResponse<CreditCardList>> getCreditCards();

    @POST("v2/order/refund")
    Observable<ApiResponse<EmptyAck>> refundOrder(@Body RefundPostParams refundBody);

    /**
     * purchaseId is a long, written as decimal text in the path; the other order calls pass their
     * ids as Strings.
     */
    @PATCH("v2/order/decline/{purchaseId}")
    Observable<ApiResponse<EmptyAck>> declineOrder(@Path("purchaseId") long purchaseId);

    @PATCH("v2/orders/{orderId}/delivered")
    Observable<ApiResponse<OrderDetails>> markOrderDelivered(@Path("orderId") String orderId);

    /**
     * createOrderDiscussion and getOrderDiscussion share v2/order/discussion/{orderId}, using POST
     * and GET. getOrderDiscussions reads the same path without the id.
     */
    @POST("v2/order/discussion/{orderId}")
    Observable<ApiResponse<EmptyPayload>> createOrderDiscussion(
            @Path("orderId") String orderId,
            @Body ReviewRequest body
    );

    @GET("v2/order/discussion/{orderId}")
    Observable<ApiResponse<DiscussionHolder>> getOrderDiscussion(@Path("orderId") String orderId);

    @GET("v2/order/discussion")
    Observable<ApiResponse<DiscussionPage>> getOrderDiscussions(@QueryMap(encoded = true) Map<String, String> options);

    @GET("v2/promos/")
    Observable<ApiResponse<PromoBannersWrapper>> getPromos();

    /**
     * imageWidth is an int, so it is always sent; getSimilarProducts sends a width under the same
     * query name.
     */
    @GET("v2/search/dashboard")
    Observable<ApiResponse<SearchSuggestions>> searchDashboard(@Query("imageWidth") int imageWidth);

    /**
     * With encoded = true, the query text is inserted as already percent-encoded, so the caller
     * must encode user input first; type is still encoded by Retrofit.
     */
    @GET("v2/search/hints")
    Observable<ApiResponse<HintList>> searchHints(@Query(value = "query", encoded = true) String query,
                                                @Query("type") String type);

    /**
     * getProductReviews, getMyReviewsV2 and getShopReviews all decode ReviewList and take any
     * further query keys from an encoded map.
     */
    @GET("v2/reviews/{productId}")
    Observable<ApiResponse<ReviewList>> getProductReviews(@Path("productId") String productId,
                                                     @QueryMap(encoded = true) Map<String, String> options);

    @GET("v2/reviews/myV2")
    Observable<ApiResponse<ReviewList>> getMyReviewsV2(@QueryMap(encoded = true) Map<String, String> options);

    @GET("v2/reviews/shop/{shopId}")
    Observable<ApiResponse<ReviewList>> getShopReviews(@Path("shopId") String shopId,
                                                  @QueryMap(encoded = true) Map<String, String> options);

    @GET("v2/reviews/filters/")
    Observable<ApiResponse<FiltersResponse>> getReviewFilters();

    @GET("v2/reviews/{productId}/featured")
    Observable<ApiResponse<FeaturedReviews>> getFeaturedReviews(@Path("productId") String productId);

    /**
     * likeReview and reportReview post to {reviewId} paths and decode a Review. Like sends an
     * empty body; report sends its reason in the query.
     */
    @POST("v2/reviews/{reviewId}/like")
    Observable<ApiResponse<Review>> likeReview(@Path("reviewId") String reviewId);

    @POST("v2/reviews/{reviewId}/report")
    Observable<ApiResponse<Review>> reportReview(@Path("reviewId") String reviewId,
                                            @Query("reason") String reason);

    @POST("v2/reviews/{reviewId}/edit")
    Observable<ApiResponse<Review>> editReview(@Path("reviewId") String reviewId, @Body ReviewSubmitRequest review);

    @GET("v2/products/{id}/sizes")
    Observable<ApiResponse<SizeList>> getProductSizes(@Path("id") String id);

    /**
     * Each map key becomes the form name of a separate part, sent with that RequestBody's content
     * type, next to the caller-built file part. registerByPhone uses the same file-plus-map shape.
     */
    @Multipart
    @POST("v2/user/")
    Observable<ApiResponse<UserToken>> updateUserWithPhoto(@Part MultipartBody.Part file,
                                                                  @PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("v2/user/registrationByPhone")
    Observable<ApiResponse<UserToken>> registerByPhone(@Part MultipartBody.Part file,
                                                              @PartMap Map<String, RequestBody> params);

    @POST("v2/user/registration/verifyLoginExisting")
    Observable<ApiResponse<EmptyAck>> verifyLoginExisting(@Body PhoneRequest verifyLoginExisting);

    /**
     * A null usefull omits the query, so the request may go out with no usefull value; true or
     * false is sent as text.
     */
    @POST("v2/info/feedback/{pageId}")
    Observable<ApiResponse<HelpResponse>> sendFeedback(@Path("pageId") String pageId, @Query("usefull") Boolean usefull);

    @GET("v2/products/search/splitNumber")
    Observable<ApiResponse<SplitValue>> searchSplitNumber();

    @GET("v2/info/help/")
    Observable<ApiResponse<HelpResponse>> getHelpInfo();

    @GET("v2/info/help/{id}")
    Observable<ApiResponse<HelpResponse>> getHelpPage(@Path("id") int id);

    @GET("v2/main/")
    Observable<ApiResponse<SearchDashboardInfo>> getMain();

    /**
     * These two return a plain Retrofit Call rather than Observable, so callers execute or enqueue them
     * directly.
     */
    @POST("v2/utils/convertUrlByShop")
    Call<ApiResponse<ShopPayload>> convertUrlByShop(@Body UrlPathRequest convertUrlBody);

    @POST("v2/utils/convertUrlByCategory")
    Call<ApiResponse<CategoryHolder>> convertUrlByCategory(@Body UrlPathRequest convertUrlBody);

    @POST("v2/user/socialGroupInvite")
    Observable<ApiResponse<UserMessageResponse>> inviteSocialGroup(@Body SocialNetworkRequest params);

    @GET("v3/utils/countries/")
    Observable<ApiResponse<CountriesData>> getCountries();

    @POST("v2/user/share")
    Observable<ApiResponse<UserMessageResponse>> share(@Body SocialNetworkRequest params);

    @GET("v2/utils/docs")
    Observable<ApiResponse<Docs>> getDocs();
}
