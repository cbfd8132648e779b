/*
 * ImageSource subtype holding an Android Uri, private to it.
 */
package app.image.loader

import android.net.Uri

class UriSource(private val uri: Uri): ImageSource()
