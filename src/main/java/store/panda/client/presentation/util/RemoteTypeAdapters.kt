/*
 * Builds two polymorphic JSON adapter factories, each of which picks a concrete class by reading a
 * discriminator field in the payload. The first reads an insertion's "type" string and passes
 * DefaultInsertion to of alongside the base type. The second reads a notification's "targetScreen"
 * string and passes HiddenNotification to of in the same way. Both are public properties built
 * when an instance is constructed, ready to be registered on whatever JSON reader needs them.
 */
package store.panda.client.presentation.util

import store.panda.client.data.model.OrderResponse as AdvertBannerAutoInsertion
import store.panda.client.data.model.PaymentResponse as AdvertBannerManualInsertion
import store.panda.client.data.model.PurchaseEntryList as BannerInsertion
import store.panda.client.data.model.ReviewsResponse as BestBrandsInsertion
import store.panda.client.data.model.BestOffersBlock as BestOffersInsertion
import store.panda.client.data.model.TargetParametersResponse as BestProductsForPointsInsertion
import store.panda.client.data.model.TopShopsResponse as BestShopsInsertion
import store.panda.client.data.model.ProductsBlockHolder as BrandInsertion
import store.panda.client.data.cart.CategoryNotification
import store.panda.client.data.model.DefaultInsertion
import store.panda.client.data.model.DiscountInfoList as DiscountInfoInsertion
import store.panda.client.data.model.DiscountProductsBannerList as DiscountProductsBannerInsertion
import store.panda.client.data.model.FastDeliveryProductsList as FastDeliveryInsertion
import store.panda.client.data.cart.FavoriteNotification
import store.panda.client.data.cart.HiddenNotification
import store.panda.client.data.model.Insertion as InsertionContent
import store.panda.client.data.model.LandingDataList as LandingInsertion
import store.panda.client.data.cart.MainNotification
import store.panda.client.data.cart.Notification
import store.panda.client.data.cart.OrderNotification
import store.panda.client.data.model.DiscountsResponse as ProductInsertion
import store.panda.client.data.cart.ProductNotification
import store.panda.client.data.model.ProductsOfADayResponse as ProductOfADayInsertion
import store.panda.client.data.model.ProductsOfAnHourResponse as ProductOfAnHourInsertion
import store.panda.client.data.cart.PromoNotification
import store.panda.client.data.cart.PromocodeNotification
import store.panda.client.data.model.ProductReviewResponse as ReviewInsertion
import store.panda.client.data.cart.ShopNotification
import store.panda.client.data.remote.SubtypeAdapterFactory as RuntimeTypeAdapterFactory

/**
 * Holds no state beyond the two factories, which are built once for each instance.
 */
class RemoteTypeAdapters() {

    /**
     * Reads InsertionContent values by their "type" field: for example, "product" selects
     * ProductInsertion and "best_shops" selects BestShopsInsertion. Each label is the literal
     * string expected in that field. The "product" label also appears in the other factory, which
     * does not clash, because that factory uses a different base type and a different field.
     */
    val bannerTypeAdapterFactory = RuntimeTypeAdapterFactory
            .of(InsertionContent::class.java, DefaultInsertion::class.java, "type")
            .registerSubtype(ProductInsertion::class.java, "product")
            .registerSubtype(BannerInsertion::class.java, "banner")
            .registerSubtype(AdvertBannerManualInsertion::class.java, "advert_banner_manual")
            .registerSubtype(AdvertBannerAutoInsertion::class.java, "advert_banner_auto")
            .registerSubtype(DiscountProductsBannerInsertion::class.java, "discount_products_banner")
            .registerSubtype(DiscountInfoInsertion::class.java, "discount_info")
            .registerSubtype(ProductOfADayInsertion::class.java, "product_of_a_day")
            .registerSubtype(ProductOfAnHourInsertion::class.java, "product_of_an_hour")
            .registerSubtype(BestProductsForPointsInsertion::class.java, "best_products_for_points")
            .registerSubtype(BestShopsInsertion::class.java, "best_shops")
            .registerSubtype(FastDeliveryInsertion::class.java, "fast_delivery")
            .registerSubtype(BestBrandsInsertion::class.java, "best_brands")
            .registerSubtype(BrandInsertion::class.java, "brand")
            .registerSubtype(ReviewInsertion::class.java, "review")
            .registerSubtype(BestOffersInsertion::class.java, "best_offers")
            .registerSubtype(LandingInsertion::class.java, "landing")

    /**
     * Reads Notification values by their "targetScreen" field. The labels order, product, shop,
     * category, promocode, main and favorite each map to their own class. All nine labels that
     * start with "insertion" are registered to PromoNotification, so each of those screens
     * produces the same notification class.
     */
    val insertionTypeAdapterFactory = RuntimeTypeAdapterFactory
            .of(Notification::class.java, HiddenNotification::class.java, "targetScreen")
            .registerSubtype(OrderNotification::class.java, "order")
            .registerSubtype(ProductNotification::class.java, "product")
            .registerSubtype(ShopNotification::class.java, "shop")
            .registerSubtype(CategoryNotification::class.java, "category")
            .registerSubtype(PromocodeNotification::class.java, "promocode")
            .registerSubtype(MainNotification::class.java, "main")
            .registerSubtype(FavoriteNotification::class.java, "favorite")
            .registerSubtype(PromoNotification::class.java, "insertionProductOfAnHour")
            .registerSubtype(PromoNotification::class.java, "insertionProductOfADay")
            .registerSubtype(PromoNotification::class.java, "insertionTopProductsForPoints")
            .registerSubtype(PromoNotification::class.java, "insertionFastDelivery")
            .registerSubtype(PromoNotification::class.java, "insertionBestOffers")
            .registerSubtype(PromoNotification::class.java, "insertionBanner")
            .registerSubtype(PromoNotification::class.java, "insertionAdvertBannerManual")
            .registerSubtype(PromoNotification::class.java, "insertionAdvertBannerAuto")
            .registerSubtype(PromoNotification::class.java, "insertionDiscountProductsBanner")

}
