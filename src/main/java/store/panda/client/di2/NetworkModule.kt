/*
 * Builds the networking stack as singletons: a Gson set up for polymorphic insertion payloads, an
 * OkHttpClient that adds headers to each request, and a Retrofit PandaApi built on both.
 * provideApiService takes the client and Gson from the graph. Both it and provideOkHttpClient
 * derive the base URL from the same stored endpoint key, so they agree as long as that preference
 * does not change while the graph is built. Creating the client also stores the URL in
 * ImageUrlUtils as a global side effect.
 */
package store.panda.client.di2

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ihsanbal.logging.Level
import com.ihsanbal.logging.LoggingInterceptor
import com.readystatesoftware.chuck.ChuckInterceptor
import dagger.Module
import dagger.Provides
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import store.panda.client.BuildConfig
import store.panda.client.data.local.PreferenceStorage
import store.panda.client.data.model.DiscountInfoList
import store.panda.client.data.model.DiscountProductsBannerList
import store.panda.client.data.model.DiscountsResponse
import store.panda.client.data.model.DefaultInsertion
import store.panda.client.data.model.FastDeliveryProductsList
import store.panda.client.data.model.Insertion
import store.panda.client.data.model.LandingDataList
import store.panda.client.data.model.OrderResponse
import store.panda.client.data.model.PaymentResponse
import store.panda.client.data.model.ProductReviewResponse
import store.panda.client.data.model.ProductsBlockHolder
import store.panda.client.data.model.ProductsOfADayResponse
import store.panda.client.data.model.ProductsOfAnHourResponse
import store.panda.client.data.model.PurchaseEntryList
import store.panda.client.data.model.ReviewsResponse
import store.panda.client.data.model.BestOffersBlock
import store.panda.client.data.model.TargetParametersResponse
import store.panda.client.data.model.TopShopsResponse
import store.panda.client.data.remote.ApiCredentials
import store.panda.client.data.remote.PandaApi
import store.panda.client.data.remote.SubtypeAdapterFactory
import store.panda.client.data.remote.UnauthorizedInterceptor
import store.panda.client.data.remote.UnsafeOkHttpFactory
import store.panda.client.domain.usecase.CountryProvider
import store.panda.client.domain.usecase.LongHolder
import store.panda.client.presentation.util.ApiConfig
import store.panda.client.presentation.util.ImageUrlUtils
import store.panda.client.presentation.util.RemoteTypeAdapters
import timber.log.Timber

@Module
class NetworkModule {

    /**
     * Reads the token and the split override on every call rather than caching them, so a changed
     * stored value applies to the next request without rebuilding the client.
     */
    class AuthInterceptor constructor(private val preferencesHelper: PreferenceStorage, private val overriddenSplitProvider: LongHolder, private val localeProvider: CountryProvider) : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()

            val token = preferencesHelper.getToken()
            val overriddenSplit = overriddenSplitProvider.value

            val requestBuilder = originalRequest.newBuilder()

            // Logs only whether a token exists, masking it as ***. With an empty token it logs an
            // empty string.
            Timber.tag("OkHttp").d("Auth-Token: %s", if (TextUtils.isEmpty(token)) "" else "***")

            // Without a token, Content-Type, Auth-Token and splitOverride are all skipped, and
            // only Locale and os are added below. header() replaces existing values, and method()
            // reapplies the original method and body unchanged.
            if (!TextUtils.isEmpty(token)) {
                requestBuilder
                        .header("Content-Type", "application/json")
                        .header("Auth-Token", token)
                        .method(originalRequest.method(), originalRequest.body())

                // Only positive overrides are sent, so 0 or a negative value means none; a value
                // of 5 adds splitOverride: 5.
                if (overriddenSplit > 0) {
                    requestBuilder.addHeader("splitOverride", overriddenSplit.toString())
                }
            }
            // addHeader appends rather than replaces, so a request that already carries Locale or
            // os ends up with two values.
            requestBuilder.addHeader("Locale", localeProvider.getCountryCode())
            requestBuilder.addHeader("os", "android")

            return chain.proceed(requestBuilder.build())
        }

    }

    @Singleton
    @Provides
    fun provideApiService(
            preferencesHelper: PreferenceStorage,
            gson: Gson,
            client: OkHttpClient): PandaApi {
        // Uses the same endpoint lookup as provideOkHttpClient, so the Retrofit base URL matches
        // the URL passed to ImageUrlUtils.
        val apiUrl = ApiConfig.getApiUrl(preferencesHelper.getKeyEndpoint())
        val retrofit = Retrofit.Builder()
                .client(client)
                .baseUrl(apiUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()

        return retrofit.create(PandaApi::class.java)
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(context: Context, preferencesHelper: PreferenceStorage, overriddenSplitProvider: LongHolder, localeProvider: CountryProvider, unsafeOkHttpClient: UnsafeOkHttpFactory): OkHttpClient {
        val builder: OkHttpClient.Builder

        val type: String = BuildConfig.BUILD_TYPE
        // Debug and internal builds start from the factory's builder and fall back to a plain
        // builder when it returns null. They also get the body-level logging interceptor.
        if (type == "debug" || type == "internal") {
            builder = unsafeOkHttpClient.createUnsafeClientBuilder() ?: OkHttpClient.Builder()
            builder.addInterceptor(LoggingInterceptor.Builder().loggable(false)
                    .setLevel(Level.BODY)
                    .request("OkHttp Request")
                    .response("OkHttp Response")
                    .build())
        } else {
            builder = OkHttpClient.Builder()
        }

        // Connect, read and write timeouts are each 20000 ms, which is 20 seconds.
        builder.connectTimeout(20000, TimeUnit.MILLISECONDS)
        builder.readTimeout(20000, TimeUnit.MILLISECONDS)
        builder.writeTimeout(20000, TimeUnit.MILLISECONDS)
        // Application interceptors run in the order they are added. The logging interceptor
        // therefore sees each request before AuthInterceptor adds its headers, while
        // UnauthorizedInterceptor and ChuckInterceptor see the request with those headers.
        builder.addInterceptor(AuthInterceptor(preferencesHelper, overriddenSplitProvider, localeProvider))
        builder.addInterceptor(UnauthorizedInterceptor(context))
        builder.addInterceptor(ChuckInterceptor(context))

        val apiUrl = ApiConfig.getApiUrl(preferencesHelper.getKeyEndpoint())

        // The staging server needs credentials, only in debug and internal builds
        if (apiUrl.contains("http://staging-api.example/") && (BuildConfig.BUILD_TYPE == "debug" || BuildConfig.BUILD_TYPE == "internal")) {
            // Added last, so it runs after all the other application interceptors, and only when
            // both the URL check and the build type check pass.
            builder.addInterceptor(ApiCredentials("<username>", "<password>"))
        }

        // Because the client is a singleton, this runs once per graph and records whichever
        // endpoint was stored at that moment.
        ImageUrlUtils.setBaseUrl(apiUrl)
        return builder.build()
    }

    /**
     * The date pattern ends in Z letters, which SimpleDateFormat reads as a numeric zone offset.
     * SubtypeAdapterFactory is given Insertion as the base type, DefaultInsertion and the JSON
     * field type, and each registerSubtype maps one type value to a class. GsonBuilder consults
     * later-registered factories first, so insertionTypeAdapterFactory takes precedence where both
     * handle a type.
     */
    @Provides
    @Singleton
    fun provideGson(): Gson =
            GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
                    .registerTypeAdapterFactory(
                            SubtypeAdapterFactory
                                    .of(Insertion::class.java, DefaultInsertion::class.java, "type")
                                    .registerSubtype(DiscountsResponse::class.java, "product")
                                    .registerSubtype(PurchaseEntryList::class.java, "banner")
                                    .registerSubtype(PaymentResponse::class.java, "advert_banner_manual")
                                    .registerSubtype(OrderResponse::class.java, "advert_banner_auto")
                                    .registerSubtype(DiscountProductsBannerList::class.java, "discount_products_banner")
                                    .registerSubtype(DiscountInfoList::class.java, "discount_info")
                                    .registerSubtype(ProductsOfADayResponse::class.java, "product_of_a_day")
                                    .registerSubtype(ProductsOfAnHourResponse::class.java, "product_of_an_hour")
                                    .registerSubtype(TargetParametersResponse::class.java, "best_products_for_points")
                                    .registerSubtype(TopShopsResponse::class.java, "best_shops")
                                    .registerSubtype(FastDeliveryProductsList::class.java, "fast_delivery")
                                    .registerSubtype(ReviewsResponse::class.java, "best_brands")
                                    .registerSubtype(ProductsBlockHolder::class.java, "brand")
                                    .registerSubtype(ProductReviewResponse::class.java, "review")
                                    .registerSubtype(BestOffersBlock::class.java, "best_offers")
                                    .registerSubtype(LandingDataList::class.java, "landing")
                    )
                    .registerTypeAdapterFactory(RemoteTypeAdapters().insertionTypeAdapterFactory)
                    .create()
}
