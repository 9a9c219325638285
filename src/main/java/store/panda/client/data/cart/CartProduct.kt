/*
 * Holds one product variant in a shopping cart and passes it between Android components as a
 * Parcel. Gson maps the JSON key "singleItemprice" onto singleItemPrice. The private Parcel
 * constructor reads fields back in exactly the order writeToParcel writes them, so the two must
 * always change together. Each nullable value travels as a 1/0 presence flag followed by its
 * value, and lists travel as a count followed by their elements. initSince can change after
 * construction through initializeSinceTime and is carried through the parcel as its last value.
 */
package store.panda.client.data.cart

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import store.panda.client.data.model.ExpiredDiscount
import store.panda.client.data.model.Price
import store.panda.client.data.model.ProductParameter
import store.panda.client.data.model.Review
import store.panda.client.data.model.WarehouseStock as Inventory

class CartProduct(
    val productVariantId: String,
    val productId: String,
    val title: String,
    @SerializedName("singleItemprice")
    val singleItemPrice: Price,
    val amount: Int,
    private val availableAmount: Int?,
    val totalPrice: Price,
    val parameters: List<ProductParameter>?,
    val image: String,
    val promoId: String?,
    val review: Review?,
    private var productForPoints: Boolean?,
    val selected: Boolean,
    val inventories: List<Inventory>,
    val currentDeliveryInfoId: String,
    val warehouseId: String,
    val discount: Int?,
    val startingTotalPrice: Price?,
    val expiredDiscount: ExpiredDiscount?,
    initSince: Long = 0
) : Parcelable, CardListItem {
    /**
     * Seconds since the epoch, defaulting to 0; outside code can read it but only this class can
     * set it.
     */
    var initSince: Long = initSince
        private set

    /**
     * A missing productForPoints flag is treated as false.
     */
    val isProductForPoints
        get() = productForPoints ?: false

    /**
     * Joins the variant id with the price's currency, so one variant priced in two currencies
     * gives two ids, e.g. "v1" with currency "USD" gives "v1USD".
     */
    override val id
        get() = "${productVariantId}${singleItemPrice.currency}"

    /**
     * Each read must mirror writeToParcel step for step; one missing or extra read shifts every
     * later field.
     */
    private constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        Price.CREATOR.createFromParcel(source),
        source.readInt(),
        if (source.readInt() == 0) null else source.readInt(),
        Price.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else {
            // size followed by that many parcelables
            var count = source.readInt()
            // The count was written just before the elements, so the list's capacity is known in
            // advance.
            val list = ArrayList<ProductParameter>(count)
            while (count != 0) {
                // Uses this class's class loader to resolve the class name that writeParcelable
                // stored ahead of each element.
                list.add(source.readParcelable(CartProduct::class.java.classLoader))
                count--
            }
            list
        },
        source.readString(),
        source.readString(),
        if (source.readInt() == 0) null else Review.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else source.readInt() != 0,
        source.readInt() != 0,
        kotlin.run {
            // inventories is never null, so no presence flag comes before its count.
            var count = source.readInt()
            val list = ArrayList<Inventory>(count)
            while (count != 0) {
                list.add(source.readParcelable(CartProduct::class.java.classLoader))
                count--
            }
            list
        },
        source.readString(),
        source.readString(),
        if (source.readInt() == 0) null else source.readInt(),
        if (source.readInt() == 0) null else Price.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else ExpiredDiscount.CREATOR.createFromParcel(source),
        source.readLong()
    )

    /**
     * A null availableAmount is reported as 0.
     */
    fun getAvailableAmount(): Int = availableAmount ?: 0

    fun initializeSinceTime() {
        // Truncates milliseconds to whole seconds, e.g. 12,345 ms becomes 12.
        initSince = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productVariantId)
        dest.writeString(productId)
        dest.writeString(title)
        // Price is written inline, with no class-name header, so the reader must call
        // Price.CREATOR directly rather than readParcelable.
        singleItemPrice.writeToParcel(dest, 0)
        dest.writeInt(amount)
        if (availableAmount != null) {
            dest.writeInt(1)
            dest.writeInt(availableAmount)
        } else {
            dest.writeInt(0)
        }
        totalPrice.writeToParcel(dest, 0)
        if (parameters != null) {
            dest.writeInt(1)
            // An empty list writes 1 then 0 and reads back as an empty list, not as null.
            dest.writeInt(parameters.size)
            for (parameter in parameters) {
                dest.writeParcelable(parameter, flags)
            }
        } else {
            dest.writeInt(0)
        }
        dest.writeString(image)
        // Parcel.writeString accepts null and readString returns it, so nullable strings need no
        // presence flag.
        dest.writeString(promoId)
        if (review != null) {
            dest.writeInt(1)
            review.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (productForPoints != null) {
            dest.writeInt(1)
            // The !! re-reads the var after the null check, since Kotlin won't smart-cast a
            // mutable property; null, false and true become 0, then 1,0, then 1,1.
            dest.writeInt(if (productForPoints!!) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(if (selected) 1 else 0)
        dest.writeInt(inventories.size)
        for (inventory in inventories) {
            dest.writeParcelable(inventory, flags)
        }
        dest.writeString(currentDeliveryInfoId)
        dest.writeString(warehouseId)
        if (discount != null) {
            dest.writeInt(1)
            dest.writeInt(discount)
        } else {
            dest.writeInt(0)
        }
        if (startingTotalPrice != null) {
            dest.writeInt(1)
            startingTotalPrice.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (expiredDiscount != null) {
            dest.writeInt(1)
            expiredDiscount.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        // Written last so that a time stamped by initializeSinceTime survives the round trip.
        dest.writeLong(initSince)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartProduct> = object : Parcelable.Creator<CartProduct> {
            override fun createFromParcel(source: Parcel): CartProduct = CartProduct(source)
            override fun newArray(size: Int): Array<CartProduct?> = arrayOfNulls(size)
        }
    }
}
