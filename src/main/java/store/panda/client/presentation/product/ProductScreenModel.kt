/*
 * Holds product screen state: the product, a two-level map from strings to string sets, an
 * optional default variant and a payments flag. Parcelable is implemented by hand, with the nested
 * map flattened into counts and strings. writeToParcel and CREATOR.createFromParcel must read and
 * write the same fields in the same order, or every later value is misread. equals and hashCode
 * compare all four fields, as a data class would.
 */
package store.panda.client.presentation.product

import android.os.Parcel
import android.os.Parcelable
import store.panda.client.data.model.Product
import store.panda.client.data.model.ProductVariant
import java.util.LinkedHashMap
import java.util.LinkedHashSet

class ProductScreenModel(
        val product: Product,
        val dataForComputatuion: Map<String, Map<String, Set<String>>>,
        val defaultProductVariant: ProductVariant?,
        val enablePayments: Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ProductScreenModel) return false

        if (product != other.product) return false
        if (dataForComputatuion != other.dataForComputatuion) return false
        if (defaultProductVariant != other.defaultProductVariant) return false
        if (enablePayments != other.enablePayments) return false

        return true
    }

    override fun hashCode(): Int {
        var result = product.hashCode()
        result = 31 * result + dataForComputatuion.hashCode()
        result = 31 * result + (defaultProductVariant?.hashCode() ?: 0)
        // The flag adds 1 or 0, matching equals, which also compares enablePayments.
        result = 31 * result + (if (enablePayments) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ProductScreenModel(product=$product," +
                " dataForComputatuion=$dataForComputatuion," +
                " defaultProductVariant=$defaultProductVariant," +
                " enablePayments=$enablePayments)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(product, flags)
        // The layout is the outer size, then for each entry its key and inner size, then each
        // inner key, its set size and the strings. For example, {"a": {"b": {"x","y"}}} writes 1,
        // "a", 1, "b", 2, "x", "y".
        dest.writeInt(dataForComputatuion.size)
        dataForComputatuion.forEach {
            dest.writeString(it.key)
            dest.writeInt(it.value.size)
            it.value.forEach {
                dest.writeString(it.key)
                dest.writeInt(it.value.size)
                it.value.forEach {
                    dest.writeString(it)
                }
            }
        }
        // A null variant is written as a null marker, and readParcelable returns null for it.
        dest.writeParcelable(defaultProductVariant, flags)
        dest.writeInt(if (enablePayments) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductScreenModel> = object : Parcelable.Creator<ProductScreenModel> {
            override fun createFromParcel(parcel: Parcel): ProductScreenModel {
                // This class's loader is used to find the Product and ProductVariant creators.
                val product = parcel.readParcelable<Product>(ProductScreenModel::class.java.classLoader)
                val mainMapSize = parcel.readInt()
                // Linked collections keep entries in the order written, so iteration order
                // survives the round trip. Each collection is presized from its count.
                val mainMap = LinkedHashMap<String, Map<String, Set<String>>>(mainMapSize)
                for (i in 0 until mainMapSize) {
                    val key = parcel.readString()
                    val innerMapSize = parcel.readInt()
                    val innerMap = LinkedHashMap<String, Set<String>>(innerMapSize)
                    for (j in 0 until innerMapSize) {
                        val innerKey = parcel.readString()
                        val setSize = parcel.readInt()
                        val set = LinkedHashSet<String>(setSize)
                        for (k in 0 until setSize) {
                            set.add(parcel.readString())
                        }
                        innerMap.put(innerKey, set)
                    }
                    mainMap.put(key, innerMap)
                }
                val productVariant = parcel.readParcelable<ProductVariant>(ProductScreenModel::class.java.classLoader)
                // Any nonzero int reads as true, matching the 1 written for true.
                val enablePayments = parcel.readInt() != 0
                return ProductScreenModel(product, mainMap, productVariant, enablePayments)
            }

            override fun newArray(size: Int): Array<ProductScreenModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
