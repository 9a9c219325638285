/*
 * Parcels a user's profile header: title, subtitle, optional avatar and names, and a points count.
 * UserInfoCreator rebuilds it by reading the values in the order writeToParcel writes them. As a
 * plain class, it has no generated equals or copy.
 */
package store.panda.client.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class UserInfo(
        val title: String,
        val subtitle: String,
        val avatar: String?,
        val userPoints: Int,
        val userLastName: String?,
        val userName: String?
) : Parcelable {

    companion object {
        @JvmField

        val CREATOR: Parcelable.Creator<UserInfo> = UserInfoCreator()
    }

    class UserInfoCreator : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            // Arguments follow writeToParcel's order: title, subtitle, avatar, points, last name,
            // then first name. Since most fields are strings, swapping two reads would silently
            // mix them up.
            return UserInfo(parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        // Nullable strings are written as they are, and readString gives null back for them.
        parcel.writeString(avatar)
        parcel.writeInt(userPoints)
        parcel.writeString(userLastName)
        parcel.writeString(userName)
    }
}
