package store.panda.client.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcel layout: four strings in declared order, then targetParameters written inline with no
 * null marker, then button as a parcelable. Both nested objects must be non-null, and
 * createFromParcel must read them in this exact order.
 */
data class Landing(
        val backgroundColor: String,
        val backgroundImage: String,
        val elementsColor: String,
        val targetType: String,
        val targetParameters: TargetParameters,
        val button: Button
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = LandingCreator()
    }

    class LandingCreator : Parcelable.Creator<Landing> {
        override fun createFromParcel(parcel: Parcel): Landing {
            // Reads mirror writeToParcel one for one. Reordering either side shifts every later
            // field.
            return Landing(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    TargetParameters.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable<Button>(Button::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<Landing?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(backgroundColor)
            writeString(backgroundImage)
            writeString(elementsColor)
            writeString(targetType)
            targetParameters.writeToParcel(dest, 0)
            dest.writeParcelable(button, 0)
        }
    }
}
