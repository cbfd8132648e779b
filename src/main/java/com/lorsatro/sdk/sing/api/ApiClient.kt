/*
 * Sends room-create, session-create and session-close requests to the sing REST server, each as an
 * RxJava Single run on the IO scheduler. init must run first, because it builds the Retrofit
 * service from restHost, and each request method does nothing while that service is null. Request
 * bodies are built lazily from SingConfig on first use and then reused, so config changes after
 * that first call are not sent. Every subscription goes into one CompositeDisposable that
 * unsubscribe clears, results reach callers through callbacks, and failures are reported through
 * the context tracer.
 */
package com.lorsatro.sdk.sing.api

import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import com.google.gson.Gson
import com.lorsatro.sdk.common.logging.Log
import com.lorsatro.sdk.common.server.RetrofitWrapper
import com.lorsatro.sdk.common.utils.SpoonUtils
import com.lorsatro.sdk.sing.SingConfig
import com.lorsatro.sdk.sing.SingContext
import com.lorsatro.sdk.sing.api.data.RequestData.RoomConnectionParameters
import com.lorsatro.sdk.sing.api.data.RequestData.SessionClose
import com.lorsatro.sdk.sing.api.data.RequestData.SessionConnectionParameters
import com.lorsatro.sdk.sing.utils.SingTracer
import com.lorsatro.sdk.sing.utils.SingTracer.LogParams
import com.lorsatro.sdk.sing.utils.SingTracer.Type
import com.lorsatro.sdk.sing.utils.SingUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ApiClient(
	private val singContext: SingContext,
	private val singConfig: SingConfig
) {

  /**
   * Stays null until init succeeds, and the request methods skip their work through ?.run while it
   * is null.
   */
  private var singServerRetrofit: ApiService? = null
  private val gson = Gson()
  /**
   * Holds every request subscription so that unsubscribe can dispose of them together.
   */
  private val compositeDisposable = CompositeDisposable()

  /**
   * Built once, on the first createRoom, so tx is read from SingUtils.getTransaction only then and
   * repeated calls send the same value.
   */
  private val roomConnectionParameters: RoomConnectionParameters by lazy {
    RoomConnectionParameters(
      type = ROOM_TOKEN_TYPE_CREATE,
      owner = singConfig.userId,
      businessNotification = ROOM_TOKEN_BNOTI,
      expirationDurationTime = ROOM_TOKEN_EXP_DURATION_TIME,
      rtcModel = ROOM_TOKEN_RTC_MODEL,
      maxPublisher = singConfig.maxPublisher,
      notification = ROOM_TOKEN_NOTI,
      takeOverOwner = ROOM_TOKEN_TAKE_OVER_OWNER,
      liveId = singConfig.liveId,
      cast = singConfig.isCastEnabled,
      sid = singConfig.streamName,
      maxInvite = singConfig.maxInvite,
      tx = SingUtils.getTransaction()
    )
  }

  /**
   * Requires singConfig.roomToken to be set before the first createSession, because the !! throws
   * otherwise; the body carries only the token's id, or null if decoding failed.
   */
  private val sessionConnectionParameters: SessionConnectionParameters by lazy {
    SessionConnectionParameters(
      type = SESSION_TOKEN_TYPE_CREATE,
      tag = singConfig.userId,
      duplication = SESSION_TOKEN_DUPLICATION,
      expirationDurationTime = SESSION_TOKEN_EXP_DURATION_TIME,
      roomToken = getRoomTokenId(singConfig.roomToken!!),
      peerType = SESSION_TOKEN_PEER_TYPE,
      sdkType = SingUtils.getSdkType(),
      isOwner = singConfig.isOwner,
      version = singConfig.singVersion,
      userAgent = SingUtils.getUserAgent(),
      keepAliveCount = SESSION_TOKEN_KEEP_ALIVE_TIME,
      loungeTime = SESSION_TOKEN_LOUNGE_TIME,
      tx = SingUtils.getTransaction()
    )
  }

  /**
   * Reads sessionToken once, on the first closeSession, and later calls reuse that body.
   */
  private val sessionCloseParameters: SessionClose by lazy {
    SessionClose(
      token = singConfig.sessionToken,
      tx = SingUtils.getTransaction()
    )
  }

  /**
   * Reads the JWT id claim; a token that cannot be decoded is traced with code 220102 and yields
   * null instead of throwing.
   */
  private fun getRoomTokenId(roomToken: String): String? {
    return try {
      JWT(roomToken).id
    } catch (e: DecodeException) {
      singContext.tracer
        .error(
          SingTracer.builder()
            .add(LogParams.TYPE, Type.ROOM.type)
            .add(LogParams.ERROR_CODE, 220102)
            .add(LogParams.DESCRIPTION, e.message ?: "")
        )
      null
    }
  }

  /**
   * A non-200 reply is turned into an error inside map, so retry treats it the same as a network
   * failure.
   */
  fun closeSession(
    callback: ((isSuccess: Boolean) -> Unit)
  ) {
    Log.d(TAG, "SessionCloseParameters\n", "$sessionCloseParameters")

    singServerRetrofit?.run {
      closeSession(sessionCloseParameters)
        .subscribeOn(Schedulers.io())
        .map { post ->
          Log.d(TAG, "(S->C) closeSession post json String: ${gson.toJson(post)}")
          // A missing status counts as -1 and fails like any other non-200 value; for example,
          // status 404 throws with the response text as the message.
          if (post.status?.toInt() ?: -1 != 200) {
            throw RuntimeException(post.response)
          }
          post
        }
        .retry { retryCnt: Int, throwable: Throwable ->
          Log.d(TAG, "closeSession retryCnt: $retryCnt")
          // Blocks the IO thread for 1000 ms before each resubscribe; the predicate returns true
          // for every count and error, so there is no retry limit.
          SpoonUtils.threadSleep(TAG, SESSION_CLOSE_RETRY_INTERVAL_MS)
          true
        }
        .subscribe({ (status, response) ->
          singContext.tracer.info(
            SingTracer.builder().add(LogParams.TYPE, Type.SESSION.type)
              .add(LogParams.DESCRIPTION, "closeSession status($status) (response=$response)")
          )
          // No observeOn is applied, so this callback, like those of the other methods, runs on an
          // IO scheduler thread.
          callback(true)
        }, { e ->
          singContext.tracer
            .info(
              SingTracer.builder()
                .add(LogParams.TYPE, Type.SESSION.type)
                .add(LogParams.DESCRIPTION, e.message!!)
            )
          callback(false)
        })
        ?.also {
          compositeDisposable.add(it)
        }
    }
  }

  /**
   * On success the callback gets the response string, and only when it is non-null; on failure the
   * callback is never called and the error is only traced with code 220100.
   */
  fun createRoom(callback: ((token: String) -> Unit)) {
    Log.d(TAG, "RoomConnectionParameters\n", "$roomConnectionParameters")

    singServerRetrofit?.run {
      createRoom(roomConnectionParameters)
        .subscribeOn(Schedulers.io())
        .map { post ->
          Log.d(TAG, "(S->C) createRoomInternal post response: ${gson.toJson(post)}")
          // Unlike the other two methods, a null status throws NullPointerException here, which
          // also ends in the error handler below.
          if (post.status!!.toInt() != 200) {
            throw RuntimeException(post.response)
          }
          post
        }
        .subscribe({ post ->
          singContext.tracer
            .info(
              SingTracer.builder().add(LogParams.TYPE, Type.ROOM.type)
                .add(LogParams.DESCRIPTION, "onCreateRoomSuccess")
            )
          post.response?.also { callback(it) }
        }, { e ->
          singContext.tracer
            .error(
              SingTracer.builder()
                .add(LogParams.TYPE, Type.ROOM.type)
                .add(LogParams.ERROR_CODE, 220100)
                .add(LogParams.DESCRIPTION, e.message ?: "")
            )
        })
        ?.also {
          compositeDisposable.add(it)
        }
    }
  }

  /**
   * Follows the same path as createRoom: a non-200 or missing status goes to the error handler and
   * is traced with code 220200, and a null response skips the callback.
   */
  fun createSession(callback: ((token: String) -> Unit)) {
    Log.d(TAG, "SessionConnectionParameters\n", "$sessionConnectionParameters")

    singServerRetrofit?.run {
      createSession(sessionConnectionParameters)
        .subscribeOn(Schedulers.io())
        .map { post ->
          Log.d(TAG, "(S->C) createSessionInternal post json String: ${gson.toJson(post)}")
          if (post.status?.toInt() ?: -1 != 200) {
            throw RuntimeException(post.response)
          }
          post
        }
        .subscribe({ post ->
          singContext.tracer
            .info(
              SingTracer.builder().add(LogParams.TYPE, Type.SESSION.type)
                .add(LogParams.DESCRIPTION, "onCreateSessionSuccess")
            )
          val response = post.response
          if (response != null) {
            callback(response)
          }
        }, { e ->
          singContext.tracer
            .error(
              SingTracer.builder()
                .add(LogParams.TYPE, Type.SESSION.type)
                .add(LogParams.ERROR_CODE, 220200)
                .add(LogParams.DESCRIPTION, e.message ?: "")
            )
        })
        ?.also { compositeDisposable.add(it) }
    }
  }

  /**
   * When restHost is missing, require throws IllegalArgumentException with "BaseUrl == Null",
   * which is traced with code 220103, and the service stays null.
   */
  fun init() {
    try {
      require(singConfig.restHost != null) { "BaseUrl == Null" }
      singServerRetrofit =
          RetrofitWrapper<ApiService>().create(singConfig.restHost, ApiService::class.java) as ApiService
    } catch (e: IllegalArgumentException) {
      singContext.tracer
        .error(
          SingTracer.builder()
            .add(LogParams.TYPE, Type.ROOM.type)
            .add(LogParams.ERROR_CODE, 220103)
            .add(LogParams.DESCRIPTION, e.message ?: "")
        )
    }
  }

  fun unsubscribe() {
    Log.d(TAG, "unsubscribe")
    // clear disposes of the current subscriptions but keeps the container usable, so later
    // requests can still be added to it.
    compositeDisposable.clear()
  }

  companion object {
    private const val TAG = "SingApiClient"

    private const val ROOM_TOKEN_BNOTI = true
    private const val ROOM_TOKEN_EXP_DURATION_TIME = 7200
    private const val ROOM_TOKEN_NOTI = true
    private const val ROOM_TOKEN_RTC_MODEL = "sfu"
    private const val ROOM_TOKEN_TAKE_OVER_OWNER = false
    private const val ROOM_TOKEN_TYPE_CREATE = "create"

    /**
     * Pause between closeSession retries, passed to SpoonUtils.threadSleep.
     */
    private const val SESSION_CLOSE_RETRY_INTERVAL_MS = 1000L
    private const val SESSION_TOKEN_DUPLICATION = 1
    private const val SESSION_TOKEN_EXP_DURATION_TIME = 7200
    private const val SESSION_TOKEN_KEEP_ALIVE_TIME = 5
    private const val SESSION_TOKEN_LOUNGE_TIME = 30
    private const val SESSION_TOKEN_PEER_TYPE = "sndrecv"
    private const val SESSION_TOKEN_TYPE_CREATE = "create"
  }
}
