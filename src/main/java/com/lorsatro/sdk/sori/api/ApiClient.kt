/*
 * Drives a streaming session's HTTP lifecycle: connectSession runs an option request whose success
 * triggers a publish request, and disconnectSession sends a teardown. Each step writes what the
 * server returns back into the shared SoriConfig, so the broadcast side can read transports, media
 * settings, RTMP details and the session cookie from it. Results go to two listeners:
 * SessionCallback gets connect and disconnect events, and Sori.StatusCallback gets error codes.
 * init must run before connectSession, because every request goes through the service it creates
 * and is silently skipped while that service is null.
 */
package com.lorsatro.sdk.sori.api

import com.lorsatro.sdk.common.error.Error
import com.lorsatro.sdk.common.logging.Log
import com.lorsatro.sdk.common.server.RetrofitWrapper
import com.lorsatro.sdk.sori.Sori
import com.lorsatro.sdk.sori.SoriConfig
import com.lorsatro.sdk.sori.api.data.RequestData
import com.lorsatro.sdk.sori.configuration.BroadcastConfig
import com.lorsatro.sdk.sori.configuration.ServerConfig
import com.lorsatro.sdk.sori.utils.PlatformInfo
import com.lorsatro.sdk.sing.utils.VersionInfo

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.StringTokenizer

/**
 * mStatusCallback receives only errors; session events go to the callback passed to
 * connectSession.
 */
class ApiClient(private val config: SoriConfig, private val mStatusCallback: Sori.StatusCallback?) {

    private var soriApiRetrofit: ApiService? = null

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    private var callback: SessionCallback? = null

    /**
     * Built once, on the first publish, from the config values at that moment, so later config
     * changes do not reach publishes from the same instance. For example, a liveId set after the
     * first publish is not sent.
     */
    private val publishParameters by lazy {
        RequestData.Publish(RequestData.Publish.Media("audio", "srt", "aac"),
            RequestData.Publish.Props(
                config.country ?: "",
                config.serverType ?: "",
                config.liveId ?: "",
                config.userId ?: "",
                config.userTag ?: "",
                "android",
                "android ${PlatformInfo.getInstance().androidOSVersion}",
                VersionInfo.getInstance().getVersion(),
                config.mediaServerVersion ?: "",
                PlatformInfo.getInstance().model
            )
        )
    }

    /**
     * Rebuilds the Retrofit service on each call, over plain HTTP, from hostAddress and
     * portNumber.
     */
    fun init() {
        val baseUrl = account.manager.ServerUrls.local("http://${config.hostAddress}:${config.portNumber}")
        config.streamName = config.streamName
        soriApiRetrofit = RetrofitWrapper<ApiService>().create(baseUrl, ApiService::class.java)
    }

    /**
     * Stores the server's versions, protocols and formats in config, then chains into publish. On
     * failure it reports to both listeners and publish never runs. No observeOn is applied, so
     * these handlers run on a background thread.
     */
    private fun option() {
        soriApiRetrofit?.option()
            ?.subscribeOn(Schedulers.io())
            ?.subscribe({ data ->
                config.versions = ArrayList(data.versions)
                config.protocols = ArrayList(data.protocols)
                config.formats = ArrayList(data.formats)

                publish()
            }, { e ->
                Log.e(TAG, "option error e: $e")
                sendSessionErrorStatus(Error(103109,
                                            "UNKNOWN_HOST_URL IN OPTION CMD"))
                callback?.onSessionConnectError()
            })
            ?.let { compositeDisposable.add(it) }
    }

    private fun publish() {
        // Sends the stream name in the path and the token as the Authorization header; null values
        // become empty strings.
        soriApiRetrofit?.publish(ServerConfig.SUPPORTED_VERSION, config.streamName.orEmpty(), config.token.orEmpty(), publishParameters)
                ?.subscribeOn(Schedulers.io())
                ?.subscribe({ data ->
                    data.body()?.let {
                        // The session id is the first part of the set-cookie header
                        val header = data.headers()
                        val st = StringTokenizer(header.get("set-cookie"))
                        config.session = st.nextToken(";")

                        // Cleared before refilling so that a repeated publish, as after a restart,
                        // replaces the transport list instead of appending to it.
                        if (config.transports.isNotEmpty()) {
                            config.transports.clear()
                        }

                        for (transport in it.publish.transports) {
                            config.transports.add(
                                BroadcastConfig.Transport(
                                    transport.type,
                                    transport.address,
                                    transport.port
                                )
                            )
                        }
                        config.mediaType = it.publish.media.type
                        config.protocol = it.publish.media.protocol
                        config.mediaFormat = it.publish.media.format
                        config.rtmpUrl = it.publish.rtmp.url
                        config.rtmpName = it.publish.rtmp.name

                        // Config is completely filled before onSessionConnected fires, because
                        // Sori starts the broadcast from it inside that callback.
                        callback?.onSessionConnected()
                        callback?.onRtmpConnectionInfo(it.publish.rtmp.url, it.publish.rtmp.name)
                    } ?: run {
                        sendSessionErrorStatus(Error(103102,
                                                        "PUBLISH DATA IS NULL"))
                        callback?.onSessionConnectError()
                }
            }, { e ->
                Log.e(TAG, "publish error() ${e.message}")
                sendSessionErrorStatus(Error(103102))
                callback?.onSessionConnectError()
            })
            ?.let { compositeDisposable.add(it) }
    }

    private fun sendSessionErrorStatus(e: Error) {
        mStatusCallback?.onError(e.errorCode, e.errorDescription)
    }

    private fun teardown() {
        // Sends the session id captured during publish as the Cookie header, or an empty string if
        // no publish has succeeded.
        soriApiRetrofit?.teardown(ServerConfig.SUPPORTED_VERSION, config.session.orEmpty())
            ?.subscribeOn(Schedulers.io())
            ?.subscribe({ data ->
                data.body()?.let {
                    Log.d(TAG, "teardown name: ${it.teardown.name}")
                    callback?.onSessionDisconnected()
                    // Disposes every subscription tracked so far.
                    compositeDisposable.clear()
                } ?: run {
                    sendSessionErrorStatus(Error(103106,
                                                "TEARDOWN DATA IS NULL"))
                    callback?.onSessionConnectError()
                }
            }, { e ->
                Log.e(TAG, "teardown error() ${e.message}")
                sendSessionErrorStatus(Error(103106))
                callback?.onSessionConnectError()
            })
            ?.let { compositeDisposable.add(it) }
    }

    fun connectSession(callback: SessionCallback) {
        this.callback = callback
        option()
    }

    fun disconnectSession() {
        teardown()
    }

    companion object {
        private const val TAG = "Session"
    }
}
