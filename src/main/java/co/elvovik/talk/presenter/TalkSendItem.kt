/*
 * Carries a talk message's title, text, tags and optional background bitmap between Android
 * components as a Parcelable. Equality and hashing cover all four fields. writeToParcel and the
 * private creator must write and read them in the same order.
 */
package co.elvovik.talk.presenter

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

/**
 * @brief 대화 전송 데이터
 */
class TalkSendItem(var title: String = "", var text: String = "",
                           var tags: MutableList<String> = mutableListOf(), var bgImage: Bitmap? = null) : Parcelable {
    /**
     * Tags compare element by element in order, so the same tags in a different order make two
     * items unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TalkSendItem) return false

        if (title != other.title) return false
        if (text != other.text) return false
        if (tags != other.tags) return false
        if (bgImage != other.bgImage) return false

        return true
    }

    /**
     * Combines the fields with the usual 31 multiplier, and a null bgImage adds 0, so the hash
     * matches what equals compares.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + (bgImage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TalkSendItem(title=$title, text=$text, tags=$tags, bgImage=$bgImage)"
    }

    override fun describeContents(): Int = 0

    /**
     * The write order here must match createFromParcel exactly: title, text, tags, then bgImage.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(text)
        out.writeStringList(tags)
        out.writeParcelable(bgImage, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TalkSendItem> = TalkSendItemCreator()
    }

    private class TalkSendItemCreator : Parcelable.Creator<TalkSendItem> {
        override fun createFromParcel(parcel: Parcel): TalkSendItem =
            TalkSendItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readParcelable(TalkSendItem::class.java.classLoader)
            )

        override fun newArray(size: Int): Array<TalkSendItem?> = arrayOfNulls(size)
    }
}
