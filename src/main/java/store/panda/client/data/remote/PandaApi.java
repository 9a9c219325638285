/*
 * Declares the app's HTTP endpoints as a Retrofit interface: each method names an HTTP method and
 * path, Retrofit builds the request from the annotated arguments, and the converter parses the
 * body into the declared type. All but the two convertUrl methods return an RxJava 1 Observable,
 * so the Retrofit instance needs an RxJava call adapter, and the request is sent on each
 * subscription. Every response except sendPush() comes wrapped in ApiResponse. Arguments arrive as
 * @Body objects, @Path segments, single @Query values, or @QueryMap and multipart maps that the
 * caller builds.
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
import store.panda.client.data.model.HelpResponse;
import store.panda.client.data.model.HelpSearchResponse;
import store.panda.client.data.model.ItemCount;
import store.panda.client.data.model.ReviewList;
import store.panda.client.data.model.SearchSuggestions;
import store.panda.client.data.model.Achievements;
import store.panda.client.data.model.UserDiscountParams;
import store.panda.client.data.model.UserDiscountResponse;
import store.panda.client.data.model.wrapper.PromoBannersWrapper;
import store.panda.client.data.remote.response.OrderResponse;
import store.panda.client.data.remote.response.PurchasePage;
import store.panda.client.data.remote.response.EmptyPayload;
import store.panda.client.data.remote.response.ProductWrapper;
import store.panda.client.data.remote.response.SizeList;
import store.panda.client.data.remote.response.EmptyCheckResult;
import store.panda.client.data.remote.response.ReviewHolder;
import store.panda.client.data.remote.response.FiltersHolder;
import store.panda.client.data.remote.response.FiltersResponse;
import store.panda.client.data.remote.response.ReviewInMainResponse;
import store.panda.client.data.remote.response.ReviewPage;
import store.panda.client.data.remote.response.HintList;
import store.panda.client.data.remote.response.ShopHolder;
import store.panda.client.data.remote.response.ShopPage;
import store.panda.client.data.remote.response.LocationResponse;
import store.panda.client.data.remote.response.LocationResponse;
import store.panda.client.data.remote.response.SplitValue;
import store.panda.client.data.remote.response.ShipmentTracking;
import store.panda.client.data.remote.response.UserToken;
import store.panda.client.data.model.ApiResponse;
import store.panda.client.data.remote.response.BonusHistoryResponse;
import store.panda.client.data.remote.response.BonusInfoResponse;
import store.panda.client.data.remote.response.UserMessageResponse;
import store.panda.client.data.remote.response.CartHolder;
import store.panda.client.data.remote.response.SearchDashboardInfo;
import store.panda.client.data.remote.response.CategoryList;
import store.panda.client.data.remote.response.CategoryHolder;
import store.panda.client.data.remote.response.ShopPayload;
import store.panda.client.data.remote.response.CountersHolder;
import store.panda.client.data.remote.response.CountryList;
import store.panda.client.data.remote.response.CreditCardList;
import store.panda.client.data.model.CreditCard;
import store.panda.client.data.remote.response.AddressList;
import store.panda.client.data.remote.response.ProfileResponse;
import store.panda.client.data.remote.response.ResultEnvelope;
import store.panda.client.data.remote.response.DiscussionHolder;
import store.panda.client.data.remote.response.DiscussionPage;
import store.panda.client.data.remote.response.EmptyAck;
import store.panda.client.data.remote.response.FeaturedReviewsData;
import store.panda.client.data.remote.response.FileUploadResponse;
import store.panda.client.data.remote.response.BoolFilterResponse;
import store.panda.client.data.remote.response.PaymentLinkResponse;
import store.panda.client.data.remote.response.OrderDetailsResponse;
import store.panda.client.data.remote.params.PhoneVerificationParams;
import store.panda.client.data.remote.params.PushPostParams;
import store.panda.client.data.remote.params.RefundPostParams;
import store.panda.client.data.remote.params.DeviceIds;
import store.panda.client.data.model.Address;
import store.panda.client.data.remote.request.SocialNetworkRequest;
import store.panda.client.data.remote.request.ChangeAddressPostParams;
import store.panda.client.data.remote.request.DeliveryProfileRequest;
import store.panda.client.data.remote.request.ChangeCartParams;
import store.panda.client.data.remote.request.PhoneRequest;
import store.panda.client.data.remote.request.UrlPathRequest;
import store.panda.client.data.remote.request.ReviewRequest;
import store.panda.client.data.remote.request.FavoriteIdsRequest;
import store.panda.client.data.remote.request.ProductsIdsRequest;
import store.panda.client.data.remote.request.RemoveIdsRequest;
import store.panda.client.data.remote.request.TrackingParams;
import store.panda.client.data.remote.request.ReviewSubmitRequest;
import store.panda.client.data.remote.request.RegistrationRequest;
import store.panda.client.data.remote.request.AddressVerifyRequest;
import store.panda.client.data.remote.request.PaymentRequest;
import store.panda.client.data.remote.request.PromocodeRequest;
import store.panda.client.data.remote.request.EmailRequest;
import store.panda.client.data.remote.request.SocialAuthParams;

/**
 * Retrofit service. Relative paths resolve against the client's base URL.
 */
public interface PandaApi {

    /**
     * Returns a Call, not an Observable, so nothing is sent until the caller runs execute(), which
     * blocks, or enqueue(); a Call can run only once, and clone() gives a fresh one.
     */
    @POST("v2/utils/convertUrlByCategory")
    Call<ApiResponse<CategoryHolder>> convertUrlByCategory(@Body UrlPathRequest request);

    /**
     * Takes the same UrlPathRequest body as convertUrlByCategory(), but parses the payload as
     * ShopPayload instead of CategoryHolder.
     */
    @POST("v2/utils/convertUrlByShop")
    Call<ApiResponse<ShopPayload>> convertUrlByShop(@Body UrlPathRequest request);

    @POST("v2/user/loginByEmail")
    Observable<ApiResponse<UserToken>> loginByEmail(@Body RegistrationRequest registrationRequest);

    @POST("v2/user/temp")
    Observable<ApiResponse<UserToken>> createTempUser(@Body DeviceIds ids);

    @POST("v2/user/registerPushToken")
    Observable<ApiResponse<EmptyCheckResult>> registerPushToken(@Body PushPostParams params);

    /**
     * The same path serves GET here and DELETE in deleteUser(). Only the HTTP method tells them apart.
     */
    @GET("v2/user/")
    Observable<ApiResponse<UserToken>> getUser();

    /**
     * The path alone selects phone login; the body is whatever the AddressVerifyRequest serializes
     * to.
     */
    @POST("v2/user/loginByPhone")
    Observable<ApiResponse<UserToken>> loginByPhone(@Body AddressVerifyRequest verifyCodeRequest);

    @DELETE("v2/user/")
    Observable<ApiResponse<UserToken>> deleteUser();

    @PATCH("v2/user/changePhone")
    Observable<ApiResponse<EmptyAck>> changePhone(@Body PhoneVerificationParams params);

    @GET("v2/main/")
    Observable<ApiResponse<CategoryList>> getMain();

    @GET("v2/categories/brands")
    Observable<ApiResponse<CategoryList>> getBrands();

    @GET("v3/catalog/")
    Observable<ApiResponse<SearchDashboardInfo>> getCatalog(@Query("categoryId") String category, @Query("forPoints") boolean forPoints);

    /**
     * Retrofit percent-encodes productId into {id} because encoded is not set; a null productId
     * throws IllegalArgumentException when the request is built, while a null currency is just
     * left out.
     */
    @GET("v3/products/{id}")
    Observable<ApiResponse<ProductWrapper>> getProduct(@Path("id") String productId, @Query("currency") String currency);

    /**
     * Same path as getProduct(), plus a promoId query value; a null promoId makes the request
     * identical to getProduct(productId, currency).
     */
    @GET("v3/products/{id}")
    Observable<ApiResponse<ProductWrapper>> getPromoProduct(@Path("id") String productId, @Query("promoId") String promoId, @Query("currency") String currency);

    @GET("v2/products/{id}/sizes")
    Observable<ApiResponse<SizeList>> getProductSizes(@Path("id") String productId);

    /**
     * imageWidth is a primitive int and is always sent, e.g. 360 gives imageWidth=360; the payload
     * type LocationResponse is shared with the product and favourite list calls.
     */
    @GET("v2/products/{id}/similar")
    Observable<ApiResponse<LocationResponse>> getSimilarProducts(@Path("id") String productId, @Query("currency") String currency, @Query("imageWidth") int imageWidth);

    @GET("v2/productsV3/")
    Observable<ApiResponse<LocationResponse>> getProductsV3(@QueryMap(encoded = true) Map<String, String> params);

    @GET("v2/filtersV2/")
    Observable<ApiResponse<FiltersHolder>> getFilters(@QueryMap(encoded = true) Map<String, String> params);

    @GET("v2/products/adverts/")
    Observable<ApiResponse<BoolFilterResponse>> getAdverts(@QueryMap(encoded = true) Map<String, String> params);

    @GET("v2/search/dashboard")
    Observable<ApiResponse<SearchSuggestions>> searchDashboard(@Query("imageWidth") int imageWidth);

    @POST("v2/user/registrationByPhone")
    @Multipart
    Observable<ApiResponse<UserToken>> registerByPhone(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> map);

    /**
     * Same multipart shape as registerByPhone(), posted to v2/user/, the path that getUser() and
     * deleteUser() use with GET and DELETE.
     */
    @POST("v2/user/")
    @Multipart
    Observable<ApiResponse<UserToken>> updateUserWithPhoto(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> map);

    /**
     * A single file part with no form fields; the result is parsed as FileUploadResponse.
     */
    @POST("v2/utils/uploadImage")
    @Multipart
    Observable<ApiResponse<FileUploadResponse>> uploadImage(@Part MultipartBody.Part file);

    @GET("v2/user/counters")
    Observable<ApiResponse<CountersHolder>> getCounters();

    @POST("v2/user/registration/verifyLoginExisting")
    Observable<ApiResponse<EmptyAck>> verifyLoginExisting(@Body PhoneRequest phoneRequest);

    @POST("v2/user/recovery")
    Observable<ApiResponse<EmptyAck>> recoverAccount(@Body EmailRequest emailRequest);

    @GET("v2/user/deliveryProfiles")
    Observable<ApiResponse<AddressList>> getDeliveryProfiles();

    /**
     * POST here and PATCH in updateDeliveryProfile() share one path; each sends the whole Address
     * as the body and parses a ProfileResponse.
     */
    @POST("v2/user/deliveryProfiles")
    Observable<ApiResponse<ProfileResponse>> addDeliveryProfile(@Body Address address);

    @PATCH("v2/user/deliveryProfiles")
    Observable<ApiResponse<ProfileResponse>> updateDeliveryProfile(@Body Address address);

    @HTTP(method = "DELETE", path = "v2/user/deliveryProfiles", hasBody = true)
    Observable<ApiResponse<AddressList>> deleteDeliveryProfile(@Body FavoriteIdsRequest idsRequest);

    /**
     * Retrofit percent-encodes these query values itself. Compare searchHints(String, String),
     * which expects the query already encoded.
     */
    @GET("v2/deliveryAddress/search")
    Observable<ApiResponse<AddressList>> searchDeliveryAddresses(@Query("query") String query, @Query("type") String type);

    @GET("v2/order/discussion/{orderId}")
    Observable<ApiResponse<DiscussionHolder>> getOrderDiscussion(@Path("orderId") String orderId);

    /**
     * Fetches the discussion list from caller-built, pre-encoded options, whereas
     * getOrderDiscussion() fetches one discussion by its path id.
     */
    @GET("v2/order/discussion")
    Observable<ApiResponse<DiscussionPage>> getOrderDiscussions(@QueryMap(encoded = true) Map<String, String> options);

    /**
     * POST to the same path as getOrderDiscussion(orderId), with a ReviewRequest body.
     */
    @POST("v2/order/discussion/{orderId}")
    Observable<ApiResponse<EmptyPayload>> createOrderDiscussion(@Path("orderId") String orderId, @Body ReviewRequest reviewRequest);

    @GET("v2/products/search/splitNumber")
    Observable<ApiResponse<SplitValue>> searchSplitNumber();

    @POST("v2/user/promocode")
    Observable<ApiResponse<UserMessageResponse>> applyPromocode(@Body PromocodeRequest promocodeRequest);

    @GET("v2/user/creditCards")
    Observable<ApiResponse<CreditCardList>> getCreditCards();

    @POST("v2/user/creditCards")
    Observable<ApiResponse<PaymentLinkResponse>> addCreditCard();

    @HTTP(method = "DELETE", path = "v2/user/creditCards", hasBody = true)
    Observable<ApiResponse<CreditCardList>> deleteCreditCard(@Body RemoveIdsRequest idsRequest);

    /**
     * Takes the same TrackingParams type as the POST in addFavourite(TrackingParams). DELETE removes the
     * favourite and POST adds it.
     */
    @HTTP(method = "DELETE", path = "v2/favourite/", hasBody = true)
    Observable<ApiResponse<EmptyAck>> deleteFavourite(@Body store.panda.client.data.remote.request.TrackingParams trackingParams);

    @GET("v2/cart/")
    Observable<ApiResponse<CartHolder>> getCart();

    @POST("v2/favourite/")
    Observable<ApiResponse<EmptyAck>> addFavourite(@Body store.panda.client.data.remote.request.TrackingParams trackingParams);

    /**
     * Sends ChangeCartParams and parses a CartHolder, the same payload type getCart() and
     * deleteCartProducts() return.
     */
    @PATCH("v2/cart/")
    Observable<ApiResponse<CartHolder>> updateCart(@Body ChangeCartParams changeCartParams);

    /**
     * The path ends in productsV2, unlike the bare v2/cart/ of getCart() and updateCart().
     */
    @HTTP(method = "DELETE", path = "v2/cart/productsV2", hasBody = true)
    Observable<ApiResponse<CartHolder>> deleteCartProducts(@Body ProductsIdsRequest idsRequest);

    @POST("v2/order/")
    Observable<ApiResponse<PaymentLinkResponse>> createOrder(@Body PaymentRequest paymentRequest);

    @POST("v2/order/refund")
    Observable<ApiResponse<EmptyAck>> refundOrder(@Body RefundPostParams params);

    @POST("v2/orders/{purchaseId}/changeAddress")
    Observable<ApiResponse<EmptyAck>> changeOrderAddress(@Path("purchaseId") String orderId, @Body ChangeAddressPostParams changeAddressPostParams);

    /**
     * No path id here; the request names its target only through the DeliveryProfileRequest body.
     */
    @POST("v2/orders/changeAddress")
    Observable<ApiResponse<EmptyAck>> changeOrdersAddress(@Body DeliveryProfileRequest changeAddress);

    @GET("v2/orders/{orderId}")
    Observable<ApiResponse<OrderDetailsResponse>> getOrder(@Path("orderId") String orderId);

    /**
     * PATCH with no body; the response is parsed as OrderDetailsResponse, the type getOrder()
     * returns.
     */
    @PATCH("v2/orders/{orderId}/delivered")
    Observable<ApiResponse<OrderDetailsResponse>> markOrderDelivered(@Path("orderId") String orderId);

    /**
     * The same endpoint as prolongateOrderProtection(). The two differ only in the model the response is parsed into, so
     * pick by what the caller needs.
     */
    @PATCH("v2/orders/{orderId}/prolongateProtection")
    Observable<ApiResponse<OrderResponse>> prolongateProtection(@Path("orderId") String orderId);

    @PATCH("v2/orders/{orderId}/prolongateProtection")
    Observable<ApiResponse<OrderDetailsResponse>> prolongateOrderProtection(@Path("orderId") String orderId);

    @GET("v2/orders/{orderId}/track")
    Observable<ApiResponse<ShipmentTracking>> getOrderTrack(@Path("orderId")String orderId);

    /**
     * Both paging and filtering come only from the pre-encoded options map; the path carries no
     * id.
     */
    @GET("v2/orders/")
    Observable<ApiResponse<PurchasePage>> getOrders(@QueryMap(encoded = true) Map<String, String> options);

    @GET("v2/reviews/{productId}")
    Observable<ApiResponse<ReviewPage>> getProductReviews(@Path("productId") String productId, @QueryMap(encoded = true) Map<String, String> queryParams);

    @GET("v2/reviews/filters/")
    Observable<ApiResponse<FiltersResponse>> getReviewFilters();

    @GET("v2/reviews/myV2")
    Observable<ApiResponse<ReviewList>> getMyReviewsV2(@QueryMap(encoded = true) Map<String, String> queryParams);

    @GET("v2/reviews/{productId}/featured")
    Observable<ApiResponse<FeaturedReviewsData>> getFeaturedReviews(@Path("productId") String productId);

    /**
     * editReview() and createReview() send the same ReviewSubmitRequest body; the path segment
     * before the action is a review id here and a product id in createReview().
     */
    @POST("v2/reviews/{reviewId}/edit")
    Observable<ApiResponse<ReviewHolder>> editReview(@Path("reviewId") String reviewId, @Body ReviewSubmitRequest reviewSubmitRequest);

    @POST("v2/reviews/{productId}")
    Observable<ApiResponse<ReviewHolder>> createReview(@Path("productId") String productId, @Body ReviewSubmitRequest reviewSubmitRequest);

    @GET("v2/reviews/shop/{shopId}")
    Observable<ApiResponse<ReviewPage>> getShopReviews(@Path("shopId") String shopId, @QueryMap(encoded = true) Map<String, String> queryParams);

    @DELETE("v2/reviews/my")
    Observable<ApiResponse<EmptyAck>> deleteMyReview(@Query("reviewId") String reviewId);

    /**
     * POST with no body; reason goes in the query string, where Retrofit percent-encodes it, and a
     * null reason is omitted.
     */
    @POST("v2/reviews/{reviewId}/report")
    Observable<ApiResponse<ReviewHolder>> reportReview(@Path("reviewId") String reviewId, @Query("reason") String reason);

    @POST("v2/reviews/{reviewId}/like")
    Observable<ApiResponse<ReviewHolder>> likeReview(@Path("reviewId") String reviewId);

    /**
     * Uses a v3 path, while the bonus and favourite shop lists stay on v2; all three take a
     * pre-encoded options map.
     */
    @GET("v3/favourite/products")
    Observable<ApiResponse<LocationResponse>> getFavouriteProducts(@QueryMap(encoded = true) Map<String, String> options);

    @GET("v2/bonus/products")
    Observable<ApiResponse<LocationResponse>> getBonusProducts(@QueryMap(encoded = true) Map<String, String> options);

    @GET("v2/shop/{shopId}")
    Observable<ApiResponse<ShopHolder>> getShop(@Path("shopId") String shopId);

    @GET("v2/bonus/history")
    Observable<ApiResponse<BonusHistoryResponse>> getBonusHistory(@QueryMap(encoded = true) Map<String, String> options);

    @GET("v2/bonus/needToShowReviewsDialog")
    Observable<ApiResponse<ReviewInMainResponse>> getReviewsDialogState();

    @GET("v2/bonus/info")
    Observable<ApiResponse<BonusInfoResponse>> getBonusInfo();

    /**
     * The absolute URL in the annotation makes Retrofit ignore the base URL for this call, and the
     * response is parsed as ResultEnvelope instead of ApiResponse. Both values go out as query
     * parameters, percent-encoded by Retrofit.
     */
    @POST("http://push-notifications.example/push/send")
    Observable<ResultEnvelope<Object>> sendPush(@Query("message") String message, @Query("pushToken") String pushToken);

    @GET("v2/favourite/shops")
    Observable<ApiResponse<ShopPage>> getFavouriteShops(@QueryMap(encoded = true) Map<String, String> options);

    @GET ("v2/user/achievements/")
    Observable<ApiResponse<Achievements>> getAchievements();

    /**
     * The raw ApiResponse has no type argument, so its payload has no declared type and callers
     * must cast whatever they read from it.
     */
    @POST("v2/user/achievements/{badgeKey}")
    Observable<ApiResponse>  claimAchievement(@Path("badgeKey") String badgeKey);

    /**
     * share() and inviteSocialGroup() take the same SocialNetworkRequest body and parse the same
     * UserMessageResponse; only the path differs.
     */
    @POST("v2/user/share")
    Observable<ApiResponse<UserMessageResponse>> share(@Body SocialNetworkRequest request);

    @POST("v2/user/socialGroupInvite")
    Observable<ApiResponse<UserMessageResponse>> inviteSocialGroup(@Body SocialNetworkRequest request);

    /**
     * query is marked encoded, so Retrofit inserts it as given and the caller must percent-encode
     * it first, e.g. "red dress" as "red%20dress"; type has no such flag and Retrofit encodes it.
     */
    @GET("v2/search/hints")
    Observable<ApiResponse<HintList>> searchHints(@Query(value = "query", encoded = true) String query, @Query("type") String type);

    @POST("v2/user/discount")
    Observable<ApiResponse<UserDiscountResponse>> createDiscount(@Body UserDiscountParams params);

    @POST("v2/analytics/")
    Observable<ApiResponse<EmptyAck>> sendAnalytics(@Body EventsRequestDto request);

    @POST("v2/user/loginBySocialNetwork")
    Observable<ApiResponse<UserToken>> loginBySocialNetwork(@Body SocialAuthParams params);

    /**
     * The payload is a PromoBannersWrapper, whose getPromos() returns the banner list.
     */
    @GET("v2/promos/")
    Observable<ApiResponse<PromoBannersWrapper>> getPromos();

    @GET("v2/info/help/")
    Observable<ApiResponse<HelpResponse>> getHelpInfo();

    @GET("v2/info/statuses/")
    Observable<ApiResponse<HelpResponse>> getStatuses();

    /**
     * Retrofit percent-encodes the info string into the path, so a "/" in it becomes %2F and does
     * not add a path level.
     */
    @GET("v2/info/{infoPageId}/")
    Observable<ApiResponse<HelpResponse>> getInfoPage(@Path("infoPageId") String info);

    /**
     * id is an int written in decimal, e.g. 42 gives v2/info/help/42; unlike getHelpInfo(), this
     * path has no trailing slash.
     */
    @GET("v2/info/help/{id}")
    Observable<ApiResponse<HelpResponse>> getHelpPage(@Path("id")int id);

    /**
     * useful is a boxed Boolean: null leaves the parameter out, while true or false is sent under
     * the key exactly as written in the annotation.
     */
    @POST("v2/info/feedback/{pageId}")
    Observable<ApiResponse<HelpResponse>> sendFeedback(@Path("pageId")String id, @Query("usefull")Boolean useful);

    /**
     * query has no encoded flag, so Retrofit percent-encodes it, unlike searchHints().
     */
    @GET("v2/info/help/search/")
    Observable<ApiResponse<HelpSearchResponse>> searchHelp(@Query("query")String query);

    @GET("v2/user/counters/ordersWithAvailableProtectionProlongation")
    Observable<ApiResponse<ItemCount>> getOrdersWithProtectionProlongation();

    @GET("v2/utils/countries/")
    Observable<ApiResponse<CountryList>> getCountries();
}
