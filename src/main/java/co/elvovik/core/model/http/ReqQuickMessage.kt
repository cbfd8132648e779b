/*
 * Request body for a quick message with an optional id, a title and contents, sent as JSON and
 * passed around as a Parcelable. The optional id is parcelled as an Int flag followed, only when
 * the id is present, by the id itself.
 */
package co.elvovik.core.model.http

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReqQuickMessage(
  @SerializedName("id")
  val messageId: Int?,
  val title: String,
  val contents: String
) : Parcelable {

  companion object {
    @JvmField
    val CREATOR = object: Parcelable.Creator<ReqQuickMessage> {
      override fun createFromParcel(parcel: Parcel): ReqQuickMessage = ReqQuickMessage(parcel)
      override fun newArray(size: Int): Array<ReqQuickMessage?> = arrayOfNulls(size)
    }
  }

  /**
   * Reads the flag first and reads the id only when the flag is nonzero. For example, id 7 is
   * written as 1, 7, title, contents, while a null id is written as 0, title, contents.
   */
  private constructor(parcel: Parcel) : this(
    if (parcel.readInt() == 0) null else parcel.readInt(),
    parcel.readString()!!,
    parcel.readString()!!
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // A presence flag precedes the optional id
    if (messageId == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(messageId)
    }
    parcel.writeString(title)
    parcel.writeString(contents)
  }

  override fun describeContents(): Int = 0
}
