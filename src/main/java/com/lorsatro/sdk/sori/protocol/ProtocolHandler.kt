/*
 * Runs one streaming transport on a dedicated urgent-audio HandlerThread and turns its outcomes
 * into ProtocolConnectionEvents. start creates the thread and must come first, since connect,
 * write and close post work only while the handler exists. connect tries the configured protocols
 * in order, preferring the last successful one, and keeps the first that reports connected. write
 * pushes audio and, on a failed write, begins a reconnect loop that retries on a timer until it
 * succeeds or the configured timeout passes. close shuts the transport, stops the thread and
 * invokes the caller's callback.
 */
package com.lorsatro.sdk.sori.protocol

import android.os.Handler
import android.os.HandlerThread
import android.os.Process

import com.lorsatro.sdk.common.error.Error
import com.lorsatro.sdk.common.logging.Log
import com.lorsatro.sdk.sori.SoriConfig
import com.lorsatro.sdk.sori.data.AudioData
import com.lorsatro.sdk.sori.protocol.adapter.ProtocolCallbackAdapter
import com.lorsatro.sdk.sori.protocol.data.ProtocolType

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class ProtocolHandler( private val config: SoriConfig,
                       private val connectionEvents: (ProtocolConnectionEvents)->Unit) {
    companion object {
        private const val TAG = "Protocol"
    }

    /**
     * Holds the pending retry timer so a success, timeout or close can cancel it.
     */
    private val reconnectDisposable = CompositeDisposable()
    /**
     * While true, write's posted block drops audio rather than sending it.
     */
    @Volatile
    private var isReconnectRunning = false
    /**
     * Set when a reconnect loop begins; isReconnectTimeOut measures elapsed time from it.
     */
    private var reconnectStartTime = 0L
    /**
     * Attempt number reported in Reconnecting and Reconnected events.
     */
    private var reconnectCounter = 0

    /**
     * The transport that last reported connected; stays null until a connect succeeds.
     */
    private var protocol: Protocol? = null
    private var handler: Handler? = null

    /**
     * Returns all reconnect state to idle and cancels any pending retry timer; called on start,
     * before a new loop, after success and on close.
     */
    private fun initReconnectParameters() {
        reconnectDisposable.clear()
        isReconnectRunning = false
        reconnectStartTime = 0L
        reconnectCounter = 0
    }

    /**
     * Builds the address as rtmpUrl/rtmpName and keeps the muxer only if open leaves it connected,
     * recording RTMP as the preferred protocol for later selection.
     */
    private fun connectRtmp() {
        Log.d(TAG, "setRtmpIfItConnected()")
        val rtmpAddress = config.rtmpUrl + "/" + config.rtmpName
        val rtmpMuxer = RtmpMuxer(rtmpAddress, ProtocolCallbackAdapter(connectionEvents))
        rtmpMuxer.open()
        if (rtmpMuxer.isConnected()) {
            config.defaultProtocol = ProtocolType.RTMP
            protocol = rtmpMuxer
        }
    }

    /**
     * Tries each configured transport in order with one SrtClient, re-initialising it with that
     * entry's address and port, and stops at the first that connects. With no transports, or none
     * connecting, protocol is left as it was.
     */
    private fun connectSrt() {
        Log.d(TAG, "connectSrt: ${config.transports.size}")
        val srtClient = SrtClient()
        if (config.transports.size > 0) {
            for ((_, address, port) in config.transports) {
                srtClient.init(
                    address,
                    port,
                    ProtocolCallbackAdapter(connectionEvents)
                )
                srtClient.open()
                if (srtClient.isConnected()) {
                    config.defaultProtocol = ProtocolType.SRT
                    protocol = srtClient
                    break
                }
            }
        }
    }

    /**
     * True once more than broadcastReconnectTimeOutValue milliseconds have passed since
     * startReconnect; for example a start at 10000 ms, a timeout of 30000 and a current time of
     * 40001 gives true.
     */
    private fun isReconnectTimeOut(): Boolean {
        return if (System.currentTimeMillis() - reconnectStartTime > config.broadcastReconnectTimeOutValue) {
            Log.d(TAG, "isReconnectTimeOut() reconnect timeout")
            true
        }else{
            false
        }
    }

    /**
     * Makes one reconnect attempt with the current transport: RTMP reopens its fixed URL, while
     * SRT walks every configured address and port until one opens. Success is an open result of
     * zero or more; no transport or any other protocol type counts as failure.
     */
    private fun isReconnected(): Boolean {
        Log.d(TAG, "isProtocolReconnected()")
        val protocol = protocol
        if (null != protocol) {
            Log.d(TAG, "reconnect: (${config.defaultProtocol}), count: ($reconnectCounter)")
            when (config.defaultProtocol){
                ProtocolType.RTMP -> {
                    reset(protocol)
                    return protocol.open() >= 0
                }
                ProtocolType.SRT -> {
                    for (transport in config.transports) {
                        Log.d(TAG, "resetProtocol [${transport.address}][${transport.port}]")
                        protocol.changeAddress(transport.address)
                        protocol.changePort(transport.port)
                        reset(protocol)
                        if (protocol.open() >= 0) {
                            return true
                        }
                    }
                    return false
                }
                else -> return false
            }

        } else {
            return false
        }
    }

    /**
     * On timeout it reports a ProtocolError with code 103105 and cancels the timer, ending the
     * loop; isReconnectRunning is not cleared here, so writes keep being skipped. Otherwise it
     * schedules another attempt after broadcastRetryTimeValue milliseconds.
     */
    private fun onReconnectFailure(){
        if (isReconnectTimeOut()){
            connectionEvents(ProtocolConnectionEvents.ProtocolError(Error(103105)))
            reconnectDisposable.clear()
        }else{
            // The counter is 1 only after the first failed attempt, so this error with code 103108
            // is sent once per loop.
            if (1 == reconnectCounter) {
                connectionEvents(ProtocolConnectionEvents.ProtocolError(Error(103108)))
            }
            reconnectCounter += 1
            connectionEvents(ProtocolConnectionEvents.Reconnecting(reconnectCounter))
            Log.d(TAG, "onReconnectFailure() retry time = ${config.broadcastRetryTimeValue}")
            // The timer fires on an io thread, but reconnect posts the attempt back onto the
            // handler thread, so transport calls stay on one thread.
            reconnectDisposable.add(
                Observable.timer(config.broadcastRetryTimeValue.toLong(), TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(Schedulers.io())
                    .subscribe {
                        reconnect()
                    })
        }
    }

    /**
     * Reports the attempt count that succeeded, then clears state so isReconnectRunning is false
     * and write resumes.
     */
    private fun onReconnectSuccess(){
        Log.d(TAG, "onReconnectSuccess()")
        connectionEvents(ProtocolConnectionEvents.Reconnected(reconnectCounter))
        initReconnectParameters()
    }

    /**
     * Posts one attempt; if close has already nulled the handler, nothing runs and the loop stops.
     */
    private fun reconnect() {
        handler?.post {
            if (isReconnected()){
                onReconnectSuccess()
            }else{
                onReconnectFailure()
            }
        }
    }

    /**
     * Only a session still marked connected is closed and recreated before reopening; a dropped
     * session is reopened as it is.
     */
    private fun reset(protocol: Protocol) {
        if (protocol.isConnected()) {
            Log.d(TAG, "resetProtocol() disconnect old session.")
            protocol.close()
            protocol.create()
        }
    }

    /**
     * Reorders config.protocols in place so the preferred type comes first: defaultProtocol when
     * known, otherwise RTMP. For example [SRT, RTMP] with UNKNOWN becomes [RTMP, SRT]. Returns at
     * once when the list is null.
     */
    private fun selectAvailableProtocol() {
        val protocolList = config.protocols ?: return
        if (config.defaultProtocol != ProtocolType.UNKNOWN){
            protocolList.remove(config.defaultProtocol.protocolType)
            protocolList.add(0, config.defaultProtocol.protocolType)
        }else{
            protocolList.remove(ProtocolType.RTMP.protocolType)
            protocolList.add(0, ProtocolType.RTMP.protocolType)
        }

        Log.d(TAG,"protocols: $protocolList")

        //ProtocolList의 순서대로 addr을 연결 한다.
        for (protocolType in protocolList) {
            Log.d(TAG, "selectAvailableProtocol: $protocolType")
            when (protocolType) {
                ProtocolType.RTMP.protocolType -> {
                    connectRtmp()
                }
                ProtocolType.SRT.protocolType -> {
                    connectSrt()
                }
                else -> {
                    Log.e(TAG, "$protocolType cannot use protocol")
                }
            }
            // Stops at the first protocol whose transport is connected, so later entries are not
            // tried.
            val protocol = protocol
            if (protocol != null && protocol.isConnected()) {
                return
            }
        }
    }

    /**
     * Begins a loop: marks it running, records the start time and reports attempt 1, since write
     * clears the counter just before calling this.
     */
    private fun startReconnect(){
        Log.d(TAG, "startReconnectProtocol() isConnected: ${protocol?.isConnected()}")
        isReconnectRunning = true
        reconnectStartTime = System.currentTimeMillis()
        reconnectCounter += 1
        connectionEvents(ProtocolConnectionEvents.Reconnecting(reconnectCounter))
        reconnect()
    }

    /**
     * Must run before connect, write or close, which do nothing while handler is null.
     */
    fun start(){
        Log.d(TAG, "start()")
        val handlerThread = HandlerThread(TAG, Process.THREAD_PRIORITY_URGENT_AUDIO)
        handlerThread.start()
        handler = Handler(handlerThread.looper)
        handler?.post {
            initReconnectParameters()
        }
    }

    /**
     * Sends exactly one of Connected or ConnectionFailed after trying the protocols in order.
     */
    fun connect(){
        handler?.post {
            selectAvailableProtocol()
            if (protocol?.isConnected() == true) {
                connectionEvents(ProtocolConnectionEvents.Connected)
            } else {
                Log.e(TAG, "onProtocolConnectionFailure() native startBroadcast fail")
                connectionEvents(ProtocolConnectionEvents.ConnectionFailed)
            }
        }
    }
    /**
     * A result of zero or less counts as a dropped connection; the write that failed is not
     * retried, and writes arriving during the loop are skipped.
     */
    fun write(audioData: AudioData){
        handler?.post {
            if (!isReconnectRunning) {
                protocol!!.run {
                    if (this.writeAudio(
                            audioData.data,
                            0,
                            audioData.length,
                            audioData.timestamps
                        ) <= 0
                    ) {
                        initReconnectParameters()
                        startReconnect()
                    }
                }
            }
        }
    }

    /**
     * Both branches quit the looper, clear the handler and call back on the handler thread; only a
     * connected transport is closed first. Later posts from any method are ignored.
     */
    fun close(callback: ()->Unit) {
        Log.d(TAG, "closeProtocol() 14")
        handler?.post {
            if (protocol?.isConnected() == true){
                Log.d(TAG, "stopProtocolHandlerThread() closeProtocol() 15")
                // The thread is stopped and callback fired whatever the native close returns.
                if(protocol!!.close() != 0) {
                    Log.e(TAG, "closeProtocol() native close returned nonzero")
                }
                handler?.looper?.quit()
                handler = null
                callback()
                initReconnectParameters()
            }else{
                handler?.looper?.quit()
                handler = null
                callback()
                initReconnectParameters()
            }
        }
        // Logged before the posted close has run, since that work is only queued.
        Log.d(TAG,"closeProtocol() onComplete 16")
    }
}
