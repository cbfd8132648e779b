/*
 * Declares a named, suspending bitmap transformation toward a target size.
 */
package image.processing

import android.graphics.Bitmap
import image.size.TargetSize

interface BitmapProcessor {
  val name: String

  suspend fun process(input: Bitmap, size: TargetSize): Bitmap
}
