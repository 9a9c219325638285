/*
 * Parameter is a name/value pair that can be put in a Parcel and is carried inside Event. The name
 * is required, and the value may be null.
 */
package store.panda.client.domain.analytics.common

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class Parameter(val name: String,
                     val value: String?) : Parcelable {

    /**
     * key and paramValue just return name and value, so they can never differ from them.
     */
    val key: String
        get() = name

    val paramValue: String?
        get() = value

    override fun toString(): String {
        return "Parameter(name='$name', value=$value)"
    }

    override fun describeContents() = 0

    /**
     * The field order written here, name then value, is the order ParameterCreator reads back.
     * Reordering one side without the other would swap the two fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(value)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Parameter> = ParameterCreator()
    }

    class ParameterCreator : Parcelable.Creator<Parameter> {
        override fun createFromParcel(`in`: Parcel): Parameter {
            return Parameter(`in`.readString(), `in`.readString())
        }

        override fun newArray(size: Int): Array<Parameter?> {
            return arrayOfNulls(size)
        }
    }
}
