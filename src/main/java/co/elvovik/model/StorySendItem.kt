/*
 * Holds the details of one story upload and carries them between Android components through a
 * hand-written Parcel layout. It also works out the audio format string and the engine string.
 * writeToParcel and Creator.createFromParcel must handle the fields in exactly the same order. The
 * nullable isLiveCall and spoonAimList fields each write a 0 or 1 presence flag before their
 * contents. bgImage and member are never written to the parcel, so they are null after
 * unparceling.
 */
package co.elvovik.model

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import co.elvovik.SpoonApplication
import co.elvovik.core.model.live.SpoonAim
import kotlinx.parcelize.IgnoredOnParcel
import app.util.CropFileUtils

/**
 * 스푼 업로드 정보
 */
data class StorySendItem(
    var title: String = "",
    var recordingFilePath: String? = null,
    var soundSourceUri: Uri? = null,
    var greeting: String? = null,
    var tags: MutableList<String> = arrayListOf(),
    var category: String? = null,
    var categories: MutableList<String> = arrayListOf(),
    var isAdult: Boolean = false,
    var isLiveCall: Boolean? = false,
    var isSing: Boolean = false,
    var donation: Int = 0,
    var type: Int = 0,
    var saveCast: Boolean = false,
    var spoonAimList: List<SpoonAim>? = null,
    val description: String? = null
) : Parcelable {

    @IgnoredOnParcel
    var bgImage: Bitmap? = null

    @IgnoredOnParcel
    var member: List<Int>? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(recordingFilePath)
        out.writeParcelable(soundSourceUri, flags)
        out.writeString(greeting)
        out.writeStringList(tags)
        out.writeString(category)
        out.writeStringList(categories)
        out.writeInt(if (isAdult) 1 else 0)
        // A null isLiveCall writes only the 0 flag. Otherwise it writes flag 1 and then the value,
        // so false writes 1, 0.
        when (isLiveCall) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(if (isLiveCall == true) 1 else 0)
            }
        }
        out.writeInt(if (isSing) 1 else 0)
        out.writeInt(donation)
        out.writeInt(type)
        out.writeInt(if (saveCast) 1 else 0)
        // The layout is a presence flag, then a count, then each element. An empty list writes 1,
        // 0 and is read back as an empty list rather than null.
        when (val aimList = spoonAimList) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(aimList.size)
                aimList.forEach { out.writeParcelable(it, flags) }
            }
        }
        out.writeString(description)
    }

    fun clearMember() {
        member = null
    }

    /**
     * With no usable recording path, the MIME type of soundSourceUri is read through the
     * application context, and only audio/mpeg counts as mp3. Otherwise CropFileUtils decides from
     * the file path. Every other outcome gives m4a.
     */
    fun getContentType(): String {
        return when (recordingFilePath.isNullOrBlank()) {
            true -> MediaMetadataRetriever().let { retriever ->
                try {
                    retriever.setDataSource(SpoonApplication.appContext, soundSourceUri)
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE).orEmpty() == "audio/mpeg"
                } finally {
                    retriever.release()
                }
            }
            else -> CropFileUtils.isMp3File(recordingFilePath)
        }.let { if (it) "mp3" else "m4a" }
    }

    fun getEngine(): String {
        return if (isSing) "sing" else "sori"
    }

    class Creator : Parcelable.Creator<StorySendItem> {
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): StorySendItem {
            // Named arguments are evaluated in the order they appear here, so the reads follow the
            // order used by writeToParcel. The second readInt for isLiveCall happens only when its
            // flag is non-zero.
            return StorySendItem(
                title = parcel.readString()!!,
                recordingFilePath = parcel.readString(),
                soundSourceUri = parcel.readParcelable(StorySendItem::class.java.classLoader),
                greeting = parcel.readString(),
                tags = parcel.createStringArrayList()!!,
                category = parcel.readString(),
                categories = parcel.createStringArrayList()!!,
                isAdult = parcel.readInt() != 0,
                isLiveCall = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isSing = parcel.readInt() != 0,
                donation = parcel.readInt(),
                type = parcel.readInt(),
                saveCast = parcel.readInt() != 0,
                spoonAimList = if (parcel.readInt() == 0) {
                    null
                } else {
                    // aimCount is the count written just before the elements. It sets both the
                    // list capacity and how many elements are read.
                    val aimCount = parcel.readInt()
                    // Elements are kept as read, including nulls
                    ArrayList<SpoonAim?>(aimCount).apply {
                        repeat(aimCount) {
                            add(parcel.readParcelable(StorySendItem::class.java.classLoader))
                        }
                    } as List<SpoonAim>
                },
                description = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<StorySendItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StorySendItem> = Creator()
    }
}
