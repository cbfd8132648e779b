/*
 * Carries a quick message's optional id, title and contents, mapped from the JSON keys id, title
 * and contents. The nullable id is parcelled behind a presence marker that the reader checks
 * before reading anything further.
 */
package co.elvovik.domain.models.item

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ModifyQuickMessageModel(
    @SerializedName("id")
    val messageId: Int?,
    @SerializedName("title")
    val title: String,
    @SerializedName("contents")
    val contents: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModifyQuickMessageModel> =
            object : Parcelable.Creator<ModifyQuickMessageModel> {
                override fun createFromParcel(parcel: Parcel): ModifyQuickMessageModel {
                    return ModifyQuickMessageModel(
                        // a 0 marker means no id, otherwise the id follows
                        messageId = if (parcel.readInt() == 0) null else parcel.readInt(),
                        title = parcel.readString() as String,
                        contents = parcel.readString() as String
                    )
                }

                override fun newArray(size: Int): Array<ModifyQuickMessageModel?> {
                    return arrayOfNulls(size)
                }

            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An int slot cannot hold null, so a marker is written first. For example, id 42 is
        // written as 1 then 42, while null writes only 0, so the title starts one int earlier.
        if (messageId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(messageId)
        }
        parcel.writeString(title)
        parcel.writeString(contents)
    }

}
