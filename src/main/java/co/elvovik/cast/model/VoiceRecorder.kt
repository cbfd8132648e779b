/*
 * Drives one shared recorder and an elapsed-time timer that reports to a RecordingListener.
 * prepareRecorder stops any active recording, creates the recorder on first use, applies the
 * mode's limit and starts recording. setRecordingState then stores the start position and, when
 * recording, starts the timer. setPresenter must run before any path that calls the listener,
 * since it is lateinit.
 */
package co.elvovik.cast.model

import android.util.Log
import app.error.mapping.toLogMessage
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import recording.VoiceRecorder as RecorderVoiceRecord
import recording.RecordingListener
import app.util.scheduleAction

class VoiceRecorder(
) {

    private lateinit var presenter: RecordingListener
    /**
     * In seconds; replaced by prepareRecorder and read only when startTimer builds the interval.
     */
    private var maxRecordingTime = 3600 // default 1시간
    private var startPosition = 0L
    private var recordedMillis = 0L
    private var recording = false

    private val disposables = CompositeDisposable()

    private fun onTick(times: Long) {
        // The tick index counts 100 ms periods, so index 25 gives 2500 ms.
        recordedMillis = times.times(100)
        presenter.onElapsed(recordedMillis)
    }

    private fun onTickError(throwable: Throwable) {
        Log.e("[SPOON_PLAYER]", "[spoon][VoiceRecord] startRecording - failed: ${throwable.toLogMessage()}", throwable)
    }

    /**
     * Runs after the last tick, once maxRecordingTime plus one second has elapsed.
     */
    private fun onTimerComplete() {
        clearDisposables()
        recording = false
        presenter.onStopped()
    }

    private fun clearDisposables() {
        disposables.clear()
    }

    fun stopRecording(): Boolean {
        if (recorder != null) {
            if (!recorder!!.isActive) {
                return false
            }
            try {
                recorder!!.stopRecording()
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }
        presenter.onFileError(getRecordingPath())

        return true
    }

    fun stopAfterDelay() {
        // The timer stops at once but the recording flag stays true for three more seconds, and
        // the listener gets no onStopped here.
        clearDisposables()
        scheduleAction(3000L) { setRecording(false) }
    }

    fun getRecordingPath(): String {
        return recorder?.outputPath ?: ""
    }


    fun getRecordedMillis() = recordedMillis

    fun getStartPosition() = startPosition

    fun setPresenter(presenter: RecordingListener) {
        this.presenter = presenter
    }

    fun isRecording() = recording

    fun isRecorderIdle() = recorder == null

    fun isRecorderActive() = recorder?.isActive ?: false


    fun reset() {
        recordedMillis = 0L
        presenter.onElapsed(recordedMillis)
        presenter.onFileSaved(null)
    }

    fun setRecordingState(start: Long, recording: Boolean) {
        startPosition = start
        this.recording = recording
        if (recording) startTimer()
    }

    fun setRecording(recording: Boolean) {
        this.recording = recording
    }

    fun startTimer() {
        // Emits ten ticks per second after a 200 ms delay: with 3600 that is 36010 ticks, the last
        // reporting 3600900 ms. Calling it again without clearing adds a second timer.
        Observable.intervalRange(0L, 10 * (maxRecordingTime + 1L), 200L, 100L,
            TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onTick, ::onTickError, ::onTimerComplete)
            .addTo(disposables)
    }

    fun prepareRecorder(mode: RecordingLimit): Boolean {
        if ((recorder != null) && recorder!!.isActive) {
            try {
                recorder!!.stopRecording()
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }

        if (recorder == null) recorder = RecorderVoiceRecord()
        maxRecordingTime = mode.maxRecordingTime

        return recorder?.startRecording() ?: false
    }

    companion object {

        /**
         * Held in the companion, so every VoiceRecorder instance shares one recorder, and
         * isRecorderIdle is true only before the first prepareRecorder.
         */
        private var recorder: RecorderVoiceRecord? = null
    }
}
