/*
 * Parcels the filter parameters, the category, the tags and the currency in a fixed order:
 * filterParameters written inline, then category, then a tag count followed by that many tags,
 * then currency. CREATOR reads them back in the same order.
 */
package store.panda.client.presentation.screens.filters

import android.os.Parcel
import android.os.Parcelable
import store.panda.client.data.model.Category
import store.panda.client.data.cart.CatalogTag

/**
 * [FiltersEntity] contains all needed data to display and manage Filters UI
 * It also uses as container to deliver filters data from Presenter layer to View layer
 */
data class FiltersEntity(
        val filterParameters: FilterParameters,
        val category: Category?,
        val tags: List<CatalogTag<out Parcelable>>,
        val currency: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This is written inline rather than through writeParcelable, so the reader must call
        // FilterParameters.CREATOR directly instead of readParcelable.
        filterParameters.writeToParcel(parcel, 0)
        parcel.writeParcelable(category, flags)
        parcel.writeInt(tags.size)
        for (tag in tags) parcel.writeParcelable(tag, flags)
        parcel.writeString(currency)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FiltersEntity> = object : Parcelable.Creator<FiltersEntity> {
            override fun createFromParcel(parcel: Parcel): FiltersEntity {
                val filterParameters = FilterParameters.CREATOR.createFromParcel(parcel)
                val category = parcel.readParcelable<Category>(FiltersEntity::class.java.classLoader)
                val tagsSize = parcel.readInt()
                // The count written before the tags sizes the list and bounds the loop; a count of
                // zero gives an empty list.
                val tags = ArrayList<CatalogTag<out Parcelable>>(tagsSize)
                repeat(tagsSize) { tags.add(parcel.readParcelable<CatalogTag<out Parcelable>>(FiltersEntity::class.java.classLoader)) }
                val currency = parcel.readString()

                return FiltersEntity(filterParameters, category, tags, currency)
            }

            override fun newArray(size: Int): Array<FiltersEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
