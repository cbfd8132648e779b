/*
 * ImageSource subtype holding a file name string, private to it.
 */
package app.image.loader

class FileSource(private val fileName: String): ImageSource()
