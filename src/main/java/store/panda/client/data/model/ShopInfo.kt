/*
 * A Parcelable shop record with a title, an optional icon and an id, written and read as three
 * strings in that fixed order.
 */
package store.panda.client.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class ShopInfo(
    val title: String,
    val icon: String?,
    val id: String
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(title)
    parcel.writeString(icon)
    parcel.writeString(id)
  }

  override fun describeContents() = 0

  companion object CREATOR : Parcelable.Creator<ShopInfo> {

    override fun createFromParcel(parcel: Parcel): ShopInfo {
      // Reads follow the write order of title, icon, id; swapping two reads would put one field's
      // string into another.
      return ShopInfo(parcel.readString(), parcel.readString(), parcel.readString())
    }

    override fun newArray(size: Int): Array<ShopInfo?> {
      return arrayOfNulls(size)
    }
  }
}
