/*
 * Records microphone audio with MediaRecorder as AAC in an MPEG-4 container, writing to a
 * timestamped file under the app's files/Voice folder. On API 28 and up, startRecording and
 * stopRecording also start and stop RecordingService through serviceIntent. Each instance keeps
 * its own recorder and isActive flag. setRecordingActive copies the flag into the companion's
 * recording field, which is shared by all instances. Callers are expected to call startRecording
 * before stopRecording and can read outputPath to find the file.
 */
package recording

import android.media.MediaRecorder
import android.os.Build
import android.util.Log
import android.content.Intent
import app.error.mapping.toLogMessage
import app.util.CropFileUtils
import co.elvovik.SpoonApplication
import co.elvovik.voice.RecordingService
import java.io.File

class VoiceRecorder {

  companion object {
    /**
     * Shared by every instance, so isRecording shows the value set by whichever instance last
     * called setRecordingActive.
     */
    private var recording = false

    val isRecording: Boolean
      get() = recording

    /**
     * Deletes files inside files/Voice through CropFileUtils.deleteFolderFiles, and does nothing
     * when that folder does not exist.
     */
    fun deleteRecordings() {
      File("${SpoonApplication.appContext.filesDir.absolutePath}${File.separator}", "Voice/")
        .takeIf { file -> file.exists() }
        ?.also { file -> CropFileUtils.deleteFolderFiles(file) }
    }

    /**
     * Set as the recorder's error listener in startRecording; it only logs the what and extra
     * codes, so an error neither stops the recorder nor clears isActive.
     */
    private fun onRecorderError(mr: MediaRecorder, what: Int, extra: Int) {
      Log.e("[SPOON_PLAYER]", "[spoon][RecordingMgr] VOICE RECORDING - Error: $what, $extra")
    }

    private fun onRecorderInfo(mr: MediaRecorder, what: Int, extra: Int) {
      // Info events from the recorder are not reported.
    }
  }

  val serviceIntent: Intent by lazy {
    Intent(SpoonApplication.appContext, RecordingService::class.java)
  }

  private var recorder: MediaRecorder? = null
  private var stopped = false
  var isActive: Boolean = false
    private set

  var outputPath: String? = null

  /**
   * Creates files/Voice when it is missing and names the file after System.currentTimeMillis, so
   * two starts within the same millisecond get the same path.
   */
  private fun newOutputPath(): String {
    val p = "${SpoonApplication.appContext.filesDir.absolutePath}${File.separator}"
    File(p, "Voice/").also { tempFile ->
      if (!tempFile.exists()) {
        tempFile.mkdirs()
      }
      return "${tempFile.absolutePath}/${System.currentTimeMillis()}.acc"
    }
  }

  private fun setRecordingActive(active: Boolean) {
    isActive = active
    recording = active
  }

  /**
   * Returns true only when prepare and start both succeed; either failure path releases the
   * recorder, stops the service on API 28 and up, and returns false.
   */
  fun startRecording(): Boolean {
    // On API 28 and up, the flags are set and the service started before the recorder is
    // configured.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
      setRecordingActive(true)
      SpoonApplication.appContext.startService(serviceIntent)
    }

    val mr = MediaRecorder()

    try {
      mr.setAudioSource(MediaRecorder.AudioSource.DEFAULT)
      mr.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
      mr.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
      // The encoder is set to 96000 bits per second with 44100 Hz sampling.
      mr.setAudioEncodingBitRate(96000)
      mr.setAudioSamplingRate(44100)

    } catch (thr: Throwable) {
      Log.e("[SPOON_PLAYER]", "[spoon][RecordingMgr] start - build failed: ${thr.toLogMessage()}", thr)
      mr.release()
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        setRecordingActive(false)
        SpoonApplication.appContext.stopService(serviceIntent)
      }
      return false
    }

    // stopRecording does not clear outputPath, so the location of the last recording stays
    // readable after it ends.
    outputPath = newOutputPath()
    mr.setOutputFile(outputPath)
    mr.setOnErrorListener(Companion::onRecorderError)
    mr.setOnInfoListener(Companion::onRecorderInfo)

    try {
      mr.prepare()
      mr.start()

    } catch (thr: Throwable) {
      Log.e("[SPOON_PLAYER]", "[spoon][RecordingMgr] start - failed: ${thr.toLogMessage()}", thr)
      mr.release()
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        SpoonApplication.appContext.stopService(serviceIntent)
      }
      setRecordingActive(false)
      return false
    }

    // A recorder is stored only after start succeeds, so stopRecording never calls stop on one
    // that was never started.
    this.recorder = mr
    this.stopped = false
    setRecordingActive(true)

    return true
  }

  /**
   * When no recorder is held, the null check skips stop, but stopped and the flags are still
   * updated.
   */
  fun stopRecording() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      setRecordingActive(false)
      SpoonApplication.appContext.stopService(serviceIntent)
    }
    try {
      recorder?.run {
        // reset and release run even if stop throws; that RuntimeException is caught by the outer
        // block and printed.
        try {
          stop()
        } finally {
          reset()
          release()
        }
      }
    } catch (ignored: RuntimeException) {
      ignored.printStackTrace()
    }
    recorder = null
    stopped = true
    setRecordingActive(false)
  }
}
