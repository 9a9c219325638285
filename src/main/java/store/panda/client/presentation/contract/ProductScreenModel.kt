/*
 * Carries a product, its nested string lookup data, an optional default variant and a payments
 * flag across Android parcels. writeToParcel flattens every field into a Parcel in a fixed order,
 * and ProductScreenModelCreator reads them back in that same order, so the two must always change
 * together. The three-level map is written as counts followed by entries, which lets the reader
 * size each HashMap and HashSet before filling it.
 */
package store.panda.client.presentation.contract

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import store.panda.client.data.model.Product
import store.panda.client.data.model.ProductVariant

@SuppressLint("ParcelCreator")
data class ProductScreenModel(
        val product: Product,
        val dataForComputatuion: HashMap<String, HashMap<String, HashSet<String>>>,
        val defaultProductVariant: ProductVariant?,
        val enablePayments: Boolean
) : Parcelable {

    override fun describeContents() = 0

    @Suppress("UNCHECKED_CAST")
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(product, flags)
        // Each map level is prefixed with its size; for {"k": {"x": {"a", "b"}}} the stream is 1,
        // "k", 1, "x", 2, "a", "b".
        dest.writeInt(dataForComputatuion.size)
        dataForComputatuion.entries.forEach { computationEntry ->
            dest.writeString(computationEntry.key)
            val computationValue = computationEntry.value
            dest.writeInt(computationValue.size)
            computationValue.entries.forEach { computationValueEntry ->
                dest.writeString(computationValueEntry.key)
                val computationHashSet = computationValueEntry.value
                dest.writeInt(computationHashSet.size)
                computationHashSet.forEach { dest.writeString(it) }
            }
        }
        dest.writeParcelable(defaultProductVariant, flags)
        // The flag travels as an int, 1 or 0, and is read back as true for any non-zero value.
        dest.writeInt(if (enablePayments == true) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ProductScreenModel> = ProductScreenModelCreator()
    }

    class ProductScreenModelCreator : Parcelable.Creator<ProductScreenModel> {
        override fun createFromParcel(source: Parcel): ProductScreenModel {
            val product = source.readParcelable<Product>(ProductScreenModel::class.java.classLoader)
            // The counts read here drive the nested repeat loops, so one extra or missing write on
            // the writing side shifts every later field.
            val dataSize = source.readInt()
            val dataForComputation = HashMap<String, HashMap<String, HashSet<String>>>(dataSize)
            repeat(dataSize, {
                val computationKey = source.readString()
                val computationValueSize = source.readInt()
                val computationValue = HashMap<String, HashSet<String>>(computationValueSize)
                repeat(computationValueSize, {
                    val computationValueEntryKey = source.readString()
                    val computationHashSetSize = source.readInt()
                    val computationHashSet = HashSet<String>(computationHashSetSize)
                    repeat(computationHashSetSize, { computationHashSet.add(source.readString()) })
                    computationValue[computationValueEntryKey] = computationHashSet
                })
                dataForComputation[computationKey] = computationValue
            })
            val defaultProductVariant = source.readParcelable<ProductVariant?>(ProductScreenModel::class.java.classLoader)
            val enablePayments = source.readInt() != 0
            return ProductScreenModel(product, dataForComputation, defaultProductVariant, enablePayments)
        }

        override fun newArray(size: Int): Array<ProductScreenModel?> {
            return arrayOfNulls(size)
        }
    }
}
