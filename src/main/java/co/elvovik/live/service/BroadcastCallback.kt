/*
 * Declares the events SoriBroadcastService reports to its listener: start, running, toggle state,
 * start errors, restart and stop requests, status changes and pause changes.
 */
package co.elvovik.live.service

import com.lorsatro.sdk.sori.status.SoriStatus

interface BroadcastCallback {

    fun onBroadcastStarted()

    fun onRunning()

    fun setToggleState(isPrepared: Boolean)

    fun onStartErrorShown()

    fun onRestartRequested()

    fun onStatusUpdated()

    fun onStopRequested()

    fun onStatusChanged(isRunning: Boolean, soriStatus: SoriStatus)

    fun onPauseStateChanged(isPaused: Boolean)
}
