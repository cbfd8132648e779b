/*
 * Receives recording events (start, status and elapsed updates, stop, and file save or error
 * results) and extends the app's Lifecycle interface.
 */
package recording

import core.coroutine.Lifecycle

interface RecordingListener : Lifecycle {
  fun onStarted()
  fun onStatusChanged(status: Int, elapsed: Long, showTitle: Boolean)
  fun onElapsed(duration: Long)
  fun onStopped()
  fun onFileSaved(outputPath: String?)
  fun onFileError(error: String)
}
