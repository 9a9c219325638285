/*
 * Groups one shop with its cart products and passes both as a Parcel. The shop goes through
 * writeParcelable, followed by a product count and each CartProduct written inline. The private
 * constructor reads them back in that order.
 */
package store.panda.client.data.cart

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import store.panda.client.data.model.Shop

class ShopProducts(
    val shop: Shop,
    val products: List<CartProduct>
) : Parcelable {

    private constructor(source: Parcel) : this(
        source.readParcelable<Shop>(ShopProducts::class.java.classLoader),
        kotlin.run {
            var count = source.readInt()
            val list = ArrayList<CartProduct>(count)
            while (count != 0) {
                // Products were written inline with no class-name header, so they must be read
                // through CartProduct.CREATOR, not readParcelable.
                list.add(CartProduct.CREATOR.createFromParcel(source))
                count--
            }
            list
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable stores the shop's class name first, which is why the reader uses
        // readParcelable with a class loader.
        dest.writeParcelable(shop, flags)
        dest.writeInt(products.size)
        for (product in products) {
            product.writeToParcel(dest, 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopProducts> = object : Parcelable.Creator<ShopProducts> {
            override fun createFromParcel(source: Parcel): ShopProducts = ShopProducts(source)
            override fun newArray(size: Int): Array<ShopProducts?> = arrayOfNulls(size)
        }
    }
}
