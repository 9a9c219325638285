/*
 * Parcelable id, title and query that name the help page to load. It travels in intent extras and
 * fragment arguments. Fields are written and read in the fixed order id, title, query.
 */
package store.panda.client.presentation.screens.help.help.main

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class HelpPagesParams(val id: Int, val title: String?, val query: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    /**
     * This order must match createFromParcel, or the values are read into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(query)

    }

    class ParamsCreator : Parcelable.Creator<HelpPagesParams> {
        override fun createFromParcel(parcel: Parcel): HelpPagesParams {
            return HelpPagesParams(parcel.readInt(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<HelpPagesParams?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes a static CREATOR field, which is where Android looks up the Parcelable
         * creator.
         */
        @JvmField val CREATOR = ParamsCreator()
    }
}
