/*
 * Parcels a post office's title, address, index, phones, Coordinates and a list of OpeningHours.
 * The creator must read fields in exactly the order writeToParcel writes them. The nested records
 * are written inline and the hours list is framed by hand.
 */
package store.panda.client.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class PostOffice(
        val title: String,
        val address: String,
        val index: String,
        val phones: List<String>,
        val coordinates: Coordinates,
        val openingHours: List<OpeningHours>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostOffice> = PostOfficeCreator()
    }

    class PostOfficeCreator : Parcelable.Creator<PostOffice> {
        override fun createFromParcel(parcel: Parcel): PostOffice {
            // Reads in write order: three strings, the phone list, the coordinates inline, then a
            // count n followed by n OpeningHours records. For example, two entries read as int 2
            // and then two records.
            return PostOffice(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    Coordinates.CREATOR.createFromParcel(parcel),
                    MutableList(parcel.readInt()) { OpeningHours.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<PostOffice?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeString(address)
            writeString(index)
            writeStringList(phones)
            // Written inline rather than through writeParcelable, so no class name or null marker
            // comes first, and coordinates cannot be null here.
            coordinates.writeToParcel(dest, 0)
            // The count prefix tells the creator how many OpeningHours records to read back.
            writeInt(openingHours.size)
            openingHours.forEach { it.writeToParcel(dest, 0) }
        }
    }
}
