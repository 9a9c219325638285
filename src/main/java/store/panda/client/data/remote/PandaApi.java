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

import store.panda.client.data.analytics.request.AnalyticsRequest;
import store.panda.client.data.model.ActionResult;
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
import store.panda.client.data.remote.response.FiltersResponse;
import store.panda.client.data.remote.response.ReviewFiltersResponse;
import store.panda.client.data.remote.response.ReviewInMainResponse;
import store.panda.client.data.remote.response.ReviewPage;
import store.panda.client.data.remote.response.HintList;
import store.panda.client.data.remote.response.ShopHolder;
import store.panda.client.data.remote.response.ShopPage;
import store.panda.client.data.remote.response.ProductList;
import store.panda.client.data.remote.response.SimilarProductList;
import store.panda.client.data.remote.response.SplitValue;
import store.panda.client.data.remote.response.ShipmentTracking;
import store.panda.client.data.remote.response.UserToken;
import store.panda.client.data.remote.response.ApiResponse;
import store.panda.client.data.remote.response.BonusHistoryResponse;
import store.panda.client.data.remote.response.BonusInfoResponse;
import store.panda.client.data.remote.response.UserMessageResponse;
import store.panda.client.data.remote.response.CartHolder;
import store.panda.client.data.remote.response.CatalogResponse;
import store.panda.client.data.remote.response.CategoryList;
import store.panda.client.data.remote.response.CategoryHolder;
import store.panda.client.data.remote.response.ShopPayload;
import store.panda.client.data.remote.response.CountersHolder;
import store.panda.client.data.remote.response.CountryList;
import store.panda.client.data.remote.response.CreditCardList;
import store.panda.client.data.remote.response.AddCardResponse;
import store.panda.client.data.remote.response.AddressList;
import store.panda.client.data.remote.response.ProfileResponse;
import store.panda.client.data.remote.response.ResultEnvelope;
import store.panda.client.data.remote.response.DiscussionHolder;
import store.panda.client.data.remote.response.DiscussionPage;
import store.panda.client.data.remote.response.EmptyAck;
import store.panda.client.data.remote.response.FeaturedReviewsData;
import store.panda.client.data.remote.response.FileUploadResponse;
import store.panda.client.data.remote.response.BoolFilterResponse;
import store.panda.client.data.remote.response.PaymentLinkInfo;
import store.panda.client.data.remote.response.OrderDetailsResponse;
import store.panda.client.data.remote.params.PhoneVerificationParams;
import store.panda.client.data.remote.params.PushPostParams;
import store.panda.client.data.remote.params.RefundPostParams;
import store.panda.client.data.remote.params.DeviceIds;
import store.panda.client.data.remote.request.Address;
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
 * Retrofit service. Relative paths resolve against the client's base URL. Many methods share a
 * short name and differ only in parameter types, so a new overload needs a distinct parameter
 * list. A different return type alone does not compile.
 */
public interface PandaApi {

    /**
     * Unlike the rest, these two return a plain Retrofit Call, which the caller must execute or
     * enqueue itself.
     */
    @POST("v2/utils/convertUrlByCategory")
    Call<ApiResponse<CategoryHolder>> a(@Body UrlPathRequest request);

    @POST("v2/utils/convertUrlByShop")
    Call<ApiResponse<ShopPayload>> b(@Body UrlPathRequest request);

    @POST("v2/user/loginByEmail")
    e.e_2<ApiResponse<UserToken>> a(@Body RegistrationRequest registrationRequest);

    @POST("v2/user/temp")
    e.e_2<ApiResponse<UserToken>> a(@Body DeviceIds ids);

    @POST("v2/user/registerPushToken")
    e.e_2<ApiResponse<EmptyCheckResult>> a(@Body PushPostParams params);

    /**
     * The same path serves GET here and DELETE in e(). Only the HTTP method tells them apart.
     */
    @GET("v2/user/")
    e.e_2<ApiResponse<UserToken>> d();

    @POST("v2/user/loginByPhone")
    e.e_2<ApiResponse<UserToken>> a(@Body AddressVerifyRequest verifyCodeRequest);

    @DELETE("v2/user/")
    e.e_2<ApiResponse<UserToken>> e();

    @PATCH("v2/user/changePhone")
    e.e_2<ApiResponse<EmptyAck>> a(@Body PhoneVerificationParams params);

    @GET("v2/main/")
    e.e_2<ApiResponse<CategoryList>> a();

    @GET("v2/categories/brands")
    e.e_2<ApiResponse<CategoryList>> b();

    /**
     * Retrofit sends the boolean as the text "true" or "false".
     */
    @GET("v3/catalog/")
    e.e_2<ApiResponse<CatalogResponse>> a(@Query("categoryId") String category, @Query("forPoints") boolean forPoints);

    @GET("v3/products/{id}")
    e.e_2<ApiResponse<ProductWrapper>> a(@Path("id") String productId, @Query("currency") String currency);

    @GET("v3/products/{id}")
    e.e_2<ApiResponse<ProductWrapper>> a(@Path("id") String productId, @Query("promoId") String promoId, @Query("currency") String currency);

    @GET("v2/products/{id}/sizes")
    e.e_2<ApiResponse<SizeList>> a(@Path("id") String productId);

    @GET("v2/products/{id}/similar")
    e.e_2<ApiResponse<SimilarProductList>> a(@Path("id") String productId, @Query("currency") String currency, @Query("imageWidth") int imageWidth);

    @GET("v2/productsV3/")
    e.e_2<ApiResponse<ProductList>> b(@QueryMap(encoded = true) Map<String, String> params);

    @GET("v2/filtersV2/")
    e.e_2<ApiResponse<FiltersResponse>> c(@QueryMap(encoded = true) Map<String, String> params);

    @GET("v2/products/adverts/")
    e.e_2<ApiResponse<BoolFilterResponse>> a(@QueryMap(encoded = true) Map<String, String> params);

    @GET("v2/search/dashboard")
    e.e_2<ApiResponse<SearchSuggestions>> a(@Query("imageWidth") int imageWidth);

    @POST("v2/user/registrationByPhone")
    @Multipart
    e.e_2<ApiResponse<UserToken>> a(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> map);

    @POST("v2/user/")
    @Multipart
    e.e_2<ApiResponse<UserToken>> b(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> map);

    @POST("v2/utils/uploadImage")
    @Multipart
    e.e_2<ApiResponse<FileUploadResponse>> a(@Part MultipartBody.Part file);

    @GET("v2/user/counters")
    e.e_2<ApiResponse<CountersHolder>> f();

    @POST("v2/user/registration/verifyLoginExisting")
    e.e_2<ApiResponse<EmptyAck>> a(@Body PhoneRequest phoneRequest);

    @POST("v2/user/recovery")
    e.e_2<ApiResponse<ActionResult>> a(@Body EmailRequest emailRequest);

    @GET("v2/user/deliveryProfiles")
    e.e_2<ApiResponse<AddressList>> i();

    @POST("v2/user/deliveryProfiles")
    e.e_2<ApiResponse<ProfileResponse>> a(@Body Address address);

    @PATCH("v2/user/deliveryProfiles")
    e.e_2<ApiResponse<ProfileResponse>> b(@Body Address address);

    @HTTP(method = "DELETE", path = "v2/user/deliveryProfiles", hasBody = true)
    e.e_2<ApiResponse<AddressList>> a(@Body FavoriteIdsRequest idsRequest);

    /**
     * Retrofit percent-encodes these query values itself. Compare b(String, String) for hints,
     * which expects the query already encoded.
     */
    @GET("v2/deliveryAddress/search")
    e.e_2<ApiResponse<AddressList>> d(@Query("query") String query, @Query("type") String type);

    @GET("v2/order/discussion/{orderId}")
    e.e_2<ApiResponse<DiscussionHolder>> n(@Path("orderId") String orderId);

    @GET("v2/order/discussion")
    e.e_2<ApiResponse<DiscussionPage>> j(@QueryMap(encoded = true) Map<String, String> options);

    @POST("v2/order/discussion/{orderId}")
    e.e_2<ApiResponse<EmptyPayload>> a(@Path("orderId") String orderId, @Body ReviewRequest reviewRequest);

    @GET("v2/products/search/splitNumber")
    e.e_2<ApiResponse<SplitValue>> c();

    @POST("v2/user/promocode")
    e.e_2<ApiResponse<UserMessageResponse>> a(@Body PromocodeRequest promocodeRequest);

    @GET("v2/user/creditCards")
    e.e_2<ApiResponse<CreditCardList>> j();

    /**
     * A POST with no body. The server creates the card entry from the session alone.
     */
    @POST("v2/user/creditCards")
    e.e_2<ApiResponse<AddCardResponse>> k();

    @HTTP(method = "DELETE", path = "v2/user/creditCards", hasBody = true)
    e.e_2<ApiResponse<CreditCardList>> a(@Body RemoveIdsRequest idsRequest);

    /**
     * Takes the same TrackingParams type as the POST in a(TrackingParams). DELETE removes the
     * favourite and POST adds it.
     */
    @HTTP(method = "DELETE", path = "v2/favourite/", hasBody = true)
    e.e_2<ApiResponse<EmptyAck>> b(@Body store.panda.client.data.remote.request.TrackingParams trackingParams);

    @GET("v2/cart/")
    e.e_2<ApiResponse<CartHolder>> l();

    @POST("v2/favourite/")
    e.e_2<ApiResponse<EmptyAck>> a(@Body store.panda.client.data.remote.request.TrackingParams trackingParams);

    @PATCH("v2/cart/")
    e.e_2<ApiResponse<CartHolder>> a(@Body ChangeCartParams changeCartParams);

    @HTTP(method = "DELETE", path = "v2/cart/productsV2", hasBody = true)
    e.e_2<ApiResponse<CartHolder>> a(@Body ProductsIdsRequest idsRequest);

    @POST("v2/order/")
    e.e_2<ApiResponse<PaymentLinkInfo>> a(@Body PaymentRequest paymentRequest);

    @POST("v2/order/refund")
    e.e_2<ApiResponse<EmptyAck>> a(@Body RefundPostParams params);

    /**
     * The path placeholder is purchaseId, fed from the orderId argument.
     */
    @POST("v2/orders/{purchaseId}/changeAddress")
    e.e_2<ApiResponse<EmptyAck>> a(@Path("purchaseId") String orderId, @Body ChangeAddressPostParams changeAddressPostParams);

    @POST("v2/orders/changeAddress")
    e.e_2<ApiResponse<ActionResult>> a(@Body DeliveryProfileRequest changeAddress);

    @GET("v2/orders/{orderId}")
    e.e_2<ApiResponse<OrderDetailsResponse>> g(@Path("orderId") String orderId);

    @PATCH("v2/orders/{orderId}/delivered")
    e.e_2<ApiResponse<OrderDetailsResponse>> h(@Path("orderId") String orderId);

    /**
     * The same endpoint as k(). The two differ only in the model the response is parsed into, so
     * pick by what the caller needs.
     */
    @PATCH("v2/orders/{orderId}/prolongateProtection")
    e.e_2<ApiResponse<OrderResponse>> j(@Path("orderId") String orderId);

    @PATCH("v2/orders/{orderId}/prolongateProtection")
    e.e_2<ApiResponse<OrderDetailsResponse>> k(@Path("orderId") String orderId);

    @GET("v2/orders/{orderId}/track")
    e.e_2<ApiResponse<ShipmentTracking>> i(@Path("orderId")String orderId);

    @GET("v2/orders/")
    e.e_2<ApiResponse<PurchasePage>> g(@QueryMap(encoded = true) Map<String, String> options);

    @GET("v2/reviews/{productId}")
    e.e_2<ApiResponse<ReviewPage>> a(@Path("productId") String productId, @QueryMap(encoded = true) Map<String, String> queryParams);

    @GET("v2/reviews/filters/")
    e.e_2<ApiResponse<ReviewFiltersResponse>> g();

    @GET("v2/reviews/myV2")
    e.e_2<ApiResponse<ReviewList>> d(@QueryMap(encoded = true) Map<String, String> queryParams);

    @GET("v2/reviews/{productId}/featured")
    e.e_2<ApiResponse<FeaturedReviewsData>> b(@Path("productId") String productId);

    @POST("v2/reviews/{reviewId}/edit")
    e.e_2<ApiResponse<ReviewHolder>> b(@Path("reviewId") String reviewId, @Body ReviewSubmitRequest reviewSubmitRequest);

    @POST("v2/reviews/{productId}")
    e.e_2<ApiResponse<ReviewHolder>> a(@Path("productId") String productId, @Body ReviewSubmitRequest reviewSubmitRequest);

    @GET("v2/reviews/shop/{shopId}")
    e.e_2<ApiResponse<ReviewPage>> b(@Path("shopId") String shopId, @QueryMap(encoded = true) Map<String, String> queryParams);

    /**
     * Here reviewId goes in the query string, whereas report and like put it in the path.
     */
    @DELETE("v2/reviews/my")
    e.e_2<ApiResponse<EmptyAck>> c(@Query("reviewId") String reviewId);

    /**
     * A POST without a body. The reason travels as a query parameter.
     */
    @POST("v2/reviews/{reviewId}/report")
    e.e_2<ApiResponse<ReviewHolder>> c(@Path("reviewId") String reviewId, @Query("reason") String reason);

    @POST("v2/reviews/{reviewId}/like")
    e.e_2<ApiResponse<ReviewHolder>> d(@Path("reviewId") String reviewId);

    @GET("v3/favourite/products")
    e.e_2<ApiResponse<ProductList>> f(@QueryMap(encoded = true) Map<String, String> options);

    @GET("v2/bonus/products")
    e.e_2<ApiResponse<ProductList>> h(@QueryMap(encoded = true) Map<String, String> options);

    @GET("v2/shop/{shopId}")
    e.e_2<ApiResponse<ShopHolder>> f(@Path("shopId") String shopId);

    @GET("v2/bonus/history")
    e.e_2<ApiResponse<BonusHistoryResponse>> i(@QueryMap(encoded = true) Map<String, String> options);

    @GET("v2/bonus/needToShowReviewsDialog")
    e.e_2<ApiResponse<ReviewInMainResponse>> n();

    @GET("v2/bonus/info")
    e.e_2<ApiResponse<BonusInfoResponse>> o();

    /**
     * An absolute URL overrides the base URL. The response is wrapped in ResultEnvelope, not
     * ApiResponse.
     */
    @POST("http://push-notifications.example/push/send")
    e.e_2<ResultEnvelope<Object>> e(@Query("message") String message, @Query("pushToken") String pushToken);

    @GET("v2/favourite/shops")
    e.e_2<ApiResponse<ShopPage>> e(@QueryMap(encoded = true) Map<String, String> options);

    @GET ("v2/user/achievements/")
    e.e_2<ApiResponse<Achievements>> h();

    /**
     * Raw ApiResponse: the payload type is not declared, so any payload arrives untyped.
     */
    @POST("v2/user/achievements/{badgeKey}")
    e.e_2<ApiResponse>  e(@Path("badgeKey") String badgeKey);

    @POST("v2/user/share")
    e.e_2<ApiResponse<UserMessageResponse>> a(@Body SocialNetworkRequest request);

    @POST("v2/user/socialGroupInvite")
    e.e_2<ApiResponse<UserMessageResponse>> b(@Body SocialNetworkRequest request);

    /**
     * encoded = true sends the query text verbatim, so the caller must percent-encode it.
     */
    @GET("v2/search/hints")
    e.e_2<ApiResponse<HintList>> b(@Query(value = "query", encoded = true) String query, @Query("type") String type);

    @POST("v2/user/discount")
    e.e_2<ApiResponse<UserDiscountResponse>> a(@Body UserDiscountParams params);

    @POST("v2/analytics/")
    e.e_2<ApiResponse<EmptyAck>> a(@Body AnalyticsRequest request);

    @POST("v2/user/loginBySocialNetwork")
    e.e_2<ApiResponse<UserToken>> a(@Body SocialAuthParams params);

    @GET("v2/promos/")
    e.e_2<ApiResponse<PromoBannersWrapper>> m();

    @GET("v2/info/help/")
    e.e_2<ApiResponse<HelpResponse>> q();

    @GET("v2/info/statuses/")
    e.e_2<ApiResponse<HelpResponse>> r();

    @GET("v2/info/{infoPageId}/")
    e.e_2<ApiResponse<HelpResponse>> l(@Path("infoPageId") String info);

    @GET("v2/info/help/{id}")
    e.e_2<ApiResponse<HelpResponse>> b(@Path("id")int id);

    /**
     * A boxed Boolean: passing null leaves the parameter out of the request.
     */
    @POST("v2/info/feedback/{pageId}")
    e.e_2<ApiResponse<HelpResponse>> a(@Path("pageId")String id, @Query("usefull")Boolean b);

    @GET("v2/info/help/search/")
    e.e_2<ApiResponse<HelpSearchResponse>> m(@Query("query")String query);

    @GET("v2/user/counters/ordersWithAvailableProtectionProlongation")
    e.e_2<ApiResponse<ItemCount>> p();

    /**
     * The trailing slash is part of the path as requested.
     */
    @GET("v2/utils/countries/")
    e.e_2<ApiResponse<CountryList>> s();
}
