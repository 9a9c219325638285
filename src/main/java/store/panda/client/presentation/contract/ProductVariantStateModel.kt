/*
 * Holds a product screen's contact parameters, chosen variant, selected variant ids and names,
 * blocked ids, chosen warehouse stock and delivery id, and moves them through an Android Parcel.
 * writeToParcel and ProductVariantStateModelCreator.createFromParcel mirror each other field by
 * field, so any added or reordered field must be changed in both. The three var fields can be
 * reassigned after construction; the defaults give empty maps and null selections.
 */
package store.panda.client.presentation.contract

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import store.panda.client.data.model.ProductVariant
import store.panda.client.data.model.WarehouseStock

@SuppressLint("ParcelCreator")
data class ProductVariantStateModel(
        val params: ContactInfo,
        var productVariant: ProductVariant? = null,
        val selectedVariantsIds: HashMap<String, String> = HashMap(),
        val selectedVariantsNames: HashMap<String, String> = HashMap(),
        val blockedIds: HashMap<String, HashSet<String>> = HashMap(),
        var selectedInventoryGroup: WarehouseStock? = null,
        var selectedDeliveryInfoId: String? = null
) : Parcelable {

    override fun describeContents() = 0

    @Suppress("UNCHECKED_CAST")
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(params, flags)
        dest.writeParcelable(productVariant, flags)
        // Flat string maps go out as a count followed by key, value pairs; two entries write 2,
        // k1, v1, k2, v2.
        dest.writeInt(selectedVariantsIds.size)
        selectedVariantsIds.entries.forEach {
            dest.writeString(it.key)
            dest.writeString(it.value)
        }
        dest.writeInt(selectedVariantsNames.size)
        selectedVariantsNames.entries.forEach {
            dest.writeString(it.key)
            dest.writeString(it.value)
        }
        // Each blocked entry is its key, the size of its set, then the set's strings.
        dest.writeInt(blockedIds.size)
        blockedIds.entries.forEach {
            dest.writeString(it.key)
            val entryValue = it.value
            dest.writeInt(entryValue.size)
            entryValue.forEach { dest.writeString(it) }
        }
        dest.writeParcelable(selectedInventoryGroup, flags)
        // writeString accepts null, so an unset delivery id survives the round trip as null.
        dest.writeString(selectedDeliveryInfoId)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ProductVariantStateModel> = ProductVariantStateModelCreator()
    }

    class ProductVariantStateModelCreator : Parcelable.Creator<ProductVariantStateModel> {
        override fun createFromParcel(source: Parcel): ProductVariantStateModel {
            // Each readParcelable call uses this class's loader to resolve the nested Parcelable
            // classes.
            val contactInfo = source.readParcelable<ContactInfo>(ProductVariantStateModel::class.java.classLoader)
            val productVariant = source.readParcelable<ProductVariant?>(ProductVariantStateModel::class.java.classLoader)
            val selectedVariantsIdsSize = source.readInt()
            val selectedVariantsIds = HashMap<String, String>(selectedVariantsIdsSize)
            // Kotlin evaluates the index before the assigned value, so the key is read before its
            // value, matching the write order.
            repeat(selectedVariantsIdsSize, { selectedVariantsIds[source.readString()] = source.readString() })
            val selectedVariantsNamesSize = source.readInt()
            val selectedVariantsNames = HashMap<String, String>(selectedVariantsNamesSize)
            repeat(selectedVariantsNamesSize, { selectedVariantsNames[source.readString()] = source.readString() })
            val blockedIdsSize = source.readInt()
            val blockedIds = HashMap<String, HashSet<String>>(blockedIdsSize)
            repeat(blockedIdsSize, {
                val blockedIdsKey = source.readString()
                val blockedIdsValueSize = source.readInt()
                val blockedIdsHashSet = HashSet<String>(blockedIdsValueSize)
                repeat(blockedIdsValueSize, { blockedIdsHashSet.add(source.readString()) })
                blockedIds[blockedIdsKey] = blockedIdsHashSet
            })
            // A nullable parcelable written as null comes back as null from readParcelable, which
            // the WarehouseStock? type allows.
            val selectedInventoryGroup = source.readParcelable<WarehouseStock?>(ProductVariantStateModel::class.java.classLoader)
            val selectedDeliveryInfoId = source.readString()
            return ProductVariantStateModel(contactInfo, productVariant, selectedVariantsIds, selectedVariantsNames, blockedIds, selectedInventoryGroup, selectedDeliveryInfoId)
        }

        override fun newArray(size: Int): Array<ProductVariantStateModel?> {
            return arrayOfNulls(size)
        }

    }
}
