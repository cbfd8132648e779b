/*
 * Parcelable draft holding the title, text, tags and background bitmap of a talk being created.
 */
package talk

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TalkSendItem(
        var title: String = "",
        var text: String = "",
        var tags: List<String> = mutableListOf<String>(),
        var bgImage: Bitmap? = null
): Parcelable
