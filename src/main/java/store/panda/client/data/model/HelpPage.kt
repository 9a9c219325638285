/*
 * Moves a tree of help pages across a Parcel: writeToParcel writes each scalar field, then
 * recursively writes child pages and finally the blocks, and CREATOR reads them back in exactly
 * that order. Child pages are nullable, so they carry a presence flag before their count, while
 * blocks always write a count. Because a Parcel is read by position, both methods must stay in
 * step field by field.
 */
package store.panda.client.data.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class HelpPage(
        val id: String,
        val title: String,
        val showSupportIcon: Boolean,
        val items: List<HelpPage>?,
        val blocks: List<HelpBlock>,
        val canMarkAsUsefull: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeInt((if (showSupportIcon) 1 else 0))
        // A null list writes a single 0, while a non-null list writes 1, then its size, then each
        // child, so for two children the output is 1, 2, then child one, then child two; an empty
        // list writes 1 and 0 and is read back as empty, not null.
        if (items != null) {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for(item in items){
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(blocks.size)
        for(block in blocks){
            block.writeToParcel(parcel, 0)
        }
        parcel.writeInt(if (canMarkAsUsefull) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HelpPage> = object : Parcelable.Creator<HelpPage> {
            override fun newArray(size: Int): Array<HelpPage?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): HelpPage {
                return HelpPage(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        if(parcel.readInt() != 0){ val itemsAmount = parcel.readInt()
                            ArrayList<HelpPage>(itemsAmount).apply {
                                for(i in 0 until itemsAmount) {
                                    // Each recursive call consumes a child's whole nested subtree
                                    // before the next sibling is read.
                                    add(HelpPage.CREATOR.createFromParcel(parcel))
                                }
                            }
                        }
                        else{ null },
                        parcel.readInt().let { blocksAmount ->
                            ArrayList<HelpBlock>(blocksAmount).apply {
                                for(i in 0 until blocksAmount){
                                    add(HelpBlock.CREATOR.createFromParcel(parcel))
                                }
                            }
                        },
                        parcel.readInt() != 0
                )
            }
        }
    }


}
