package fileutil

import android.net.Uri

/**
 * The file name the uri ends in, for naming a copy of it; a name without an extension gets ".jpg",
 * and a uri without a path gets a time-stamped name.
 */
fun Uri.getFileNameWithExtensionFromUri(): String {
    val name = lastPathSegment?.substringAfterLast('/')?.takeIf { it.isNotBlank() }
        ?: "image_${System.currentTimeMillis()}"
    return if (name.contains('.')) name else "$name.jpg"
}
