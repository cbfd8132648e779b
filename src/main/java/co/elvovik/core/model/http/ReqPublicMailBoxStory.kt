/*
 * Request body that carries a message id and two publish flags, mapped to snake_case JSON keys and
 * passed between Android components as a Parcelable. writeToParcel and the private parcel
 * constructor must use the same field order: the id, then each Boolean stored as an Int.
 */
package co.elvovik.core.model.http

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReqPublicMailBoxStory(
  @SerializedName("message_id")
  val messageId: Int,
  @SerializedName("is_publish")
  val isPublish: Boolean,
  @SerializedName("is_republish")
  val isRepublish: Boolean = false
) : Parcelable {

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<ReqPublicMailBoxStory> {
      override fun createFromParcel(parcel: Parcel): ReqPublicMailBoxStory = ReqPublicMailBoxStory(parcel)
      // Returns an array of the requested size with every slot null.
      override fun newArray(size: Int): Array<ReqPublicMailBoxStory?> = arrayOfNulls(size)
    }
  }

  /**
   * Reads the values in the order they were written; any nonzero Int becomes true, so 1 gives true
   * and 0 gives false.
   */
  private constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt() != 0, parcel.readInt() != 0)

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(messageId)
    parcel.writeInt(if (isPublish) 1 else 0)
    parcel.writeInt(if (isRepublish) 1 else 0)
  }

  override fun describeContents(): Int = 0
}
