/*
 * Models the notification history as two parallel hierarchies: one content class per kind of
 * target, and one Notification subclass per kind that fixes the type parameter to that content
 * class. Because T is declared out, a ProductNotification is also a Notification<out
 * NotificationContent>, which is the element type NotificationHistory keeps. One list can
 * therefore hold every kind, while code that knows the subclass reads content that is already
 * typed. Message, screen, time, image and viewed flag are the same for every kind and sit in the
 * base.
 */
package store.panda.client.data.cart

import java.util.Date

/**
 * What a notification points at. Each kind of notification carries its own content.
 */
open class NotificationContent

/**
 * Holds only an id, the same shape as ShopContent, so the class rather than the fields tells these
 * two targets apart.
 */
class ProductContent(val id: String) : NotificationContent()

class ShopContent(val id: String) : NotificationContent()

/**
 * statusIcon may be null, so code that shows an order notification has to handle a missing icon.
 */
class OrderContent(val id: String, val statusIcon: String?) : NotificationContent()

/**
 * Here icon is nullable but title is not, so a category notification always carries text to show.
 */
class CategoryContent(val id: String, val icon: String?, val title: String) : NotificationContent()

/**
 * Both fields are nullable, so a promo notification can arrive with neither a promo id nor a
 * screen title.
 */
class PromoContent(val promoId: String?, val screenTitle: String?) : NotificationContent()

class PromocodeContent(val promocode: String) : NotificationContent()

/**
 * One entry of the notification history. The server's targetScreen picks the subclass.
 */
abstract class Notification<out T : NotificationContent>(
        val content: T,
        val message: String,
        val targetScreen: String,
        val createdAt: Date,
        val image: String?,
        val isViewed: Boolean
)

/**
 * Each of these constructors takes the matching content class, so a mismatched pair, such as a
 * ShopContent in a ProductNotification, is rejected at compile time.
 */
class ProductNotification(content: ProductContent, message: String, targetScreen: String, createdAt: Date, image: String?, isViewed: Boolean) :
        Notification<ProductContent>(content, message, targetScreen, createdAt, image, isViewed)

class ShopNotification(content: ShopContent, message: String, targetScreen: String, createdAt: Date, image: String?, isViewed: Boolean) :
        Notification<ShopContent>(content, message, targetScreen, createdAt, image, isViewed)

class OrderNotification(content: OrderContent, message: String, targetScreen: String, createdAt: Date, image: String?, isViewed: Boolean) :
        Notification<OrderContent>(content, message, targetScreen, createdAt, image, isViewed)

class CategoryNotification(content: CategoryContent, message: String, targetScreen: String, createdAt: Date, image: String?, isViewed: Boolean) :
        Notification<CategoryContent>(content, message, targetScreen, createdAt, image, isViewed)

class PromoNotification(content: PromoContent, message: String, targetScreen: String, createdAt: Date, image: String?, isViewed: Boolean) :
        Notification<PromoContent>(content, message, targetScreen, createdAt, image, isViewed)

class PromocodeNotification(content: PromocodeContent, message: String, targetScreen: String, createdAt: Date, image: String?, isViewed: Boolean) :
        Notification<PromocodeContent>(content, message, targetScreen, createdAt, image, isViewed)

/**
 * Opens the main screen; it needs no content of its own.
 */
class MainNotification(content: NotificationContent, message: String, targetScreen: String, createdAt: Date, image: String?, isViewed: Boolean) :
        Notification<NotificationContent>(content, message, targetScreen, createdAt, image, isViewed)

/**
 * Opens the favourites; it needs no content of its own.
 */
class FavoriteNotification(content: NotificationContent, message: String, targetScreen: String, createdAt: Date, image: String?, isViewed: Boolean) :
        Notification<NotificationContent>(content, message, targetScreen, createdAt, image, isViewed)

/**
 * A notification of a kind this app does not know; it is not shown.
 */
class HiddenNotification(content: NotificationContent, message: String, targetScreen: String, createdAt: Date, image: String?, isViewed: Boolean) :
        Notification<NotificationContent>(content, message, targetScreen, createdAt, image, isViewed)
